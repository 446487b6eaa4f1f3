/*
 * Draws a rounded bar: first a full-size rounded rectangle in borderColor, then, when progress is
 * above zero, an inset rounded rectangle in progressColor whose right edge scales with progress.
 * Setting progress or progressColor invalidates the view so onDraw repaints. setProgressInAnimator
 * animates progress through that same setter.
 */
package com.easy.abroad.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.easy.abroad.R

// 自定义视图：增强版进度条
class ProgressViewKit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 进度值，范围0-100
    var progress: Int = 0
        set(value) {
            // progress is not clamped here; values outside 0 to 100 reach onDraw as they are.
            field = value
            invalidate()
        }

    // 绘图使用的画笔
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    // 圆角半径
    private val radius: Float = context.resources.getDimensionPixelSize(R.dimen.progress_radius).toFloat()

    // 内部进度条的边距
    private val innerMargin: Int = context.resources.getDimensionPixelSize(R.dimen.progress_inner_margin)

    // 边框颜色
    @ColorInt
    private val borderColor: Int = ContextCompat.getColor(context, R.color.colorBorder)

    // 进度颜色
    @ColorInt
    var progressColor: Int = ContextCompat.getColor(context, R.color.colorPrimary)
        set(value) {
            field = value
            invalidate()
        }

    // 初始化视图，读取XML属性
    init {
        // Without XML attributes both values keep their initializer defaults.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressViewKit)
            // Indices 0 and 1 are positions in R.styleable.ProgressViewKit. Progress
            // defaults to 0, and the color defaults to colorPrimary.
            progress = ta.getInt(0, 0)
            progressColor = ta.getColor(1, progressColor)
            // Recycled only after both reads, since the TypedArray must not be used after recycle.
            ta.recycle()
        }
    }

    // 绘制进度条
    override fun onDraw(canvas: Canvas) {
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()

        // 绘制外部边框
        paint.color = borderColor
        val outerRect = RectF(0f, 0f, w, h)
        canvas.drawRoundRect(outerRect, radius, radius, paint)

        // 绘制进度内部
        if (progress > 0) {
            paint.color = progressColor
            // Example: width 200, innerMargin 4, progress 50 gives a right edge of (200 - 4) * 0.5
            // = 98; at 100 it is 196, leaving the same 4 px margin as on the left.
            val innerRect = RectF(
                innerMargin.toFloat(),
                innerMargin.toFloat(),
                (w - innerMargin) * (progress.toFloat() / 100),
                h - innerMargin
            )
            canvas.drawRoundRect(innerRect, radius, radius, paint)
        }
    }

    // 带动画地设置进度条
    fun setProgressInAnimator(progress: Int, duration: Long = 500) {
        // The animator finds the Kotlin setter setProgress by the property name and starts from
        // the current value, so each frame redraws through invalidate.
        val animator = ObjectAnimator.ofInt(this, "progress", this.progress, progress)
            .setDuration(duration)
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }
}
