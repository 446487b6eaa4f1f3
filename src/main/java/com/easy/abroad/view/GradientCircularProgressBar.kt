/*
 * Draws a circular progress ring: a full light-gray track, with a clockwise arc on top whose sweep
 * is proportional to a 0–100 progress value and whose color is a sweep gradient between two color
 * resources. The setters change paint state or progress and then call invalidate. onDraw rebuilds
 * the square bounds and the gradient from the current size on every pass.
 */
package com.easy.abroad.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.easy.abroad.R
import kotlin.math.min

class GradientCircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 20f
        color = Color.LTGRAY
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 20f
        // Shader is set in onDraw after view size is known.
    }

    /**
     * Kept next to the paints because onDraw insets the arc by half of this width.
     */
    private var strokeWidth = 20f

    /**
     * Sets the stroke width of the background track.
     * Also updates the progress arc paint so both share the same stroke.
     */
    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        backgroundPaint.strokeWidth = width
        progressPaint.strokeWidth = width
        invalidate()
    }

    fun setTheBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    private var progress = 0 // 0 to 100

    private val arcBounds = RectF()

    fun setProgress(value: Int) {
        progress = value
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Uses the shorter side so the ring stays a circle; in a 200×120 view it fits a 120 square
        // anchored at the top-left.
        val size = min(width.toFloat(), height.toFloat())
        // A stroke is centred on its path, so an inset of half its width keeps the whole stroke
        // inside the view; with the default 20, the arc bounds run from 10 to 110.
        val padding = strokeWidth / 2
        arcBounds.set(padding, padding, size - padding, size - padding)

        // Draw background circle
        canvas.drawArc(arcBounds, 0f, 360f, false, backgroundPaint)

        // Set up gradient shader
        val gradient = SweepGradient(
            size / 2,
            size / 2,
            intArrayOf(
                context.getColor(R.color.progress_blue_start), // 开始颜色
                context.getColor(R.color.progress_blue_end)     // 结束颜色
            ),
            floatArrayOf(0f, 1f)
        )
        progressPaint.shader = gradient

        // Draw progress arc
        val sweepAngle = (progress / 100f) * 360f
        // Progress 25 gives 90 degrees, a quarter ring starting at the 3 o'clock position, where
        // the sweep gradient also begins.
        canvas.drawArc(arcBounds, 0f, sweepAngle, false, progressPaint)
    }
}
