/*
 * Kotlin extensions for view animation. One wraps ViewPropertyAnimatorCompat callbacks in three
 * lambdas. The other builds a ValueAnimator that moves a view's width, height and right margin
 * from their current values toward targets. It captures the start values when it is created, and
 * applySizeChange recomputes the layout params from them on every frame.
 */
@file:JvmName("AnimatorKtxKt")

package com.easy.abroad.ktx

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener

/**
 * 动画监听的扩展函数
 */
fun ViewPropertyAnimatorCompat.animateWithListeners(
    onEnd: (View) -> Unit = {},
    onStart: (View) -> Unit = {},
    onCancel: (View) -> Unit = {}
): ViewPropertyAnimatorCompat {
    // Replaces any listener already set on this animator; each callback left out defaults to an
    // empty lambda.
    return this.setListener(object : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {
            onStart(view)
        }

        override fun onAnimationEnd(view: View) {
            onEnd(view)
        }

        override fun onAnimationCancel(view: View) {
            onCancel(view)
        }
    })
}

/**
 * 创建从源尺寸到目标尺寸的渐变动画
 *
 * @param targetWidth 目标宽度（px）
 * @param targetHeight 目标高度（px）
 * @param targetMarginLeft 目标右边距（px）
 * @return 返回配置好的 ValueAnimator 对象
 */
fun View.sizeChangeAnimator(
    targetWidth: Int,
    targetHeight: Int,
    targetMarginLeft: Int
): ValueAnimator {
    // 获取初始参数
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    // Start values are read now, not when the animation starts. The view must already be laid out,
    // because width and height are 0 before layout, and it should not be resized before the
    // animation runs. The cast above throws if the params are not margin params.
    val sourceWidth = this.width
    val sourceHeight = this.height
    val sourceRightMargin = layoutParams.marginEnd

    // 创建动画
    return ValueAnimator.ofFloat(0f, 1f).apply {
        // The returned animator is neither started nor given a duration; the caller does both. Its
        // value runs from 0 to 1 and serves as the fraction.
        addUpdateListener { animator ->
            applySizeChange(
                sourceWidth, targetWidth,
                sourceHeight, targetHeight,
                sourceRightMargin, targetMarginLeft,
                layoutParams,
                this@sizeChangeAnimator,
                animator
            )
        }
    }
}

private fun applySizeChange(
    sourceWidth: Int, targetWidth: Int,
    sourceHeight: Int, targetHeight: Int,
    sourceRightMargin: Int, targetLeftMargin: Int,
    layoutParams: ViewGroup.MarginLayoutParams,
    view: View,
    animator: ValueAnimator
) {
    // Linear interpolation, source - (source - target) * fraction, truncated by toInt: a width of
    // 200 moving toward 100 gives 150 at fraction 0.5.
    val fraction = animator.animatedValue as Float
    layoutParams.width = (sourceWidth - (sourceWidth - targetWidth) * fraction).toInt()
    layoutParams.height = (sourceHeight - (sourceHeight - targetHeight) * fraction).toInt()
    layoutParams.rightMargin =
        (sourceRightMargin - (sourceRightMargin - targetLeftMargin) * fraction).toInt()
    // Reassigning the params makes the view lay out again, so each frame's values show.
    view.layoutParams = layoutParams
}
