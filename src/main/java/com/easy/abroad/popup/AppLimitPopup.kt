/*
 * Shows a bottom sheet that warns about an app's usage limit. The tips text, the plain tips line
 * and the button labels are chosen by type. Callers set it up through the chained setters and then
 * call showPopup, which hands the popup to the XPopup builder. XPopup inflates the layout from
 * getImplLayoutId and calls onCreate, and onCreate calls setupViews. The setters keep their values
 * in fields so that setupViews can apply them once the views are built. Four phrases in the tips
 * text carry ActionSpans, whose onClick opens a screen, runs a listener or switches panels, and
 * then usually dismisses.
 */
package com.easy.abroad.popup

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.easy.abroad.R
import com.easy.abroad.activities.ExchangeRateActivity
import com.easy.abroad.activities.LoginActivity
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.activities.OfficialQRActivity
import com.easy.abroad.databinding.PopupApplimitBinding
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.BasicAppInfoCard
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.calvitia.sdk.SandboxEngine

/**
 * type is nullable, and any value other than the three constants falls to the else branches. For
 * example, a null type gets the low-limit tips text and the download-limit plain tips line. It
 * also gets "我知道了" with the stop button hidden, because isNeedKill is false.
 */
class AppLimitPopup(
    context: Context,
    private val type: Int? = TYPE_LOW_LIMIT,
    private val appInfoCard: BasicAppInfoCard? = null,
) : BottomPopupView(context) {

    companion object {
        const val TYPE_LOW_LIMIT = 0
        const val TYPE_LIMIT = 1
        const val TYPE_DOWNLOAD_LIMIT = 2
    }

    /**
     * The bind reads popupImplView, so the binding is touched only from setupViews, from handlers
     * it installs, or behind the null checks in setContent and setFunRemove.
     */
    private val binding by lazy { PopupApplimitBinding.bind(popupImplView) }

    /**
     * onConfirmClick runs this before dismissing.
     */
    private var clickListener: OnClickListener? = null // 点击事件的回调监听

    /**
     * Kept so that setupViews can install it again over the default stop handler once the views
     * exist.
     */
    private var removeListener: OnClickListener? = null

    /**
     * Applied last in setupViews, where it replaces the plain tips line chosen by type.
     */
    private var content: String? = null

    /**
     * When null, the default tips GIF is loaded. It is set by showPopup(imageRes).
     */
    private var customImageRes: Int? = null

    /**
     * setupViews runs only after super.onCreate(), so the bound views exist by the time it is called.
     */
    public override fun onCreate() {
        super.onCreate()
        setupViews()
    }

    /**
     * Order matters here. The default kill handler is attached to killAppText first, and a stored
     * removeListener is attached after it. The later registration replaces the earlier one.
     */
    fun setupViews() {
        // 如果是余量提示，显示“停止使用”按钮，否则显示“我知道了”
        val isNeedKill = type == TYPE_LOW_LIMIT
        binding.killAppText.visibility = if (isNeedKill) VISIBLE else GONE
        binding.okText.text = if (isNeedKill) "继续使用" else "我知道了"
        // The back image brings back the first tips panel, which undoes the panel swap done by the
        // LEARN_MORE span.
        ClickUtils.applySingleDebouncing(binding.backImage) { showFirstTips(it) }
        ClickUtils.applySingleDebouncing(binding.okText) { onConfirmClick(it) }
        ClickUtils.applySingleDebouncing(binding.killAppText) { onKillAppClick(it) }
        removeListener?.let { setFunRemove(it) }

        // 展示GIF
        Glide.with(this).load(customImageRes ?: R.drawable.gif_limit_tips).into(binding.limitGifImage)

        // Each span range below is found by searching this text for a phrase string, so only the
        // first occurrence of each phrase gets linked.
        val spannable = when (type) {
            TYPE_LOW_LIMIT -> SpannableStringBuilder(context.getString(R.string.app_lowlimit_tips))
            TYPE_LIMIT -> SpannableStringBuilder(context.getString(R.string.app_limit_tips))
            TYPE_DOWNLOAD_LIMIT -> SpannableStringBuilder(context.getString(R.string.app_downloadlimit_tips))
            else -> SpannableStringBuilder(context.getString(R.string.app_lowlimit_tips))
        }

        val colorSpan =
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary))
        val currencyConverterText = context.getString(R.string.currency_converter)
        val discoverText = context.getString(R.string.discover)
        val loginAccountText = context.getString(R.string.login_account)
        val feedbackText = context.getString(R.string.feedback)
        val learnMoreText= context.getString(R.string.learn_more)

        // 设置“汇率兑换器”文本的颜色和可点击事件
        val startIndex1 = spannable.indexOf(currencyConverterText)
        // End is exclusive. For a phrase 5 characters long found at index 10, the range is 10 to
        // 15. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays outside the span.
        val endIndex1 = startIndex1 + currencyConverterText.length
        spannable.setSpan(
            colorSpan,
            startIndex1,
            endIndex1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ActionSpan("CURRENCY_CONVERTER"),
            startIndex1,
            endIndex1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置“发现“文本的颜色和可点击事件
        val startIndex2 = spannable.indexOf(discoverText)
        val endIndex2 = startIndex2 + discoverText.length
        spannable.setSpan(colorSpan, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ActionSpan("DISCOVER"),
            startIndex2,
            endIndex2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置“登录账户”文本的颜色和可点击事件
        val startIndex3 = spannable.indexOf(loginAccountText)
        val endIndex3 = startIndex3 + loginAccountText.length
        spannable.setSpan(colorSpan, startIndex3, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ActionSpan("LOGIN_ACCOUNT"),
            startIndex3,
            endIndex3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置“问题反馈”文本的颜色和可点击事件
        val startIndex4 = spannable.indexOf(feedbackText)
        val endIndex4 = startIndex4 + feedbackText.length
        spannable.setSpan(colorSpan, startIndex4, endIndex4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ActionSpan("FEEDBACK"),
            startIndex4,
            endIndex4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 可点击的文本视图
        binding.tipsText.movementMethod = LinkMovementMethod.getInstance()
        binding.tipsText.text = spannable
        // Unlike the tips text above, the else branch here falls back to the download-limit
        // string.
        binding.netErrorTipsText.text = when (type) {
            TYPE_LOW_LIMIT -> SpannableStringBuilder(context.getString(R.string.app_lowlimit_net_tips))
            TYPE_LIMIT -> SpannableStringBuilder(context.getString(R.string.app_limit_net_tips))
            TYPE_DOWNLOAD_LIMIT -> SpannableStringBuilder(context.getString(R.string.app_downloadlimit_net_tips))
            else -> SpannableStringBuilder(context.getString(R.string.app_downloadlimit_net_tips))
        }
        content?.let { setContent(it) }
    }

    /**
     * Returns this so that the call can be chained with the other setters before showPopup.
     */
    fun setConfirmListener(listener: OnClickListener): AppLimitPopup {
        clickListener = listener
        return this
    }

    /**
     * Reaches setPopupCallback only through showPopup(imageRes). A direct showPopup() call passes
     * null instead.
     */
    private var dialogListener: FeedbackQrPopupListener? = null

    /**
     * Checked by the FEEDBACK span. When set, it replaces the default feedback intent.
     */
    private var feedClickListener: OnClickListener? = null

    /** Keeps the show/dismiss listener that [showPopup] with an image hands to the builder. */
    fun show(listener: FeedbackQrPopupListener?): AppLimitPopup {
        dialogListener = listener
        return this
    }

    /** Shows the popup with [imageRes] as its picture in place of the tips GIF. */
    fun showPopup(imageRes: Int): AppLimitPopup {
        customImageRes = imageRes
        // The image is stored before showing, so setupViews in onCreate loads it in place of the
        // GIF.
        showPopup(dialogListener)
        return this
    }

    /** Puts [text] in the plain tips line under the linked tips. */
    fun setContent(text: String): AppLimitPopup {
        content = text
        // Before the view is inflated, only the field is stored, and setupViews applies it later.
        if (popupImplView != null) binding.netErrorTipsText.text = text
        return this
    }

    /** The stop button runs [listener] instead of killing the app, then closes the popup. */
    fun setFunRemove(listener: OnClickListener): AppLimitPopup {
        removeListener = listener
        // Before inflation, setupViews installs the stored listener. After inflation, it replaces
        // the kill handler right away.
        if (popupImplView == null) return this
        ClickUtils.applySingleDebouncing(binding.killAppText) {
            listener.onClick(it)
            dismiss()
        }
        return this
    }

    /** The "问题反馈" link runs [listener] instead of opening the feedback screen. */
    fun setFunFeedClick(listener: OnClickListener): AppLimitPopup {
        feedClickListener = listener
        return this
    }

    // 显示提示
    private fun showFirstTips(view: View) {
        binding.tips1Layout.visibility = VISIBLE
        binding.tips2Layout.visibility = GONE
    }

    // 点击确认按钮时，执行点击事件回调，并关闭弹出窗口
    private fun onConfirmClick(view: View) {
        // The listener runs before dismiss() and is skipped when none was set.
        clickListener?.onClick(view)
        dismiss()
    }

    // 点击停止使用应用按钮
    private fun onKillAppClick(view: View) {
        // Without a card or package name nothing is killed, but dismiss() still runs.
        appInfoCard?.packageName?.apply {
            SandboxEngine.getInstance().killApplication(this)
        }
        dismiss()
    }

    /**
     * XPopup inflates this layout, and binding binds to it.
     */
    public override fun getImplLayoutId(): Int {
        return R.layout.popup_applimit
    }

    // 显示弹出窗口
    fun showPopup(listener: FeedbackQrPopupListener? = null) {
        // A tap outside or the back key closes the popup. listener may be null, in which case no
        // callback is registered.
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .setPopupCallback(listener)
            .asCustom(this)
            .show()
    }

    /**
     * Click handler for one linked phrase. A clickType matching none of the branches below only
     * reaches dismiss().
     */
    inner class ActionSpan(val clickType: String) : ClickableSpan() {
        // 重写 onClick 方法，用于处理点击事件
        override fun onClick(widget: View) {
            // Logs the click type at error level.
            LogUtils.e(clickType)
            when (clickType) {
                "FEEDBACK" -> {
                    // Returning here skips both the default feedback intent and the shared
                    // dismiss() at the end, so dismiss is called once.
                    feedClickListener?.let {
                        it.onClick(widget)
                        dismiss()
                        return
                    }
                    // 处理反馈点击事件的逻辑
                    val intent = Intent("com.easy.abroad.FEEDBACK")
                    // The implicit intent is restricted to this package, and the DEFAULT category
                    // lets it match activities resolved for implicit starts.
                    intent.setPackage("com.easy.abroad")
                    intent.addCategory("android.intent.category.DEFAULT")
                    context.startActivity(intent)
                }

                "DISCOVER" -> {
                    // Returns before the shared dismiss() below, so the main screen is opened only from
                    // inside the x block.
                    dismissWith {
                        openMainActivity()
                    }
                    return
                }

                "CURRENCY_CONVERTER" -> {
                    // Opens the converter screen and then falls through to the shared dismiss().
                    context.startActivity(Intent(context, ExchangeRateActivity::class.java))
                }

                "LEARN_MORE" -> {
                    // Swaps to the second tip panel and returns without calling dismiss().
                    binding.tips1Layout.visibility = GONE
                    binding.tips2Layout.visibility = VISIBLE
                    return
                }

                "OFFICIAL_QR" -> {
                    // The extra is null when no card was given or the card has no QR URL.
                    context.startActivity(
                        Intent(context, OfficialQRActivity::class.java)
                            .putExtra("qr", appInfoCard?.wxOfficialQrCodeUrl)
                    )
                    dismiss()
                    return
                }

                "LOGIN_ACCOUNT" -> {
                    // A user who is already logged in gets no new screen, but still reaches dismiss().
                    if (!AccountManager2.instance.isLoggedIn()) {
                        context.startActivity(Intent(context, LoginActivity::class.java))
                    }
                }
            }
            dismiss()
        }

        // 重写 updateDrawState 方法，用于设置文本的绘制状态
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Removes the default link underline. The colour comes from the separate
            // ForegroundColorSpan.
            ds.isUnderlineText = false
        }

        // 打开主页面
        private fun openMainActivity() {
            // Starts MainActivity from the popup's context with the extra position set to 0.
            val activity = context
            activity.startActivity(Intent(context, MainActivity::class.java).apply {
                putExtra("position", 0)
            })
        }
    }
}
