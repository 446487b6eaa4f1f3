package com.easy.abroad.popup

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupApplimitAbroadBinding
import com.easy.abroad.ktx.openUrlInBrowser
import com.easy.abroad.utils.isSupportTjt
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * 限额 ， 弹窗
 */
class AppLimitAbroadPopup(context: Context) : BottomPopupView(context) {
    /**
     * Invoked with 0 from the icon click and with 1 from the "SKYTONE" link span case.
     */
    private var onClickIcon: ((logoType: Int) -> Unit)? = null

    //右按钮
    private var onClickRight: ((isOverseas: Boolean) -> Unit)? = null

    //左按钮
    private var onClickLeft: (() -> Unit)? = null

    /**
     * Computed once on first read and then reused for every right-button click.
     */
    val isOverseas by lazy { isSupportTjt() }//海外tjt
    private val binding by lazy {
        PopupApplimitAbroadBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_applimit_abroad
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun initView() {
        binding.leftText.visibility = View.VISIBLE
        binding.leftText.text = "继续使用"

        binding.okText.text = "我知道了"
        // The debounce lets a burst of taps fire only once, and the callback always runs before
        // dismiss.
        ClickUtils.applySingleDebouncing(binding.okText) {
            onClickRight?.invoke(isOverseas)
            dismiss()
        }
        ClickUtils.applySingleDebouncing(binding.leftText) {
            onClickLeft?.invoke()
            dismiss()
        }

        val tipStr = context.getString(R.string.app_limit_abroad_tips)
        val spanTxt = SpannableStringBuilder(tipStr)
        spanTxt.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
            tipStr.indexOf("www.google.com"),
            tipStr.indexOf("www.google.com") + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The same range gets a clickable span, so tapping the colored text runs LinkSpan.onClick.
        spanTxt.setSpan(
            LinkSpan("GOOGLE"),
            tipStr.indexOf("www.google.com"),
            tipStr.indexOf("www.google.com") + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ClickableSpan clicks only reach onClick when the TextView uses LinkMovementMethod.
        binding.tipsText.movementMethod = LinkMovementMethod.getInstance()
        binding.tipsText.text = spanTxt

        binding.icon.setOnClickListener {
            onClickIcon?.invoke(0)
        }
    }

    fun setListeners(
        url: String = "",
        img: Int = -1,
        onClickLeft: () -> Unit,
        onClickRight: (isOverseas: Boolean) -> Unit,
        onClickIcon: (logoType: Int) -> Unit
    ): AppLimitAbroadPopup {
        // Callbacks are only stored and are read at click time. The method returns this so calls
        // can be chained.
        this.onClickIcon = onClickIcon

        this.onClickLeft = onClickLeft
        this.onClickRight = onClickRight
        return this
    }

    private var dialogConfig: FeedbackQrPopupListener? = null
    fun showPopup(dialogListener: FeedbackQrPopupListener? = null): AppLimitAbroadPopup {
        // Touching outside and pressing back are both disabled, so only the two buttons close the
        // sheet.
        dialogConfig = dialogListener
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setPopupCallback(dialogConfig)
            .asCustom(this)
            .show()
        return this
    }

    fun setTitle(title: String = ""): AppLimitAbroadPopup {
        // An empty title leaves the layout's own title text in place.
        if (title.isNotEmpty()) {
            binding.titleText.text = title
        }
        return this
    }

    private inner class LinkSpan(
        private val clickType: String
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            LogUtils.e(clickType)
            // "GOOGLE" opens the browser only when the context is an Activity, and otherwise does
            // nothing. Any unmatched type dismisses the sheet.
            when (clickType) {
                "GOOGLE" -> {
                    if (context is Activity) {
                        (context as Activity).openUrlInBrowser(
                            "https://www.google.com"
                        )
                    }
                }

                "SKYTONE" -> {
                    onClickIcon?.invoke(1)
                }

                else -> {
                    dismiss()
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Removes the default underline so the link shows only its color span.
            ds.isUnderlineText = false
        }
    }
}
