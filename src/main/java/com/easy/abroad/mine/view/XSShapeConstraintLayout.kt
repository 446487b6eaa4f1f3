/*
 * Draws a rectangular GradientDrawable background for a ConstraintLayout from a fill color, a
 * stroke width and color, and either one radius for all corners or four separate corner radii.
 * Changing the fill color, stroke width or stroke color rebuilds the background through
 * applyShape. The radius fields are plain properties that only take effect on the next applyShape.
 * The init block reads the radii before the color and stroke attributes, so the radii are in place
 * when one of those triggers applyShape.
 */
package com.easy.abroad.mine.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.abroad.R

class XSShapeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * A positive value wins over the four per-corner radii in applyRadii. Zero or below selects
     * the per-corner radii.
     */
    var cornerRadius: Float = 0F

    var leftTopRadius: Float = 0F
    var leftBottomRadius: Float = 0F
    var rightTopRadius: Float = 0F
    var rightBottomRadius: Float = 0F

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
        // Attribute indices: 0 corner radius, 1-4 single corner radii, 5 color, 6 stroke color, 7 stroke width
        context.obtainStyledAttributes(attrs, R.styleable.XSShapeConstraintLayout, 0, 0)
            .apply {
                // Rounded to whole pixels, unlike the per-corner radii below, which keep
                // fractional values.
                cornerRadius = getDimensionPixelSize(0, 0).toFloat()
                // Index order differs from corner order: 3 is left-top, 1 left-bottom, 4 right-top
                // and 2 right-bottom.
                leftTopRadius = getDimension(3, 0F)
                leftBottomRadius = getDimension(1, 0F)
                rightTopRadius = getDimension(4, 0F)
                rightBottomRadius = getDimension(2, 0F)

                // If none of 5, 6 or 7 is set, or each set value equals the current 0, applyShape
                // never runs during construction and any XML background stays as it is.
                if (hasValue(5)) {
                    shapeColor = getColor(5, 0)
                }
                if (hasValue(6)) {
                    shapeStrokeColor = getColor(6, 0)
                }
                if (hasValue(7)) {
                    shapeStrokeWidth = getDimensionPixelSize(7, 0)
                }
            }
            .recycle()
    }

    fun applyRadii(shape: GradientDrawable) {
        if (cornerRadius > 0) {
            shape.cornerRadius = cornerRadius
        } else {
            // GradientDrawable takes x and y radius pairs clockwise from the top-left, so each
            // corner's value appears twice. For example, leftTop 8 with all others 0 rounds only
            // the top-left corner.
            shape.cornerRadii = floatArrayOf(
                leftTopRadius,
                leftTopRadius,
                rightTopRadius,
                rightTopRadius,
                rightBottomRadius,
                rightBottomRadius,
                leftBottomRadius,
                leftBottomRadius
            )
        }
    }


    fun applyShape() {
        // An existing GradientDrawable background is edited directly as the same instance. Any
        // other background is replaced by a new drawable.
        val shape = ((background as? GradientDrawable) ?: run {
            GradientDrawable()
        })
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(ColorStateList.valueOf(shapeColor))
        shape.setStroke(shapeStrokeWidth, shapeStrokeColor)
        applyRadii(shape)
        setBackgroundDrawable(shape)
    }

}
