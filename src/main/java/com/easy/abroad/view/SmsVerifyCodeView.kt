/*
 * An input view for an SMS verification code whose send label turns into a one-second countdown.
 * startCountdown reaches the label's handler, which runs VerifyCodeCountdown once a second until
 * the count hits zero and then calls resetVerifyCode. The counting flag set by those ticks tells
 * the coroutine click path whether to re-enable the label. Detaching the view drops pending ticks.
 */
package com.easy.abroad.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmsVerifyCodeView : EditorView {
    private lateinit var verifyCodeTime: TextView
    private var countdownSeconds = COUNTDOWN_SECONDS
    /**
     * Set by countdown ticks and cleared by resetVerifyCode. It is read after a send listener
     * finishes.
     */
    private var counting = false
    private var countdownTask = VerifyCodeCountdown()

    private inner class VerifyCodeCountdown : Runnable {
        override fun run() {
            // The count drops before it is shown, so from 60 the labels run 59 down to 0. The run
            // after 0 resets, about 60 seconds in all.
            if (countdownSeconds > 0) {
                countdownSeconds--
                counting = true
                verifyCodeTime.isEnabled = false
                verifyCodeTime.text = context.getString(R.string.second, countdownSeconds)
                verifyCodeTime.postDelayed(this, 1000)
            } else {
                resetVerifyCode()
            }
        }
    }

    constructor(context: Context) : super(context) {
        // Each constructor inflates the send layout into this view before looking up its label, so
        // the lookup can find it.
        LayoutInflater.from(context).inflate(R.layout.view_send_sms_verify_code, this, true)
        this.verifyCodeTime = findViewById(R.id.verify_code_time)

        editText.hint = "请输入验证码"
        editText.setTextColor(Color.parseColor("#FF333640"))
        editText.setHintTextColor(ResourcesCompat.getColor(resources, R.color.t3_color, context.theme))

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_send_sms_verify_code, this, true)
        this.verifyCodeTime = findViewById(R.id.verify_code_time)

        editText.hint = "请输入验证码"
        editText.setTextColor(Color.parseColor("#FF333640"))
        editText.setHintTextColor(ResourcesCompat.getColor(resources, R.color.t3_color, context.theme))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_send_sms_verify_code, this, true)
        this.verifyCodeTime = findViewById(R.id.verify_code_time)

        editText.hint = "请输入验证码"
        editText.setTextColor(Color.parseColor("#FF333640"))
        editText.setHintTextColor(ResourcesCompat.getColor(resources, R.color.t3_color, context.theme))
    }

    private fun postCountdown() {
        verifyCodeTime.handler.post(countdownTask)
    }

    fun startCountdown() {
        // View.post queues the call until the view is attached, when the label's handler is
        // available.
        post { postCountdown() }
    }

    fun resetVerifyCode() {
        counting = false
        countdownSeconds = COUNTDOWN_SECONDS
        verifyCodeTime.isEnabled = true
        verifyCodeTime.text = context.getString(R.string.resend_verify_code)
    }

    override fun onDetachedFromWindow() {
        // Runs before super while the handler may still be reachable. The ?. covers a label that
        // has no handler.
        verifyCodeTime.handler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private fun onSendSmsClick(
        coroutineScope: CoroutineScope,
        listener: suspend (View) -> Unit,
        v: View
    ) {
        // Disabled before the suspend listener runs, so repeat taps cannot start a second send
        // while it is in flight.
        verifyCodeTime.isEnabled = false

        // Runs on Main because it touches the label after the listener returns.
        coroutineScope.launch(Dispatchers.Main) {
            listener(v)
            // Re-enable only if the listener did not start the countdown
            if (!counting) {
                verifyCodeTime.isEnabled = true
            }
        }
    }

    fun setOnSendSmsClickListener(listener: View.OnClickListener) {
        // Debounced through ClickUtils, so quick double taps count as one click.
        ClickUtils.applySingleDebouncing(verifyCodeTime, listener)
    }

    fun setOnSendSmsClickListener(
        coroutineScope: CoroutineScope,
        listener: suspend (v: View) -> Unit
    ) {
        ClickUtils.applySingleDebouncing(verifyCodeTime) { onSendSmsClick(coroutineScope, listener, it) }
    }

    companion object {
        const val COUNTDOWN_SECONDS = 60
    }
}
