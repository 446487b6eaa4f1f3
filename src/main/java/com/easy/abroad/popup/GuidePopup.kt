/*
 * Draws a full-screen guide overlay that places a bitmap of an anchor view on the same screen
 * spot, with tip text and an arrow above or below it. showGuide stores the anchor and the swipe
 * flag, then calls showTips, whose layout work waits for the resumed lifecycle; showAt attaches
 * the popup. When slidingEnabled is set, a horizontal swipe of more than 200 pixels closes the
 * guide and reports to callback and moveResultListener.
 */
package com.easy.abroad.popup

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupGuideBinding
import com.easy.abroad.utils.dpToPx
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import kotlin.math.abs

class GuidePopup(context: Context) : FullScreenPopupView(context) {

    var anchorView: View? = null
    var clickListener: View.OnClickListener? = null

    var callback: FeedbackQrPopupListener? = null

    /** 滑动结束引导时的回调：右滑先报 onDismissed，随后都报 onGuideFinished */
    var moveResultListener: MoveResultListener? = null

    fun setMoveResultListener(listener: MoveResultListener): GuidePopup {
        moveResultListener = listener
        return this
    }

    private val binding by lazy { PopupGuideBinding.bind(popupImplView) }

    /**
     * onTouchEvent reads this on every event, so changing it after the guide is shown switches
     * swipe handling on or off at once.
     */
    var slidingEnabled: Boolean = false

    override fun onCreate() {
        super.onCreate()

        // Both next buttons share clickListener, since showarrow makes only one of their layouts
        // visible.
        ClickUtils.applySingleDebouncing(binding.tvGuideNextBottom) {
            clickListener?.onClick(it)
        }

        ClickUtils.applySingleDebouncing(binding.tvGuideNextTop) {
            clickListener?.onClick(it)
        }
    }

    fun showGuide(
        atView: View,
        tipsText: String,
        nextText: String,
        guideIcon: Int,
        showarrow: Boolean,
        padding: Int = 0,
        marginTop: Int = 0,
        marginLeft: Int = 0,
        marginRight: Int = 0, slidingEnabled: Boolean = false
    ) {
        anchorView = atView
        this.slidingEnabled = slidingEnabled
        showTips(tipsText, nextText, guideIcon, showarrow, padding, marginTop, marginLeft, marginRight)
    }

    fun getViewLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    fun showTips(
        tips: String,
        next: String,
        guideIcon: Int,
        showarrow: Boolean,
        padding: Int,
        margintop: Int,
        marginleft: Int,
        marginRight: Int
    ) {
        anchorView?.apply {
            // This work waits until the lifecycle is resumed, so the anchor has been laid out
            // before it is snapshotted and located.
            lifecycleScope.launchWhenResumed {
                // Overlay a snapshot of the anchor view at its on-screen position
                binding.ivGuideTarget.setImageBitmap(ImageUtils.view2Bitmap(this@apply))
                val (x, y) = getViewLocation(this@apply)
                // The image padding set below shifts the content back onto the anchor. For an
                // anchor at (40, 300) with padding 8 and margintop 10, the margins are (32, 290),
                // and adding the padding puts the bitmap at (40, 300) in the full-screen popup.
                binding.ivGuideTarget.setViewMargins(
                    x - padding, y - margintop, 0, 0
                )
                binding.ivGuideTarget.setPadding(padding, margintop, marginleft, marginRight)
                // showarrow picks one of two exclusive view sets (the bottom arrow and layout, or
                // the top ones). Both next views get next, and both tips views get tips, so
                // whichever set is visible has the text.
                binding.ivGuideArrowBottom.isVisible = showarrow
                binding.ivGuideArrowTop.isVisible = !showarrow

                binding.layoutGuideBottom.isVisible = showarrow
                binding.layoutGuideTop.isVisible = !showarrow
                binding.tvGuideNextBottom.text = next
                binding.tvGuideNextTop.text = next
                binding.tvGuideTipsTop.text = tips
                binding.tvGuideTipsBottom.text = tips
                if (showarrow)
                    // guideIcon is used as the arrow's left margin in pixels, with a 4 dp gap
                    // below the bottom arrow or above the top one.
                    binding.ivGuideArrowBottom.setViewMargins(guideIcon, 0, 0, 4f.dpToPx())
                else
                    binding.ivGuideArrowTop.setViewMargins(guideIcon, 4f.dpToPx(), 0, 0)


                binding.ivGuideSlide.isVisible = slidingEnabled
                binding.tvGuideSlide.isVisible = slidingEnabled
            }
        }
    }

    /**
     * Throws ClassCastException if the parent gives the view layout params without margins.
     * Reassigning layoutParams makes the view lay out again.
     */
    fun View.setViewMargins(
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        val params = layoutParams as ViewGroup.MarginLayoutParams

        params.setMargins(l, t, r, b)

        layoutParams = params
    }

    /**
     * Outside touches and back presses don't close the guide, so it ends only through dismiss,
     * such as the swipe in onTouchEvent. Returns this for chaining.
     */
    fun showAt(listener: FeedbackQrPopupListener? = null): GuidePopup {
        callback = listener
        XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).animationDuration(0).setPopupCallback(listener).asCustom(this).show()
        return this
    }

    private var downX = 0F
    /**
     * Set once a swipe has fired, so later move events in the same gesture don't dismiss again;
     * each ACTION_DOWN resets it.
     */
    private var swipeHandled = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!slidingEnabled) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                swipeHandled = false
                // Returning true claims the gesture so that the move events which follow are
                // delivered here.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x - downX

                // A horizontal swipe beyond the threshold closes the guide
                if (!swipeHandled && abs(moveX) > 200) {
                    swipeHandled = true
                    LogUtils.e("onTouchEvent: $moveX")

                    // Only a rightward swipe notifies callback and onDismissed. A touch down at x
                    // 100 that moves to 350 gives moveX 250, and both fire. A touch down at 400
                    // that moves to 150 gives -250, and only onGuideFinished and dismiss run.
                    if (moveX > 0) {
                        callback?.dismissPopup()
                        moveResultListener?.onDismissed()
                    }
                    moveResultListener?.onGuideFinished(this)
                    dismiss()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun setlistener(listener: View.OnClickListener) {
        clickListener = listener
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_guide
    }
}
