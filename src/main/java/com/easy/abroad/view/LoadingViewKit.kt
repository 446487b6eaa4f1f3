/*
 * An image view that spins its drawable continuously while it is visible and attached to a window.
 * The running flag and the animator field together make sure at most one rotation animator is
 * started. Visibility changes on the view itself, changes on its ancestors, and attach or detach
 * each start or stop that animator.
 */
package com.easy.abroad.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.easy.abroad.R

class LoadingViewKit : AppCompatImageView {
    constructor(context: Context): this(context,null)
    constructor(context: Context, attrs: AttributeSet?): this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context,attrs,defStyleAttr) {
        // The drawable comes from attribute index 0 of the LoadingViewKit styleable; when it is
        // absent or there are no attrs, ic_loading is used.
        val drawable = if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs,R.styleable.LoadingViewKit)
            val sourceDrawable = a.getDrawable(0)
            a.recycle()
            sourceDrawable
        } else null

        if (drawable != null) {
            setImageDrawable(drawable)
        } else {
            setImageResource(R.mipmap.ic_loading)
        }
        startRotation()
    }

    /**
     * True from the moment startRotation creates an animator until stopRotation clears it.
     */
    private var running = false

    /**
     * Starts only when not already running and this view's own visibility is VISIBLE. Each loop
     * rotates from 0 to 359 degrees linearly over 1500 ms and repeats without end.
     */
    fun startRotation() {
        if (!running && isVisible) {
            running = true
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(this,"rotation",0f,359f).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    duration = 1500
                    start()
                }
            }
        }
    }

    /**
     * After cancel the view keeps its current angle; the next start begins again from 0 with a new
     * animator.
     */
    fun stopRotation() {
        animator?.apply {
            cancel()
        }
        animator = null
        running = false
    }
    private var animator: ObjectAnimator? = null

    /**
     * Any state other than VISIBLE, so both INVISIBLE and GONE, stops the animator.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startRotation()
        } else {
            stopRotation()
        }
    }

    /**
     * The view's own changes are already handled in setVisibility. For an ancestor change, isShown
     * checks the whole parent chain to decide whether to spin.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView !== this) {
            if (isShown) startRotation() else stopRotation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startRotation()
    }

    /**
     * The animator stops before the view leaves the window, so no rotation keeps running on a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        stopRotation()
        super.onDetachedFromWindow()
    }
}
