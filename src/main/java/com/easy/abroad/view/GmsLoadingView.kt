/*
 * Shows a banner for downloading and installing a dependency service, driven by integer status
 * codes. As a LiveData Observer, onChanged passes each value to handleStatus, which maps a code to
 * one state. -1 hides the banner, -2 and -3 show an error with retry, 0 to 99 show download
 * progress, 100 shows installing and 101 shows success and hides after four seconds. showProgress
 * and showError set the colors, the error group, the spinning icon and the installing flag that
 * isInstalling reports. The retry button calls GmsInstaller.fetchAndStart only when isGmsInstalled
 * is false, and the close button hides the banner.
 */
package com.easy.abroad.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.easy.abroad.R
import com.easy.abroad.helper.GmsInstaller
import com.easy.abroad.utils.startRotation

class GmsLoadingView : LinearLayout, View.OnClickListener,
    Observer<Any> {
    /**
     * All view fields are bound in each constructor from view_gms_loading.
     */
    private val titleView: TextView
    private val retryView: TextView
    private val closeView: TextView
    private val errorGroup: View
    private val statusIcon: ImageView
    private val constraintView: View

    /**
     * Set true by showProgress and false by showError and showSuccess; hiding through status -1 or
     * the close button leaves it unchanged.
     */
    private var installing = false

    fun showError(title: String) {
        installing = false
        visibility = VISIBLE
        constraintView.setBackgroundColor(Color.parseColor("#F2F2F2"))
        titleView.setTextColor(Color.parseColor("#7E807F"))
        errorGroup.visibility = VISIBLE
        statusIcon.visibility = INVISIBLE
        titleView.text = title
    }

    fun showProgress(title: String) {
        installing = true
        constraintView.setBackgroundColor(Color.parseColor("#1012B27D"))
        titleView.setTextColor(Color.parseColor("#12B27D"))
        visibility = VISIBLE
        errorGroup.visibility = GONE
        statusIcon.visibility = VISIBLE
        titleView.text = title
        // Skips startRotation while a RotateAnimation is already attached, so frequent progress
        // updates do not restart the spin.
        if (statusIcon.animation !is RotateAnimation) {
            statusIcon.startRotation()
        }
    }

    fun showInstalling() {
        showProgress("GMS依赖服务安装中，请稍候~")
    }

    fun showSuccess() {
        installing = false
        titleView.text = "GMS依赖服务下载安装完成"
        statusIcon.visibility = VISIBLE
        // Clearing the animation stops the spin, and lets the next showProgress start it again.
        statusIcon.animation = null
        statusIcon.setImageResource(R.drawable.ic_checked_perms)

        // The banner hides itself 4000 ms after success.
        postDelayed({ this.visibility = GONE }, 4000)
    }

    fun isInstalling(): Boolean {
        return installing
    }

    /**
     * For example, status 42 shows the download text with "42%", 100 switches to installing, and
     * unknown codes are ignored.
     */
    fun handleStatus(status: Int) {
        Log.d("GMSLoadingView", "$status")
        when (status) {
            -2 -> {
                showDownloadError()
            }

            -3 -> {
                showInstallError()
            }

            in 0..99 -> {
                showDownloadProgress(status)
            }

            100 -> {
                showInstalling()
            }

            101 -> {
                showSuccess()
            }

            -1 -> {
                visibility = GONE
            }

            else -> {}
        }
    }

    fun showDownloadError() {
        showError("GMS依赖服务下载失败，请重试")
    }

    fun showInstallError() {
        showError("GMS依赖服务安装失败，请重试")
    }

    /**
     * Does nothing when the service is already installed, so the banner keeps showing its error
     * state.
     */
    fun retry() {
        if (!GmsInstaller.isGmsInstalled()) {
            GmsInstaller.fetchAndStart()
        }
    }

    fun showDownloadProgress(progress: Int) {
        showProgress("GMS依赖服务下载中，请稍候~ $progress%")
    }

    /**
     * All three constructors repeat the same inflation and binding, so any change to the layout
     * wiring must be made in each one.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_gms_loading, this)
        constraintView = findViewById(R.id.constraint)
        titleView = findViewById(R.id.tv_title)
        retryView = findViewById(R.id.tv_retry)
        closeView = findViewById(R.id.tv_close)
        errorGroup = findViewById(R.id.group_error)
        statusIcon = findViewById(R.id.iv_end)

        closeView.setOnClickListener(this)
        retryView.setOnClickListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_gms_loading, this)
        constraintView = findViewById(R.id.constraint)
        titleView = findViewById(R.id.tv_title)
        retryView = findViewById(R.id.tv_retry)
        closeView = findViewById(R.id.tv_close)
        errorGroup = findViewById(R.id.group_error)
        statusIcon = findViewById(R.id.iv_end)

        closeView.setOnClickListener(this)
        retryView.setOnClickListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_gms_loading, this)
        constraintView = findViewById(R.id.constraint)
        titleView = findViewById(R.id.tv_title)
        retryView = findViewById(R.id.tv_retry)
        closeView = findViewById(R.id.tv_close)
        errorGroup = findViewById(R.id.group_error)
        statusIcon = findViewById(R.id.iv_end)

        closeView.setOnClickListener(this)
        retryView.setOnClickListener(this)
    }

    /**
     * Both attach and detach overrides only call super.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Any value that is not a Number throws ClassCastException here; fractional values are
     * truncated by toInt.
     */
    override fun onChanged(value: Any) {
        handleStatus((value as Number).toInt())
    }

    /**
     * Dispatches by view id, because this view is the click listener for both the close and retry
     * texts.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_close) {
            visibility = GONE
        } else if (v.id == R.id.tv_retry) {
            retry()
        }
    }
}
