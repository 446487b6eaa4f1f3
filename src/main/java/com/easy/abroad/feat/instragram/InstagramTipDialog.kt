/*
 * Shows a full-screen overlay window on top of an activity, telling the user that Instagram needs
 * an overseas network, with a confirm button that stays disabled during a four-second countdown.
 * show inflates the layout into a FrameLayout root, wires attach and detach listeners, styles the
 * views and hands off to showWithAnimation. showWithAnimation adds the root to the activity's
 * WindowManager, slides the content up and starts the timer. The timer's ticks rewrite the button
 * label, and its finish enables and recolors the button, whose click removes the root window.
 * Detaching the layout from its window cancels the timer through handleOnDetach.
 */
package com.easy.abroad.feat.instragram

import android.animation.ObjectAnimator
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
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogTipThirdBinding
import com.easy.abroad.ktx.getColorCompat
import com.calvitia.sdk.context.AppContext

class InstagramTipDialog {
    /**
     * Set in show before the timer can start, and read by the timer callbacks; while null those
     * callbacks change nothing.
     */
    var binding: DialogTipThirdBinding? = null
    /**
     * Only checked for null in enableConfirmButton; show assigns it before the countdown begins.
     */
    private var activity: Activity? = null

    private var finished = false
    private var cancelled = false

    private fun handleOnDetach() {
        Log.d("uber", "handleOnDetach===>")
        // Stops further ticks and the finish callback so they no longer touch a view that has left
        // its window.
        timer.cancel()
    }

    private val timer by lazy {
        // Four seconds in one-second steps; lazy, so startTimer and handleOnDetach work on the
        // same instance.
        object : CountDownTimer(4 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(millisUntilFinished)
            }

            override fun onFinish() {
                finished = true
                enableConfirmButton()
            }
        }
    }

    fun show(activity: Activity) {
        this.activity = activity
        // Layout is inflated from the AppContext.getApplicationContext() context, not the activity, and wrapped in a
        // FrameLayout that becomes the window's root view.
        val parent = FrameLayout(AppContext.getApplicationContext())
        val xmlParser = AppContext.getApplicationContext().resources.getLayout(R.layout.dialog_tip_third)
        val layout = LayoutInflater.from(AppContext.getApplicationContext()).inflate(xmlParser, null, false)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // 界面从窗口移除时取消倒计时
        if (!layout.isAttachedToWindow) {
            // A freshly inflated view is not attached yet, so this branch runs and waits for the
            // window attach before registering the detach listener.
            layout.addOnAttachStateChangeListener(AttachRetryListener(layout, layout, this))
        } else {
            if (!layout.isAttachedToWindow) {
                handleOnDetach()
            } else {
                layout.addOnAttachStateChangeListener(DetachDismissListener(layout, this))
            }
        }
        val binding = DialogTipThirdBinding.bind(layout)
        this.binding = binding
        (binding.picBuyBtn.background as? GradientDrawable)?.setColor(getColorCompat(R.color.bg_color_card_gray))
        binding.tvMessage.text = "Instagram需要在海外网络环境下才可正常使用，请确保当前网络正常。"
        binding.title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        binding.picBuyBtn.setOnClickListener {
            // Removes the whole root window; the layout's detach then cancels the timer through
            // DetachDismissListener.
            removeDialogView(activity, parent)
        }
        // Stays disabled until the timer's onFinish calls enableConfirmButton.
        binding.picBuyBtn.isEnabled = false
        parent.addView(layout)
        showWithAnimation(binding.contentLayout, parent, activity)
    }

    private fun removeDialogView(activity: Activity, parent: View) {
        (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(parent)
    }

    /**
     * One-shot listener: on the first attach it unregisters itself from dummy (the same view as
     * layout when created by show). It then cancels the timer if layout is not attached, or else
     * chains a DetachDismissListener.
     */
    class AttachRetryListener(private val dummy: View, private val layout: View, private val dialog: InstagramTipDialog) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            dummy.removeOnAttachStateChangeListener(this)
            if (!layout.isAttachedToWindow) {
                dialog.handleOnDetach()
                return
            }
            layout.addOnAttachStateChangeListener(DetachDismissListener(layout, dialog))
        }

        override fun onViewDetachedFromWindow(v: View) {
            // 忽略，不需要处理移除相关事件
        }
    }

    /**
     * Cancels the timer when the layout leaves its window and unregisters itself so this happens
     * once.
     */
    class DetachDismissListener(private val layout: View, private val dialog: InstagramTipDialog) : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            layout.removeOnAttachStateChangeListener(this)
            dialog.handleOnDetach()
        }

        override fun onViewAttachedToWindow(v: View) {
            // 忽略，不需要处理附加相关事件
        }
    }

    fun startTimer() {
        timer.start()
    }

    private fun showWithAnimation(v: View, parent: View, activity: Activity) {
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            // The overlay takes no key focus, so key events go to the activity behind it.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            gravity = Gravity.CENTER
            format = PixelFormat.RGBA_8888
        }
        val wm: WindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.addView(parent, layoutParams)
        // The content starts one screen height below its resting place and slides to 0 over one
        // second; the countdown starts at the same time, not after the slide.
        val anim = ObjectAnimator.ofFloat(v, "translationY", ScreenUtils.getScreenHeight().toFloat(), 0f)
        anim.duration = 1000L
        anim.start()
        startTimer()
    }

    @SuppressLint("SetTextI18n")
    private fun enableConfirmButton() {
        binding?.let {
            it.picBuyBtn.text = "我知道了"
            // With a null activity the label still changes but the button stays disabled.
            if (activity != null) {
                it.picBuyBtn.isEnabled = true
                it.picBuyBtn.setTextColor(getColorCompat(R.color.text_white))
                (it.picBuyBtn.background as? GradientDrawable)?.setColor(getColorCompat(R.color.tip_dialog_btn_color_ins))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdownText(millisUntilFinished: Long) {
        // While cancelled is true the label is left as it is.
        if (!cancelled) {
            binding?.picBuyBtn?.let {
                // Integer division truncates, e.g. 3999 ms left shows 3s.
                it.text = "我知道了（${millisUntilFinished / 1000}s)"
            }
        }
    }
}
