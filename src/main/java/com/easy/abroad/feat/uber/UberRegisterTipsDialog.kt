/*
 * Shows a full-screen tips overlay above an activity window, holding a cached registration image,
 * a scrollable text and a confirm button whose label counts down until the user scrolls to the end
 * or five seconds pass. showDialog inflates and binds the layout, loads the image, wires the
 * button and registers a global layout listener. On each layout pass attachWhenNoProgressBar
 * checks the decor view, and once no ProgressBar is found it adds the container to the
 * WindowManager and then starts the scroll listener and the countdown. The countdown and scroll
 * callbacks share binding, activity and scrolledToBottom. The overlay is removed by tapping
 * confirm, or when the activity's decor view detaches.
 */
package com.easy.abroad.feat.uber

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
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.descendants
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogUberRegisterPageTipsBinding
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.getColorStateList
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.calvitia.sdk.context.AppContext

/**
 * <pre>
 *     desc  : uber注册页面tips
 * </pre>
 */
class UberRegisterTipsDialog {
    /**
     * Set in showDialog and null before it, so every use goes through a null check.
     */
    var binding: DialogUberRegisterPageTipsBinding? = null
    /**
     * Set by the scroll check; once true, countdown ticks stop overwriting the confirm text.
     */
    private var scrolledToBottom: Boolean = false
    private var countdownFinished: Boolean = false
    /**
     * Stored by showDialog; attachWhenNoProgressBar does nothing while this is null.
     */
    private var activity: Activity? = null


    /**
     * Lazy so that the same listener instance is both added and later removed; a fresh lambda
     * would not match in removeOnGlobalLayoutListener.
     */
    private val globalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener { attachWhenNoProgressBar() }
    }

    private val countdownTimer by lazy {
        // Runs 5000 ms in total and ticks every 1000 ms; ticks refresh the countdown label and the
        // finish switches to the acknowledge label.
        object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(millisUntilFinished)
            }

            override fun onFinish() {
                countdownFinished = true
                setAcknowledgeText()
            }
        }
    }

    /**
     * 视图分离时取消倒计时
     */
    private fun onDetach() {
        // Reached from the attach-state listeners set in showDialog when the inflated view leaves
        // its window.
        Log.d("uber", "handleOnDetach===>")
        countdownTimer.cancel()
    }

    /**
     * 页面中不再有ProgressBar时，把提示视图加到窗口上
     */
    private fun attachWhenNoProgressBar() {
        val tempActivity = activity ?: return
        val decorView = tempActivity.window.decorView
        val viewGroup = decorView as? ViewGroup
        // Exact class-name match over all descendants, so a ProgressBar subclass with another
        // class name does not count. If the decor view is not a ViewGroup the set is null, the
        // check below fails and nothing is attached.
        val childClasses = viewGroup?.descendants?.map { it.javaClass.name }?.toMutableSet()
        if (childClasses?.contains("android.widget.ProgressBar") == false) {
            val uberCardContainer = binding?.uberCardContainer ?: return
            addToWindowManager(uberCardContainer, tempActivity)
            // Removed only after the add, so the overlay is added once; layout passes that still
            // find a ProgressBar leave the listener waiting.
            decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setAcknowledgeText() {
        binding?.let {
            it.tvConfirm.text = "我已知晓"
            // Colours change only after an activity has been stored.
            if (activity != null) {
                it.tvConfirm.setTextColor(getColorCompat(R.color.white))
                (it.tvConfirm.background as? GradientDrawable)?.run {
                    setColor(getColorStateList(R.color.color_303332))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdownText(millisUntilFinished: Long) {
        // If the ScrollView has already been scrolled to the bottom, we don't need to update the countdown
        if (scrolledToBottom) {
            return
        }
        // Integer division truncates, e.g. 3200 ms left shows "3s".
        binding?.tvConfirm?.text = "请下滑查看完整说明（${millisUntilFinished / 1000}s)"
    }

    private fun addScrollListener() {
        val tempScrollView = binding?.svTips ?: return
        // Fires for scrolls anywhere in this view tree, and each one re-checks the position.
        tempScrollView.viewTreeObserver.addOnScrollChangedListener {
            checkScrolledToBottom(tempScrollView)
        }
    }

    private fun checkScrolledToBottom(tempScrollView: ScrollView) {
        val child = tempScrollView.getChildAt(0)
        // At the bottom when the child's bottom edge fits inside the visible range, e.g. child
        // bottom 1800, height 1000, scrollY 800 gives 1800 <= 1800.
        if (child.bottom <= tempScrollView.height + tempScrollView.scrollY) {
            // ScrollView has been scrolled to the bottom
            scrolledToBottom = true
            setAcknowledgeText()
        } else {
            Log.d("uber", "scroll view is not at bottom")
        }
    }

    private fun dismissTipsView(activity: Activity, binding: DialogUberRegisterPageTipsBinding, view: View) {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // After this the container is no longer attached, so the detach listener added in
        // addToWindowManager skips its own removal.
        windowManager.removeView(binding.uberCardContainer)
    }

    private fun addToWindowManager(view: View, tempActivity: Activity) {
        val wm = tempActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams()
        params.width = WindowManager.LayoutParams.MATCH_PARENT // 设置宽度为全屏
        params.height = WindowManager.LayoutParams.MATCH_PARENT // 设置高度为全屏
        // Not focusable leaves input focus with the activity window; not touch modal lets touches
        // outside this window's bounds go to the windows behind it.
        params.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        params.gravity = Gravity.CENTER // 设置居中显示
        params.format = PixelFormat.RGBA_8888 // 设置设备的像素格式
        wm.addView(view, params)
        // Remove the overlay together with the activity window when the page goes away.
        tempActivity.window.decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                // Guards against removing the view a second time when confirm has already removed
                // it.
                if (ViewCompat.isAttachedToWindow(view)) {
                    wm.removeViewImmediate(view)
                }
            }
        })
        // Scrolling and the countdown start only once the overlay is actually on screen.
        addScrollListener()
        startCountdown()
    }

    private fun startCountdown() {
        countdownTimer.start()
    }


    private fun addLayoutListener(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun showDialog(activity: Activity) {
        this.activity = activity
        // Falls back to an empty string when nothing is cached.
        val uberRegistrationImage = UberRegistrationGuard.getCachedImage() ?: ""
        val layout =
            AppContext.getApplicationContext().resources.getLayout(R.layout.dialog_uber_register_page_tips)
        // Inflated with the application context and no parent, so layout params are set by hand
        // just below.
        val currentView = LayoutInflater.from(AppContext.getApplicationContext())
            .inflate(layout, null, false)
        currentView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        if (ViewCompat.isAttachedToWindow(currentView)) {
            if (!ViewCompat.isAttachedToWindow(currentView)) {
                onDetach()
            } else {
                currentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {

                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        currentView.removeOnAttachStateChangeListener(this)
                        onDetach()
                    }

                })
            }
        } else {
            // A freshly inflated view is not yet attached, so this waits for the first attach and
            // then registers a detach listener that cancels the countdown.
            currentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    currentView.removeOnAttachStateChangeListener(this)
                    if (!ViewCompat.isAttachedToWindow(currentView)) {
                        onDetach()
                    } else {
                        currentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {

                            }

                            override fun onViewDetachedFromWindow(v: View) {
                                currentView.removeOnAttachStateChangeListener(this)
                                onDetach()
                            }

                        })
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {

                }

            })
        }
        val binding = DialogUberRegisterPageTipsBinding.bind(currentView)
        this.binding = binding
        binding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        Log.d("uber", "showDialog uberRegistrationImage==>$uberRegistrationImage")
        val imageLoader = ImageLoader.getInstance()
        try {
            val config =
                ImageLoaderConfiguration.Builder(activity).build()
            // Any failure from setup or loading is caught and printed, so the overlay still shows
            // without the image.
            ImageLoader.getInstance().init(config)
            imageLoader.displayImage(uberRegistrationImage, binding.ivUberRegistration)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        binding.tvConfirm.setOnClickListener {
            // Tapping removes the overlay at any time, even while the countdown is still running.
            dismissTipsView(activity, binding, it)
        }
        // Attaching is deferred to layout passes, not done here.
        addLayoutListener(activity)
    }
}
