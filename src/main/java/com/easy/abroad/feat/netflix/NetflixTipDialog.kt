/*
 * Shows a full-screen message overlay by adding a view straight to the activity's WindowManager,
 * without using a Dialog. show inflates the layout, registers attach-state listeners, disables the
 * button and calls showWithAnimation. That adds the root to the window and starts a 3-second
 * CountDownTimer. Each tick writes the remaining seconds into the button label, and onFinish
 * enables and recolors the button. A click removes the overlay, and the resulting detach cancels
 * the timer through handleOnDetach.
 */
package com.easy.abroad.feat.netflix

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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogTipThirdBinding
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.getColorStateList
import com.calvitia.sdk.context.AppContext

class NetflixTipDialog {
    /**
     * Set by show; showConfirmButton enables the button only while this is non-null.
     */
    private var activity: Activity? = null
    /**
     * When true, ticks stop rewriting the button label.
     */
    private var dismissed = false
    private var timerFinished = false
    var binding: DialogTipThirdBinding? = null
    /**
     * Built on first access, which is either startCountdown or handleOnDetach, so there is one
     * timer per dialog instance.
     */
    private val countDownTimer by lazy {
        // 3000 ms in total with a 1000 ms interval; the first tick arrives at about 3000 ms
        // remaining.
        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(millisUntilFinished)
            }

            override fun onFinish() {
                timerFinished = true
                showConfirmButton()
            }
        }
    }

    /**
     * Runs from onFinish. It sets the final label, then enables the button and swaps its colors.
     * The fill changes only if the background is a GradientDrawable.
     */
    @SuppressLint("SetTextI18n")
    private fun showConfirmButton() {
        binding?.let {
            it.picBuyBtn.text = "我知道了"
            if (activity != null) {
                it.picBuyBtn.isEnabled = true
                it.picBuyBtn.setTextColor(R.color.text_white.getColorCompat())
                (it.picBuyBtn.background as? GradientDrawable)?.setColor(
                    R.color.tip_dialog_btn_color.getColorStateList()
                )
            }
        }
    }

    /**
     * Integer division truncates, so 2400 ms remaining gives "(2s)".
     */
    @SuppressLint("SetTextI18n")
    private fun updateCountdownText(remainingMillis: Long) {
        if (dismissed) return
        binding?.picBuyBtn?.text = "我知道了（${remainingMillis / 1000}s)"
    }

    /**
     * dialog is the inner layout that gets the slide-in animation; view is the root that becomes
     * the window.
     */
    private fun showWithAnimation(dialog: View, view: View, host: Activity) {
        val windowManager = host.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val animation: Animation =
            AnimationUtils.loadAnimation(
                AppContext.getApplicationContext(),
                R.anim.slide_in_bottom
            )
        dialog.startAnimation(animation)
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Not focusable, so key events still go to the activity below; not touch modal, so
            // touches outside this window pass through.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            gravity = Gravity.CENTER
            format = PixelFormat.RGBA_8888
        }
        windowManager.addView(view, layoutParams)
        // The countdown starts only after addView returns; if addView throws, no timer runs and
        // the exception reaches the caller.
        startCountdown()
    }

    /**
     * 在[activity]的窗口上显示提示弹窗
     */
    fun show(activity: Activity) {
        this.activity = activity
        // This container is the view added to and later removed from the WindowManager.
        val parentView = FrameLayout(AppContext.getApplicationContext())
        // 创建弹窗视图
        val layoutResId =
            AppContext.getApplicationContext().getResources()
                .getLayout(R.layout.dialog_tip_third)
        // 创建弹窗视图
        val layoutInflater =
            LayoutInflater.from(AppContext.getApplicationContext())
        // Inflated with a null parent, so layout params have to be set by hand.
        val contentView =
            layoutInflater.inflate(layoutResId, null, false).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // 视图从窗口移除时取消倒计时
                if (ViewCompat.isAttachedToWindow(this)) {
                    if (!ViewCompat.isAttachedToWindow(this)) {
                        handleOnDetach()
                    } else {
                        addOnAttachStateChangeListener(DetachRemoveListener(this, this@NetflixTipDialog));
                    }
                } else {
                    // A freshly inflated view is not attached, so this branch runs here. The
                    // listener waits for attach and then arms the detach handler.
                    addOnAttachStateChangeListener(AttachWaitListener(this, this, this@NetflixTipDialog));
                }
            }
        // bind expects contentView to be the root of the inflated layout.
        binding = DialogTipThirdBinding.bind(contentView)
        binding?.run {
            picBuyBtn.background =
                AppContext.getApplicationContext()
                    .getResources().getDrawable(R.drawable.bg_button_rect_color_gary_20)
            tvMessage.text =
                "Netflix不支持在中国大陆、克里米亚地区、朝鲜、俄罗斯和叙利亚的网络环境下使用，请您使用其它地区网络重试。"
            title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // Removing the overlay detaches contentView, which cancels the timer through the
            // listeners.
            picBuyBtn.setOnClickListener {
                removeOverlay(activity, parentView, it)
            }
            // Stays disabled until the timer's onFinish enables it, so the overlay can't be
            // dismissed during the countdown.
            picBuyBtn.isEnabled = false
            parentView.addView(contentView)
            val layout = contentLayout
            showWithAnimation(layout, parentView, activity)
        }
    }

    private fun removeOverlay(
        activity: Activity,
        parentView: FrameLayout,
        it: View
    ) {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.removeView(parentView)
    }
    /**
     * One-shot listener: on detach it unregisters itself and cancels the owner's timer.
     */
    internal class DetachRemoveListener(private val root: View,private val owner: NetflixTipDialog) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // do nothing
        }

        override fun onViewDetachedFromWindow(v: View) {
            root.removeOnAttachStateChangeListener(this)
            owner.handleOnDetach()
        }
    }

    /**
     * One-shot listener: on attach it unregisters itself and rechecks target. A target that is no
     * longer attached cancels the timer right away; otherwise a DetachRemoveListener is registered
     * on it. In show, root and target are the same view.
     */
    internal class AttachWaitListener(private val root: View,private val target: View,private val owner: NetflixTipDialog) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            root.removeOnAttachStateChangeListener(this)
            if (!ViewCompat.isAttachedToWindow(target)) {
                owner.handleOnDetach()
            } else {
                target.addOnAttachStateChangeListener(DetachRemoveListener(target,owner))
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            // do nothing
        }
    }
private fun startCountdown() = countDownTimer.start()

    /**
     * Cancelling stops further onTick and onFinish calls, so the button is no longer touched after
     * the overlay is gone.
     */
    internal fun handleOnDetach() {
        Log.d("uber","handleOnDetach===>")
        countDownTimer.cancel()

    }

}
