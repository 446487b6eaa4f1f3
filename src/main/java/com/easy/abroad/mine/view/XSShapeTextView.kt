/*
 * Draws the text view's background as a rectangle with fill color, stroke and corner radius, taken
 * from XML attributes or set later through properties. The init block reads the radius first, then
 * whichever colors and stroke width are present. Each of those three setters redraws through
 * applyShape when its value changes, and applyShape rebuilds the shape from all four current
 * values.
 */
package com.easy.abroad.mine.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.easy.abroad.R

class XSShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var shapeColor: Int = 0
        set(value) {
            // Equal values return early, so assigning the default 0 never triggers a redraw.
            if (field == value) {
                return
            }
            field = value
            applyShape()
        }

    var shapeStrokeColor: Int = 0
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

    /**
     * Has no setter hook, so a new radius shows only after the next change to one of the three
     * properties above.
     */
    var cornerRadius: Float = 0f

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.XSShapeTextView,
            0,
            0
        )
        // Attribute indices within the styleable: 0 corner radius, 1 color, 2 stroke color, 3 stroke width
        cornerRadius = array.getDimensionPixelSize(
            0,
            0
        ).toFloat()
        // The radius is read before the colors so that the first applyShape call already uses it.
        // If none of these attributes is present, the existing background is left untouched.
        if (array.hasValue(1)) {
            shapeColor = array.getColor(
                1,
                0
            )
        }
        if (array.hasValue(2)) {
            shapeStrokeColor = array.getColor(
                2,
                0
            )
        }

        if (array.hasValue(3)) {
            shapeStrokeWidth = array.getDimensionPixelSize(
                3,
                0
            )
        }
        array.recycle()
    }

    private fun applyShape() {
        // Reuses the current background when it is already a GradientDrawable, so settings not
        // overwritten below are kept. Otherwise a new drawable replaces the background.
        val drawable = background as? GradientDrawable ?: GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.color = ColorStateList.valueOf(shapeColor)
        drawable.cornerRadius = cornerRadius
        drawable.setStroke(shapeStrokeWidth, shapeStrokeColor)
        background = drawable
    }
}
