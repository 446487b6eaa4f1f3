/*
 * Floating ad view that shows an AdEntity in a FloatAdDialog and ties that dialog to a host
 * lifecycle. The showAd overloads register this view as an observer of a fragment, the view tree's
 * owner or the activity, and call show. Resume and pause events are then forwarded to the dialog.
 * Dismissing the dialog runs destroy, which removes the observers and releases all GSY videos.
 * Every constructor sets the shared mute flag, so ads start muted.
 */
package com.easy.abroad.ad.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.easy.abroad.ad.AdEntity
import com.easy.abroad.ad.FloatAdDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager

class FloatAdView : AdView {
    private var floatAdDialog: FloatAdDialog? = null
    private var fragmentLifecycle: Lifecycle? = null

    /**
     * Mutes the GSYVideoManager singleton, which also affects any other player that uses it.
     */
    constructor(context: Context) : super(context) {
        //静音
        GSYVideoManager.instance()?.setNeedMute(true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        //静音
        GSYVideoManager.instance()?.setNeedMute(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        //静音
        GSYVideoManager.instance()?.setNeedMute(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        //静音
        GSYVideoManager.instance()?.setNeedMute(true)
    }


    /**
     * Each call replaces floatAdDialog with a new dialog, and the dismiss listener routes every
     * dismissal into destroy.
     */
    private fun showImage(adEntity: AdEntity, needCountDown: Boolean = false) {
        floatAdDialog = FloatAdDialog(context, onAdListener)
        floatAdDialog?.mDialog?.setOnDismissListener { destroy() }
        floatAdDialog?.show(adEntity)
    }

    private fun showVideo(adEntity: AdEntity) {
        floatAdDialog = FloatAdDialog(context, onAdListener)
        floatAdDialog?.mDialog?.setOnDismissListener { destroy() }
        floatAdDialog?.show(adEntity)
    }

    override fun destroy() {
        floatAdDialog?.dismiss()
        // Detaches from every lifecycle this view may have joined: first the saved fragment one,
        // then the view tree owner or the activity.
        fragmentLifecycle?.removeObserver(this)
        fragmentLifecycle = null
        if (findViewTreeLifecycleOwner() != null) {
            findViewTreeLifecycleOwner()!!.lifecycle.removeObserver(this)
        } else if (context is AppCompatActivity) {
            (context as AppCompatActivity).lifecycle.removeObserver(this)
        }
        // Releases all videos through the global manager, not only this ad's player.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only resume and pause are forwarded; all other events are ignored.
        if (event == Lifecycle.Event.ON_RESUME) {
            floatAdDialog?.onResume()
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            floatAdDialog?.onPause()
        }
    }

    fun showAd(adEntity: AdEntity?, show: Boolean) {
        if (show) {
            if (adEntity != null) {
                // Prefers the owner found up the view tree. If there is none, for example before
                // the view is attached, it falls back to an AppCompatActivity context; otherwise
                // nothing is observed.
                if (findViewTreeLifecycleOwner() != null) {
                    // Registering before show means the catch-up events that a lifecycle replays
                    // to a new observer arrive while floatAdDialog is still null or still the
                    // previous dialog.
                    findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
                } else if (context is AppCompatActivity) {
                    (context as AppCompatActivity).lifecycle.addObserver(this)
                }
                show(adEntity)
            }
        }
    }

    fun showAd(adEntity: AdEntity?, fragment: Fragment) {
        if (adEntity != null) {
            // Here show runs first, so if the fragment is already resumed, the ON_RESUME replayed
            // by addObserver reaches the new dialog.
            show(adEntity)
            // Kept so that destroy can detach from the fragment lifecycle.
            fragmentLifecycle = fragment.lifecycle
            fragment.lifecycle.addObserver(this)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showCustomAd(adEntity: AdEntity) {
        // A null or empty URL is rejected through onErr before any dialog is created.
        if (TextUtils.isEmpty(adEntity.materialFileUrl)) {
            if (onAdListener != null) {
                onAdListener!!.onErr("广告地址为空")
            }
            return
        }
        // Checked in the order video, GIF, image. The first match wins, so an entity that matches
        // more than one type is treated as the earliest.
        if (adEntity.isVideo()) {
            showVideo(adEntity)
        } else if (adEntity.isGif()) {
            showImage(adEntity, true)
        } else if (adEntity.isImage()) {
            showImage(adEntity)
        } else {
            // An unrecognized file type reports an error and shows nothing.
            if (onAdListener != null) {
                onAdListener!!.onErr("文件类型不可识别")
            }
            return
        }
    }

    override fun showHWAd() {
        //暂无
        if (onAdListener != null) {
            onAdListener!!.onFinish(curAd)
        }
    }
}
