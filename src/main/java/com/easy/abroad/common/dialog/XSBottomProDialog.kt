/*
 * A bottom-sheet dialog fragment showing a title, a message and one button that dismisses it.
 * Builder writes the settings into the shared state object, and the view callbacks read it to
 * style the button and fill the text. When a countdown is set, onResume disables the button and
 * starts a one-second timer that shows the remaining seconds, then re-enables it. The state is
 * serialized on save and copied back on view restore, and a layout listener keeps the sheet's peek
 * height equal to the content height.
 */
package com.easy.abroad.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.databinding.XsBottomProDialogBinding
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.unboxOrZero
import com.easy.abroad.utils.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.abs

class XSBottomProDialog : BottomSheetDialogFragment() {

    /**
     * Single holder of the display settings, written by Builder before showing and overwritten by
     * copyFrom after recreation.
     */
    val state: BottomProDialogData by lazy {
        BottomProDialogData()
    }

    private lateinit var binding: XsBottomProDialogBinding

    /**
     * Being lazy, the timer reads countDownMillisInFuture at first use only, so later changes to
     * that value do not change its duration.
     */
    private val timer: CountDownTimer by lazy {
        ButtonCountdownTimer(
            this,
            state.countDownMillisInFuture
        )
    }

    /**
     * Keeps onResume from restarting a running countdown, and lets onDestroyView cancel only a
     * timer that is running.
     */
    private var timerRunning = false

    // 根据布局高度更新 peekHeight
    private val layoutListener = View.OnLayoutChangeListener {
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            _: Int,
            _: Int,
            _: Int,
            _: Int,
        ->
        updatePeekHeight(view, abs(bottom - top))
    }

    /**
     * Returns null when the fragment has no activity. Both backgrounds use 32dp corners, and with
     * no disabled colour set, the disabled state gets a null drawable.
     */
    private fun createButtonBackground(): Drawable? {
        val context = activity ?: return null
        return StateListDrawable().apply {
            val corner = ViewUtils.dpIntToPx(32, context)

            val pressedBackground = GradientDrawable()
            pressedBackground.setColor(
                this@XSBottomProDialog.state.btnOkBgColorId?.getColorCompat(context).unboxOrZero()
            )
            pressedBackground.cornerRadius = corner

            var background: GradientDrawable? = null
            this@XSBottomProDialog.state.btnOkBgDisableColorId?.let {
                background = GradientDrawable()
                background?.setColor(it.getColorCompat(context))
                background?.cornerRadius = corner
            }

            // A StateListDrawable uses the first entry that matches, so the disabled entry must
            // come before the empty catch-all set, or the catch-all would also cover the disabled
            // button.
            addState(intArrayOf(-android.R.attr.state_enabled), background)
            // Matches every enabled state, pressed and selected included.
            addState(
                intArrayOf(),
                pressedBackground
            )
        }
    }

    /**
     * 设置底部的按钮字体颜色
     */
    private fun createButtonTextColor(): ColorStateList? {
        val context = activity ?: return null
        // The first matching spec wins: enabled buttons take btnOkTextColorId and disabled ones
        // take btnOkTextDisableColorId.
        return ColorStateList(
            arrayOf(
                // 可用状态
                intArrayOf(android.R.attr.state_enabled),
                // 不可用状态
                intArrayOf(-android.R.attr.state_enabled),
            ),
            intArrayOf(
                state.btnOkTextColorId?.getColorCompat(context).unboxOrZero(),
                state.btnOkTextDisableColorId?.getColorCompat(context).unboxOrZero(),
            )
        )
    }

    /**
     * Null before the dialog exists or when it is not a BottomSheetDialog, which makes
     * updatePeekHeight a no-op then.
     */
    private val bottomSheetDialog: BottomSheetDialog?
        get() = dialog as? BottomSheetDialog

    private val behavior: BottomSheetBehavior<FrameLayout>?
        get() = bottomSheetDialog?.behavior

    override fun getTheme(): Int {
        return R.style.XSBottomSheetDialog
    }

    private fun refreshButton() {
        // Runs on every onResume; until the countdown has ended the button stays disabled, and
        // the countdown starts only when it is not already running.
        if (state.countDownMillisInFuture > 0 && !state.countDownTimeEnd) {
            binding.okButton.isEnabled = false
            if (!timerRunning) startTimer()
        } else {
            // No countdown was set (for example timeoutMillis 0), or it has already finished, so
            // the button is enabled right away.
            resetButtonText()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun resetButtonText() {
        // With a blank btnOkText, the button keeps its layout text and is still enabled.
        binding.okButton.let {
            state.btnOkText.ifNotBlank { tx ->
                it.text = tx
            }
            it.isEnabled = true
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdownText(millisUntilFinished: Long) {
        // With btnOkText "OK" and 4999 ms left, the label reads OK（4s), since the division
        // truncates.
        binding.okButton.text = "${state.btnOkText}（${millisUntilFinished / 1000}s)"
    }

    /**
     * 绑定文本
     */
    private fun bindTextObservers() {
        // The title is made visible only when there is text. Otherwise its visibility stays as set
        // in the layout.
        state.title.ifNotBlank {
            binding.dialogTitle.visibility = View.VISIBLE
            binding.dialogTitle.text = it
        }
        state.message.ifNotBlank {
            binding.dialogMessage.text = it
        }
        binding.dialogTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun setupButton() {
        binding.okButton.let {
            it.background = createButtonBackground()
            // The button's only action is to dismiss, so it is the only way out when the dialog is
            // not cancelable.
            it.setOnClickListener { dismiss() }
            createButtonTextColor()?.let { color ->
                it.setTextColor(color)
            }
        }
    }

    /**
     * Making the peek height match the content height lets the sheet open showing all of its
     * content.
     */
    private fun updatePeekHeight(view: View, height: Int) {
        behavior?.peekHeight = height
    }

    private fun startTimer() {
        timerRunning = true
        timer.start()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.eTag(TAG, "XSBottomProDialog onConfigurationChanged")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        LogUtils.eTag(TAG, "XSBottomProDialog onCreateDialog")
        // These settings are made in the dialog's onCreate, when its behavior and window exist.
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setCanceledOnTouchOutside(false) // 禁止使用触摸外部关闭
                behavior.isHideable = false // 禁止滑动手势关闭
                // A transparent window background means only the inflated layout's own background
                // is drawn.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout is inflated without a parent, and its dialogContainer is returned as the
        // fragment's root view.
        binding = XsBottomProDialogBinding.inflate(inflater)
        LogUtils.eTag(TAG, "XSBottomProDialog onCreateView")
        return binding.dialogContainer
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.eTag(TAG, "XSBottomProDialog onDestroyView")
        // Cancelling stops onTick and onFinish from touching the binding after the view is gone.
        // Because countDownTimeEnd stays false, a recreated view's onResume restarts this same
        // timer from its full duration.
        if (timerRunning) {
            timer.cancel()
            timerRunning = false
        }
        view?.removeOnLayoutChangeListener(layoutListener)
    }

    override fun onResume() {
        super.onResume()
        refreshButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.eTag(TAG, "XSBottomProDialog onSaveInstanceState")
        // The whole state is saved, countDownTimeEnd included, so a countdown that has finished is
        // not run again after recreation.
        outState.putSerializable(KEY_DIALOG_DATA, state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.eTag(TAG, "XSBottomProDialog onViewCreated")
        setupButton()
        bindTextObservers()
        // The listener added here is removed in onDestroyView.
        view.addOnLayoutChangeListener(layoutListener)
    }

    /**
     * This runs after onViewCreated. It rebuilds the button and text from the restored data, which
     * replaces whatever state the fresh fragment had.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        LogUtils.eTag(TAG, "XSBottomProDialog onViewStateRestored")
        // A missing key or a value of another type leaves the state unchanged.
        savedInstanceState?.getSerializable(KEY_DIALOG_DATA)
            ?.let { it as? BottomProDialogData }
            ?.let { data ->
                state.copyFrom(data)
                setupButton()
                bindTextObservers()
            }
    }

    /**
     * Holds the dialog so it can flip its flags and update the button on each one-second tick.
     */
    private class ButtonCountdownTimer(
        private val dialog: XSBottomProDialog,
        millisInFuture: Long,
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            dialog.timerRunning = false
            // Marking the countdown as ended makes later onResume calls enable the button instead
            // of restarting the timer.
            dialog.state.countDownTimeEnd = true
            dialog.resetButtonText()
        }

        override fun onTick(millisUntilFinished: Long) {
            dialog.updateCountdownText(millisUntilFinished)
        }
    }

    /**
     * Without setCancelable, timeoutMillis stays 0 and there is no countdown. Without
     * setButtonStyle, all colour ids stay null.
     */
    class Builder {

        private var cancelable: Boolean = true
        private var title: String? = null
        private var message: String? = null
        private var timeoutMillis: Long = 0L
        private var buttonText: String? = null
        private var buttonTextColor: Int? = null
        private var buttonColor: Int? = null
        private var disabledTextColor: Int? = null
        private var disabledButtonColor: Int? = null

        /**
         * Each call builds a new dialog and copies the collected values into its state before it
         * is shown.
         */
        fun create(): XSBottomProDialog {
            return XSBottomProDialog().apply {
                isCancelable = this@Builder.cancelable
                state.let { data ->
                    data.title = title
                    data.message = this@Builder.message
                    data.btnOkText = buttonText
                    data.btnOkTextColorId = buttonTextColor
                    data.btnOkTextDisableColorId = disabledTextColor
                    data.btnOkBgColorId = buttonColor
                    data.btnOkBgDisableColorId = disabledButtonColor
                    data.countDownMillisInFuture = timeoutMillis
                }
            }
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        /**
         * The defaults are colour resource ids, resolved later through getColorCompat. Each call
         * replaces all five values.
         */
        fun setButtonStyle(
            buttonText: String = "我知道了",
            buttonColor: Int = R.color.hg_004,
            buttonTextColor: Int = R.color.white,
            disabledTextColor: Int = R.color.color_303332,
            disabledButtonColor: Int = R.color.bg_color_card_gray,
        ): Builder {
            this.buttonText = buttonText
            this.buttonTextColor = buttonTextColor
            this.buttonColor = buttonColor
            this.disabledTextColor = disabledTextColor
            this.disabledButtonColor = disabledButtonColor
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * @param timeoutMillis 按钮倒计时时长（毫秒），默认5秒
         */
        fun setCancelable(cancelable: Boolean, timeoutMillis: Long = 5000L): Builder {
            // Cancelability and the countdown are set together, so setCancelable(false) alone also
            // gives a 5000 ms countdown.
            this.cancelable = cancelable
            this.timeoutMillis = timeoutMillis
            return this
        }

    }

    /**
     * TAG labels the lifecycle logs, and KEY_DIALOG_DATA is the bundle key for the saved state.
     */
    companion object {
        const val TAG = "XS_BottomPro_Dialog"
        const val KEY_DIALOG_DATA = "key_dialog_data"
    }
}
