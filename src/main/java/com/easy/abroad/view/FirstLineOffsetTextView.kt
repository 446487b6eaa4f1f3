package com.easy.abroad.view

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FirstLineOffsetTextView : AppCompatTextView {

    /**
     * Indent in pixels; at density 2.0 it is 20 * 2 = 40px.
     */
    private var indent = 0

    constructor(context: Context?) : super(context!!) {
        computeIndent()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        computeIndent()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        computeIndent()
    }

    fun computeIndent() {
        indent = (20 * resources.displayMetrics.density).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        // 考虑到上层使用样式情况，每次绘制时，刷新画笔属性
        paint.color = currentTextColor
        paint.drawableState = drawableState

        val text = this.text
        val layout = this.layout
        // Nothing is drawn until the TextView has text and a measured layout.
        if (text == null || layout == null) {
            return
        }

        val lineCount = layout.lineCount
        if (lineCount <= 0) {
            return
        }

        val lineStart = layout.getLineStart(0)
        val lineEnd = layout.getLineEnd(0)

        val availableWidth = width - indent - paddingRight
        val ellipsis = TextUtils.ellipsize(
            text.subSequence(lineStart, lineEnd),
            paint,
            availableWidth.toFloat(),
            TextUtils.TruncateAt.END
        )
        // The ellipsized length, less the ellipsis glyph when one was added, is used as a character
        // count into the original text. The first line therefore draws raw characters, never the
        // ellipsis glyph.
        val firstLineEndOffset = if (TextUtils.equals(ellipsis, text.subSequence(lineStart, lineEnd))) {
            // For example, if 24 characters of a 30-character line fit, ellipsize returns 25
            // characters including the ellipsis, so the first line draws 24.
            ellipsis.length
        } else {
            (ellipsis.length - 1).coerceAtLeast(0)
        }
        canvas.save()
        canvas.translate(indent.toFloat(), 0f)
        // includepad is false here and true for the rest layout below.
        val firstLineLayout = StaticLayout(
            text.subSequence(lineStart, lineStart + firstLineEndOffset),
            paint,
            availableWidth,
            Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier,
            lineSpacingExtra,
            false
        )
        firstLineLayout.draw(canvas)
        canvas.restore()

        if (lineCount > 1) {
            val lineTop = layout.getLineBottom(0)
            val lineWidth = width - paddingLeft - paddingRight
            // With maxLines 3 and a lineWidth of 500px, the rest is ellipsized as one run to 2 *
            // 500 = 1000px, which only approximates two wrapped lines.
            val restLineCount = maxLines - 1
            var restContent = text.subSequence((lineStart + firstLineEndOffset), text.length)
            if (restLineCount > 0) {
                restContent =
                    TextUtils.ellipsize(
                        restContent,
                        paint,
                        restLineCount.toFloat() * lineWidth,
                        ellipsize
                    )
            }
            canvas.save()
            canvas.translate(0f, lineTop.toFloat())
            val restLineLayout = StaticLayout(
                restContent,
                paint,
                lineWidth,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true
            )
            restLineLayout.draw(canvas)
            canvas.restore()
        }
    }
}
