/*
 * Animates bottomLayout's height between 1 pixel and its natural height when itemView is clicked,
 * and rotates ivArrow to match. The natural height is measured once at construction with
 * unspecified specs. toggle animates from the current height, and the end listener snaps the
 * height and arrow to the final state. setExpanded applies a state at once, with no animation or
 * callback.
 */
package com.easy.abroad.mine.helper

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.ktx.setClickListenerDelayed

/**
 * 负责处理 itemView 的展开动画和 UI 状态
 */
class ExpandController(
    val itemView: View,
    val ivArrow: View,
    private val bottomLayout: View,
    val userClickExpandCallback: (Boolean) -> Unit = {}
) {

    // Fixed at construction, so later content changes in bottomLayout do not change the expanded
    // height.
    private val expandHeight: Int
    // Created on first toggle and shared by every animator that toggle starts.
    private val animatorListener: Animator.AnimatorListener by lazy {
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                applyExpandedState()
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        }
    }

    private var expanded: Boolean = false

    private var animator: Animator? = null

    init {
        itemView.setClickListenerDelayed { toggle() }
        bottomLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        expandHeight = bottomLayout.measuredHeight
    }

    fun toggle() {
        expanded = !expanded
        userClickExpandCallback(expanded)
        // Starting from the live height lets a toggle during a running animation continue from
        // where the layout is. The collapsed target is 1, not 0.
        val start = bottomLayout.height
        val end = if (expanded) expandHeight else 1
        LogUtils.dTag("UpgradeApp", "checkStartBottomLayoutAnimation   startValue:$start endValue:$end expandHeight:${expandHeight}--- --->>>")
        animator = ValueAnimator.ofInt(start, end).apply {
            duration = 100
            interpolator = AccelerateInterpolator()
            addUpdateListener(::updateHeightFromAnimator)
            addListener(animatorListener)
            start()
        }
    }

    // Returns without work when the state already matches. Unlike toggle, it does not notify
    // userClickExpandCallback.
    fun setExpanded(isExpanded: Boolean) {
        if (expanded == isExpanded) return
        expanded = isExpanded
        applyExpandedState()
    }

    // Reassigning layoutParams requests a new layout, so each animated value is drawn.
    private fun updateHeightFromAnimator(animation: ValueAnimator) {
        bottomLayout.layoutParams = bottomLayout.layoutParams.also { params ->
            params.height = animation.animatedValue as Int
        }
    }

    private fun applyExpandedState() {
        if (expanded) {
            ivArrow.rotation = 180f
        } else {
            ivArrow.rotation = 0f
        }
        bottomLayout.layoutParams = bottomLayout.layoutParams.also { params ->
            params.height = if (expanded) expandHeight else 1
        }
    }
}
