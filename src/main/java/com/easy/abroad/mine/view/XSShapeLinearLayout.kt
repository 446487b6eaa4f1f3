/*
 * Gives a LinearLayoutCompat a rectangular GradientDrawable background built from one corner
 * radius, a fill color and a stroke width and color. Changing the fill color, stroke width or
 * stroke color calls applyShape, which edits the current GradientDrawable background or creates
 * one. cornerRadius is a plain field that only takes effect on the next applyShape. The class is
 * open, so subclasses inherit this behavior.
 */
package com.easy.abroad.mine.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import com.easy.abroad.R

open class XSShapeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 0F

    @ColorInt
    var shapeColor: Int = 0
        set(value) {
            if (field == value) {
                return
            }
            field = value
            applyShape()
        }

    var shapeStrokeWidth: Int = 0
        set(value) {
            if (field == value) {
                return
            }
            field = value
            applyShape()
        }

    @ColorInt
    var shapeStrokeColor: Int = 0
        set(value) {
            if (field == value) {
                return
            }
            field = value
            applyShape()
        }

    init {
        // Attribute indices: 0 corner radius, 1 color, 2 stroke color, 3 stroke width
        context.obtainStyledAttributes(attrs, R.styleable.XSShapeLinearLayout, 0, 0)
            .apply {
                // Read before the color and stroke attributes so the radius is already set when
                // one of them triggers applyShape. The value is rounded to whole pixels.
                cornerRadius = getDimensionPixelSize(0, 0).toFloat()
                // An XML value equal to the current field, 0, does not call applyShape, since the
                // setter skips unchanged values.
                if (hasValue(1)) {
                    shapeColor = getColor(1, 0)
                }
                if (hasValue(2)) {
                    shapeStrokeColor = getColor(2, 0)
                }
                if (hasValue(3)) {
                    shapeStrokeWidth = getDimensionPixelSize(3, 0)
                }
            }
            .recycle()
    }


    fun applyShape() {
        val shape = ((background as? GradientDrawable) ?: run {
            GradientDrawable()
        })
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(ColorStateList.valueOf(shapeColor))
        // There are no per-corner radii here. A radius of 0 gives square corners.
        shape.cornerRadius = cornerRadius
        shape.setStroke(shapeStrokeWidth, shapeStrokeColor)
        setBackgroundDrawable(shape)
    }

}
