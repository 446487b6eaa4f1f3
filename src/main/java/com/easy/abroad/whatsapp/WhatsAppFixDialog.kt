/*
 * Shows a status view over the current activity whose OK button stays disabled during a countdown,
 * then gets its final label and colour. inflate2 inflates and binds the layout, then calls
 * setupViews, which moves the cached "WhatsAppFixDialogV2" WebView into the container, wires the
 * button and starts the timer. show adds the popup view to the decor view and reports the event.
 * An OK click or dismiss detaches the root, clears the binding and cancels the timer.
 */
package com.easy.abroad.whatsapp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.easy.abroad.R
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.databinding.DialogWhatsappFixV2Binding
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.unboxOrZero
import com.easy.abroad.mine.ext.findActivity
import com.calvitia.sdk.context.AppContext
import com.youth.banner.util.LogUtils

/**
 * 找回状态弹窗
 */
class WhatsAppFixDialog(val context: Context) {

    var binding: DialogWhatsappFixV2Binding? = null

    val buttonText = "我知道了"

    /**
     * Read only when setupViews builds the ColorStateList, so changes made after that have no
     * effect.
     */
    var enabledColorRes = R.color.hg_001

    var disabledColorRes = R.color.hg_004

    var countdownFinished = false

    /**
     * Read once when the lazy timer is built; changing it after startTimer does not alter the
     * running countdown.
     */
    var countdownMillis = 3000L

    /**
     * Built on first access in startTimer; the dialog keeps this one instance.
     */
    private val timer by lazy {
        ButtonCountdownTimer(
            this,
            countdownMillis
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupViews() {
        val binding = binding ?: return
        // Removing from the cache means a later dialog finds no view under this key. The view is
        // detached from any old parent first, because a View can have only one parent.
        val webView = WebViewCache.removeWebView("WhatsAppFixDialogV2")
        if (webView != null) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            binding.dialogContainer.addView(webView)
        }
        binding.btnOK.setClickListenerDelayed { onOkClick(it) }
        binding.btnOK.setTextColor(createTextColorList())
        // Only the timer's onFinish enables the button.
        binding.btnOK.setEnabled(false)
        startTimer()
    }

    fun inflate2() {
        val layOutId = AppContext.getApplicationContext().resources.getLayout(R.layout.dialog_whatsapp_fix_v2)
        val inflate = try {
            LayoutInflater.from(AppContext.getApplicationContext()).inflate(layOutId, null, false)
        } finally {
            // The layout parser is closed whether or not inflation throws.
            layOutId.close()
        }
        binding = DialogWhatsappFixV2Binding.bind(inflate.rootView)
        setupViews()
    }

    private fun createTextColorList(): ColorStateList {
        // ColorStateList uses the first matching row, so an enabled button gets enabledColorRes
        // and any other gets disabledColorRes; the colors array follows this order.
        val states = arrayOf(
            // 按钮启用&&禁用时的状态
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            enabledColorRes.getColorCompat().unboxOrZero(),
            disabledColorRes.getColorCompat().unboxOrZero()
        )
        return ColorStateList(states, colors)
    }

    private fun onOkClick(view: View) {
        dismiss(context)
    }

    @SuppressLint("SetTextI18n")
    fun enableOkButton() {
        val binding = binding
        if (binding != null) {
            val button = binding.btnOK
            if (button != null) {
                buttonText.ifNotBlank { button.text = it }
                button.isEnabled = true
                // Fixed fill colour applied together with the final label once the countdown ends.
                val shapeColor = Color.parseColor("#008069")
                button.shapeColor = shapeColor
            }
        }
    }

    class ButtonCountdownTimer(private val dialog: WhatsAppFixDialog, millis: Long) :
        CountDownTimer(millis, 1000L) {

        override fun onFinish() {
            dialog.countdownFinished = true
            dialog.enableOkButton()
        }

        override fun onTick(millisUntilFinished: Long) {
            dialog.updateCountdownText(millisUntilFinished)
        }
    }

    fun startTimer() {
        timer.start()
    }

    fun cancelTimer() {
        // With countdownMillis of 0 or less, the lazy timer is not touched here.
        if (countdownMillis > 0L) {
            timer.cancel()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateCountdownText(millis: Long) {
        // Adding one makes the label count 3, 2, 1 rather than 2, 1, 0: a tick at 2999 ms gives 2
        // + 1 = 3s, and one at 999 ms gives 1s.
        val second = (millis / 1000L) + 1L
        binding?.btnOK?.text = "$buttonText（${second}s)"
    }

    fun show(eventId: String) {
        val binding = binding ?: return
        (context.findActivity()?.window?.decorView as? ViewGroup)?.addView(binding.popupView)
        Analytics.trackEvent(this, eventId)
    }

    fun dismiss(context: Context) {
        val binding = binding
        if (binding != null) {
            val root = binding.root
            if (root != null) {
                try {
                    if (root.isAttachedToWindow) {
                        (context.findActivity()?.window?.decorView as? ViewGroup)?.removeView(root)
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
        // After this, a late onTick or onFinish writes through a null binding and changes nothing.
        this.binding = null
        cancelTimer()
    }

    /**
     * Detaches any given view from the activity's decor view, without touching the binding or the
     * timer.
     */
    fun removeLayout(layoutView: View, context: Activity) {
        LogUtils.d("eventId WhatsAppFixDialog dismiss")
        try {
            if (layoutView.isAttachedToWindow) {
                (context.findActivity()?.window?.decorView as? ViewGroup)?.removeView(layoutView)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

}
