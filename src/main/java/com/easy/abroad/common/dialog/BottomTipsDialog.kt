/*
 * Shows a full-screen overlay with a rounded card, an optional title and message and one confirm
 * button, by adding a view directly to the activity's WindowManager. Builder collects text, color
 * resource ids and an optional countdown, and build copies them into a new instance; show then
 * inflates the binding, styles the views and hands the root to addToWindow. With a positive
 * countDownMillis the button starts disabled, shows the remaining seconds on each tick and is
 * re-enabled when the timer finishes; otherwise it is enabled at once. Tapping the button removes
 * the view, and detaching the view cancels the timer.
 */
package com.easy.abroad.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach

import com.easy.abroad.R
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.databinding.XsBottomTipsDialogBinding
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.getColorStateList
import com.easy.abroad.ktx.unboxOrZero
import com.easy.abroad.utils.ViewUtils

class BottomTipsDialog private constructor(
    val activity: Activity,
) {

    /**
     * Null until show runs; the countdown helpers use safe calls, so they do nothing before that.
     */
    var binding: XsBottomTipsDialogBinding? = null
    var title: String? = null
    var message: String? = null
    var confirmText: String? = null
    var textColorId: Int? = null
    var textDisableColorId: Int? = null
    var bgColorId: Int? = null
    var bgDisableColorId: Int? = null
    private var countDownFinished = false
    /**
     * Zero means no countdown; a positive value disables the button at show time and sets the
     * timer length.
     */
    var countDownMillis: Long = 0

    fun show() {
        // Each call inflates a fresh binding and replaces the stored one.
        val binding = XsBottomTipsDialogBinding.inflate(LayoutInflater.from(activity))
        this.binding = binding
        // The detach listener is registered only once the view is attached, so removing the view
        // through the button stops a running countdown.
        binding.root.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // 弹窗从窗口移除时取消倒计时
            doOnAttach { doOnDetach { cancelCountDown() } }
        }
        binding.apply {
            dialogCardLayout.background = backgroundDrawable
            // The title view is made visible only inside this block, so with no title it keeps the
            // layout's visibility.
            title.ifNotBlank {
                dialogTitle.visibility = View.VISIBLE
                dialogTitle.text = it
            }
            message.ifNotBlank {
                dialogMessage.text = it
            }
            // Bold is applied whether or not a title was set.
            dialogTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            okButton.apply {
                background = createButtonDrawable()
                setOnClickListener {
                    // Removes the same view that addToWindow added, which fires the detach
                    // listener above.
                    val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    windowManager.removeView(binding.rootView)
                }
                setTextColor(createTextColorStates())
            }
            // Must come after the button is styled, because addToWindow also sets the button's
            // enabled state and starts the timer.
            addToWindow(rootView, activity)
        }
    }

    /**
     * Built once per instance: white fill with 16dp corners.
     */
    private val backgroundDrawable: Drawable by lazy {
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(getColorStateList(R.color.white, activity))
            cornerRadius = ViewUtils.dpIntToPx(16, activity)
        }
    }

    /**
     * Created on first access, so it reads countDownMillis at that moment; ticks every 1000 ms.
     */
    private val countDownTimer: CountDownTimer by lazy {
        object : CountDownTimer(countDownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountDownText(millisUntilFinished)
            }
            override fun onFinish() {
                countDownFinished = true
                resetConfirmButtonState()
            }
        }
    }

    /**
     * Disabled state is added first; a StateListDrawable uses the first entry whose state matches.
     * When bgDisableColorId is null, the disabled entry has no drawable.
     */
    private fun createButtonDrawable(): Drawable {
        val stateDrawable = StateListDrawable()
        val radius = ViewUtils.dpIntToPx(32, activity)
        // 按钮背景颜色
        val pressedDrawable = GradientDrawable().apply {
            setColor(bgColorId?.let { it.getColorCompat(activity) }.unboxOrZero())
            cornerRadius = radius
        }
        val disabledDrawable = bgDisableColorId?.let {
            GradientDrawable().apply {
                setColor(it.getColorCompat(activity))
                cornerRadius = radius
            }
        }
        stateDrawable.addState(
            intArrayOf(-android.R.attr.state_enabled),
            disabledDrawable
        )
        stateDrawable.addState(
            intArrayOf(android.R.attr.state_enabled),
            pressedDrawable
        )
        return stateDrawable
    }

    /**
     * Enabled color comes first and disabled second; a null id gives color 0, which is fully
     * transparent.
     */
    private fun createTextColorStates(): ColorStateList {
        // 定义所有状态组合
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),   // 可用状态
            intArrayOf(-android.R.attr.state_enabled)   // 不可用状态
        )
        // 对应每个状态的颜色值
        val colors = intArrayOf(
            textColorId?.let { it.getColorCompat() } ?: 0,            // 正常状态
            textDisableColorId?.let { it.getColorCompat() } ?: 0     // 不可用状态
        )

        return ColorStateList(states, colors)
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountDownText(count: Long) {
        binding?.okButton?.apply {
            // Integer division truncates, e.g. 4999 ms remaining shows as 4s.
            val count = count / 1000
            text = "$confirmText（${count}s)"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun resetConfirmButtonState() {
        binding?.okButton?.apply {
            confirmText.ifNotBlank { text = it }
            isEnabled = true
        }
    }

    private fun startCountDown() {
        countDownTimer.start()
    }

    private fun cancelCountDown() {
        // The guard keeps the lazy timer from being created only to be cancelled when no countdown
        // was set.
        if (countDownMillis > 0) {
            countDownTimer.cancel()
        }
    }

    /**
     * FLAG_NOT_FOCUSABLE keeps key input with the windows below, and FLAG_NOT_TOUCH_MODAL passes
     * touches outside this window's bounds to them.
     */
    private fun addToWindow(view: View, activity: Activity) {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            gravity = Gravity.CENTER
            format = PixelFormat.RGBA_8888
        }
        windowManager.addView(view, params)
        // The button state is set after addView, so the countdown starts only once the view is in
        // the window.
        if (countDownMillis > 0) {
            binding?.okButton?.isEnabled = false
            startCountDown()
        } else {
            resetConfirmButtonState()
        }
    }

    /**
     * Collects settings with chained setters; unset values stay null, or 0 for the countdown.
     */
    class Builder(val activity: Activity) {

        private var title: String? = null
        private var message:String? = null
        private var buttonText: String? = null
        private var textColorId: Int? = null
        private var textDisableColorId: Int? = null
        private var bgColorId: Int? = null
        private var bgDisableColorId: Int? = null
        private var countDownMillis: Long = 0
        private var countDownEnabled: Boolean = false

        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }
        /**
         * Defaults give the button text "我知道了" and the listed color resources, used only when
         * setButton is called.
         */
        fun setButton(
            text: String = "我知道了",
            textDisableColorId: Int = R.color.hg_004,
            textColorId: Int = R.color.white,
            bgColorId:Int = R.color.color_303332,
            bgDisableColorId:Int = R.color.bg_color_card_gray,
        ) = apply {
            buttonText = text
            this.textDisableColorId = textDisableColorId
            this.textColorId = textColorId
            this.bgColorId = bgColorId
            this.bgDisableColorId = bgDisableColorId

        }

        /**
         * Disabling forces the length to 0 whatever millis is; countDownEnabled itself is not
         * passed on by build.
         */
        fun setCountDown(enabled: Boolean, millis: Long = 5000) =
            apply {
                countDownEnabled = enabled
                countDownMillis = if (enabled) millis else 0
            }

        /**
         * Each call creates a new dialog that is not shown until show is called.
         */
        fun build(): BottomTipsDialog = BottomTipsDialog(activity).apply {
            this.title = this@Builder.title
            this.message = this@Builder.message
            confirmText = buttonText
            textColorId = this@Builder.textColorId
            textDisableColorId = this@Builder.textDisableColorId
            bgColorId = this@Builder.bgColorId
            bgDisableColorId = this@Builder.bgDisableColorId
            countDownMillis = this@Builder.countDownMillis
        }
    }

}
