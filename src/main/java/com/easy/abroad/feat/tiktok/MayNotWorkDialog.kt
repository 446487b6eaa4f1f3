/*
 * Shows a full-screen overlay that is added straight to the activity's WindowManager instead of
 * going through a Dialog, and keeps its confirm button disabled until a three-second countdown
 * ends. show inflates and binds the layout, registers the attach listener, and then calls
 * showInWindow, which adds the view and starts the timer. The timer calls back into
 * updateCountdownText and enableConfirmButton. Detaching the view leads through the listeners to
 * handleOnDetach, which cancels the timer.
 */
package com.easy.abroad.feat.tiktok

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogTiktokMayNotWorkBinding
import com.easy.abroad.ktx.getColorCompat
import com.calvitia.sdk.context.AppContext

/**
 * Tiktok场景弹窗
 */
class MayNotWorkDialog {

    /**
     * Set in show once the inflated view is bound; it is null before that, so timer callbacks on
     * an unshown instance do nothing.
     */
    var binding: DialogTiktokMayNotWorkBinding? = null

    private var activity: Activity? = null
    private var dismissed = false

    internal var countdownFinished = false
    /**
     * Created on first use, so start and cancel act on the same timer object for each dialog
     * instance.
     */
    private val countDownTimer: CountDownTimer by lazy {
        DialogCountDownTimer(this)
    }

    fun show(activity: Activity) {
        this.activity = activity
        // The layout and inflater come from the context returned by AppContext.getApplicationContext(), not from the activity.
        val loadXmlResourceParser = AppContext.getApplicationContext().resources.getLayout(R.layout.dialog_tiktok_may_not_work)
        val inflate =  loadXmlResourceParser
        val inflater = LayoutInflater.from(AppContext.getApplicationContext())
        val inflate1 = inflater.inflate(inflate, null, false)
        inflate1.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // A newly inflated view has no parent and no window yet, so the else branch normally runs
        // and waits for the attach event before it registers the detach listener.
        if (ViewCompat.isAttachedToWindow(inflate1)) {
            if (!ViewCompat.isAttachedToWindow(inflate1)) {
                handleOnDetach()
            } else {
                val dismissListener = DismissOnDetachListener(inflate1, this)
                inflate1.addOnAttachStateChangeListener(dismissListener)
            }
        } else {
            inflate1.addOnAttachStateChangeListener(
                ShowOnAttachListener(inflate1, inflate1, this),
            )
        }
        val bind = DialogTiktokMayNotWorkBinding.bind(inflate1)
        binding = bind
        bind.titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        bind.okButton.setOnClickListener {
            onConfirmClick(activity, bind, it)
        }
        // Stays disabled until DialogCountDownTimer.onFinish calls enableConfirmButton.
        bind.okButton.isEnabled = false

        val dialogView = bind.rootView
        showInWindow(dialogView, activity)
    }

    /**
     * 启用确认按钮
     */
    @SuppressLint("SetTextI18n")
    internal fun enableConfirmButton() {
        binding?.let {
            it.okButton.text = "我知道了"
            if (activity != null) {
                it.okButton.isEnabled = true
                it.okButton.setTextColor(R.color.white.getColorCompat())
                val background = it.okButton.background
                if (background is GradientDrawable) {
                    background.setColor(R.color.color_303332.getColorCompat())
                }
            }
        }
    }

    /**
     * 更新倒计时文本
     */
    @SuppressLint("SetTextI18n")
    internal fun updateCountdownText(millisUntilFinished: Long) {
        if(dismissed){
            return
        }
        binding?.okButton?.let {
            // Integer division truncates, so 2999 ms left gives 2 and the label reads 我知道了（2s).
            val seconds = millisUntilFinished / 1000
            it.text = "我知道了（$seconds" + "s)"
        }
    }

    private fun showInWindow(dialogView: View, activity: Activity) {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // FLAG_NOT_TOUCH_MODAL lets touches outside the view reach the windows behind it, and
        // FLAG_NOT_FOCUSABLE keeps key input away from the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams.gravity = Gravity.CENTER
        layoutParams.format = PixelFormat.RGBA_8888
        // The countdown starts only after addView, so the timer runs only for a view that has
        // already been added.
        windowManager.addView(dialogView, layoutParams)
        startCountdown()
    }


    private fun startCountdown() {
        countDownTimer.start()
    }


    /**
     * 处理窗口分离事件
     */
    internal fun handleOnDetach() {
        Log.d("uber", "handleOnDetach===>")
        // Stops any further onTick and onFinish calls, so the button is not touched after the view
        // has left its window.
        countDownTimer.cancel()
    }


    companion object {
        /**
         * Removes the root view through the window manager of the activity passed to show;
         * removing it detaches the view, which fires the detach listener.
         */
        private fun onConfirmClick(activity: Activity, binding: DialogTiktokMayNotWorkBinding, view: View?) {
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeView(binding.rootView)
        }
    }
}
