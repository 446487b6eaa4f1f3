/*
 * Lifts a bitmap snapshot of a view into its own application window so it can follow a finger or
 * glide to a target. startDrag must run first: it builds the snapshot, creates the window layout
 * params and records where inside the view the touch landed. updatePosition then moves the window
 * directly under the touch, and updateView2 animates it instead, with two animators writing into
 * the same layout params. removeDragView takes the window off screen.
 */
package com.easy.abroad.view.drag

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

open class DragWindowHelper {
    /**
     * Snapshot view shown in the floating window. It stays null until startDrag runs, and
     * updatePosition and updateView2 do nothing while it is null.
     */
    var dragView: View? = null
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Distance from the window's top-left corner to the touch point at drag start. Keeping it
     * stops the grabbed spot from jumping to the corner when the window moves.
     */
    private var touchOffsetX: Int = 0
    private var touchOffsetY: Int = 0

    /**
     * Kept between calls so updateView2 can retarget running animations instead of starting new
     * ones.
     */
    private var animatorX: ValueAnimator? = null
    private var animatorY: ValueAnimator? = null

    /**
     * Destroys and rebuilds the drawing cache so the bitmap shows the view as it is now. If no
     * cache is available, or it has been recycled, the ImageView comes back with no image and no
     * layout params.
     */
    fun createSnapshot(coverView: View): View {
        val view = ImageView(coverView.context)
        coverView.destroyDrawingCache()
        coverView.isDrawingCacheEnabled = true
        val cache = coverView.drawingCache
        if (cache != null && !cache.isRecycled) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setImageBitmap(cache)
        }
        return view
    }

    /**
     * The window is sized to the view's size times scale and placed at the view's on-screen
     * position. touchX and touchY must be screen coordinates, because the offsets are measured
     * against getLocationOnScreen.
     */
    fun startDrag(coverView: View, touchX: Float, touchY: Float, scale: Float) {
        dragView = createSnapshot(coverView)
        windowManager = dragView!!.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        layoutParams = createLayoutParams(dragView)
        layoutParams?.width = (coverView.width * scale).toInt()
        layoutParams?.height = (coverView.height * scale).toInt()
        val showLocation = getScreenLocation(coverView)
        layoutParams?.x = showLocation[0]
        layoutParams?.y = showLocation[1]
        windowManager?.addView(dragView, layoutParams)
        // Example: with a touch at x 500 over a view whose left edge is at 420, the offset is 80,
        // so a later updatePosition(600, y) puts the window at x 520. The offset is measured
        // before scaling, so scale does not change it.
        touchOffsetX = (touchX - showLocation[0]).toInt()
        touchOffsetY = (touchY - showLocation[1]).toInt()
    }

    private fun getScreenLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * TOP or START gravity makes x and y count from the top-left corner, matching
     * getLocationOnScreen. FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows
     * behind it, and FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges.
     */
    private fun createLayoutParams(view: View?): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.token = view!!.windowToken
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        layoutParams.gravity = Gravity.TOP or Gravity.START
        return layoutParams
    }

    /**
     * Any exception from removeView is swallowed, for example when the view is no longer attached.
     * dragView and windowManager keep their values after removal.
     */
    fun removeDragView() {
        if (dragView != null && windowManager != null) {
            try {
                windowManager!!.removeView(dragView)
            } catch (e: Exception) {
            }
        }
    }


    /**
     * x and y are the current touch point in screen coordinates, and subtracting the stored
     * offsets keeps the same spot of the snapshot under the finger.
     */
    fun updatePosition(x: Int, y: Int) {
        if (dragView == null) {
            return
        }
        layoutParams?.x = x - touchOffsetX
        layoutParams?.y = y - touchOffsetY
        windowManager?.updateViewLayout(dragView, layoutParams)
    }

    /**
     * Unlike updatePosition, x and y here are the target top-left corner itself, with no touch
     * offset applied. Each axis moves from its current value to the target over 300 ms on its own
     * animator, and both animators write into the same params object.
     */
    fun updateView2(x: Int, y: Int, reuseAnimators: Boolean = false, endCallback: () -> Unit) {
        if (dragView == null || layoutParams == null) {
            return
        }
        val params = layoutParams!!
        // Retargets the existing animators so they run from the current position to the new
        // target. No listeners are added here, so the endCallback passed to this call is never
        // invoked by this branch.
        if (reuseAnimators && (animatorX != null || animatorY != null)) {
            animatorX?.setFloatValues(params.x.toFloat(), x.toFloat())
            if (animatorX?.isRunning != true) {
                animatorX?.start()
            }

            animatorY?.setFloatValues(params.y.toFloat(), y.toFloat())
            if (animatorY?.isRunning != true) {
                animatorY?.start()
            }
            return
        }
        animatorX = ValueAnimator.ofFloat(params.x.toFloat(), x.toFloat())
        // The callback runs once both the x and y animations have ended
        val animationEnds = Ref.IntRef()
        animatorX?.apply {
            duration = 300L
            addUpdateListener { animation ->
                try {
                    if (dragView != null) {
                        // Values are rounded rather than truncated, so the window ends exactly on
                        // the target pixel.
                        params.x = (animation.animatedValue as Float).roundToInt()
                        windowManager?.updateViewLayout(dragView, params)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (++animationEnds.element == 2) {
                        endCallback()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
        // Like the x animator, this writes into the shared params, so each frame's
        // updateViewLayout call also carries the latest value from the other axis.
        animatorY = ValueAnimator.ofFloat(params.y.toFloat(), y.toFloat()).apply {
            duration = 300L
            addUpdateListener { animation ->
                try {
                    if (dragView != null) {
                        params.y = (animation.animatedValue as Float).roundToInt()
                        windowManager?.updateViewLayout(dragView, params)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (++animationEnds.element == 2) {
                        endCallback()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

}
