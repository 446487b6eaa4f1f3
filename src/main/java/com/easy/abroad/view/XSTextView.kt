/*
 * Draws a rounded, optionally stroked background behind a text view from XML attributes or from
 * properties set in code. init reads the colors, their alphas, corner radii and stroke settings,
 * then marks the view configured. updateBackground then passes the stored colors through withAlpha
 * and installs the drawable from buildBackground. That drawable is either one GradientDrawable or
 * a StateListDrawable with separate drawables for disabled, pressed, selected and
 * pressed-and-selected states, each created lazily and reused on every rebuild. Focus changes,
 * layout passes and setSelected each trigger a rebuild.
 */
package com.easy.abroad.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.appcompat.widget.AppCompatTextView
import com.easy.abroad.R
import com.easy.abroad.core.ktx.data.bean.orDefault
import com.easy.abroad.ktx.unboxOrDefault
import com.easy.abroad.ktx.withAlpha
import com.easy.abroad.view.ext.getColorOrDefault
import com.easy.abroad.view.ext.getColorOrNull
import com.easy.abroad.view.ext.toPixelSize

/**
 * 为文本提供背景
 */
class XSTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    @ColorInt
    var backColor = 0

    @FloatRange(from = 0.0, to = 1.0)
    var backColorAlpha = 1f

    @ColorInt
    var backDisableColor: Int? = null

    @FloatRange(from = 0.0, to = 1.0)
    var backDisableColorAlpha = 1f

    @ColorInt
    var backPressColor: Int? = null

    @FloatRange(from = 0.0, to = 1.0)
    var backPressColorAlpha = 1f

    @ColorInt
    var backSelectedColor: Int? = null

    @FloatRange(from = 0.0, to = 1.0)
    var backSelectColorAlpha = 1f
    var radius = 0f
    var leftTopRadius = 0f
    var leftBottomRadius = 0f
    var rightTopRadius = 0f
    var rightBottomRadius = 0f

    var strokeWidth = 0f
    var strokeSelectedWidth: Float? = null

    @ColorInt
    var strokeColor: Int? = null

    @FloatRange(from = 0.0, to = 1.0)
    var strokeColorAlpha = 1f
    @ColorInt
    var strokePressColor: Int? = null
    @ColorInt
    var strokeSelectedColor: Int? = null
    @FloatRange(from = 0.0, to = 1.0)
    var strokeSelectColorAlpha = 1f


    private val backDrawableLazy = lazy {
        GradientDrawable()
    }
    private val backDrawable: GradientDrawable by backDrawableLazy

    private val backDisableDrawableLazy = lazy {
        GradientDrawable()
    }
    private val backDisableDrawable: GradientDrawable by backDisableDrawableLazy

    private val backPressDrawableLazy = lazy {
        GradientDrawable()
    }
    private val backPressDrawable: GradientDrawable by backPressDrawableLazy

    private val backSelectedDrawableLazy = lazy {
        GradientDrawable()
    }
    private val backSelectedDrawable: GradientDrawable by backSelectedDrawableLazy

    private val backPressSelectedDrawableLazy = lazy {
        GradientDrawable()
    }
    private val backPressSelectedDrawable: GradientDrawable by backPressSelectedDrawableLazy

    /**
     * Stays false while the superclass constructor runs, because this class's fields are
     * initialized only afterwards; an overridden hook called from there returns from
     * updateBackground before touching the lazy drawables, which do not exist yet.
     */
    private var configured = false

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.XSTextView, 0, 0)

        // Attributes are read by position in the XSTextView styleable array, so each index here
        // must keep matching that array's order.
        backColor = typedArray.getColorOrDefault(0, 0)
        backColorAlpha = typedArray.getFloat(1, 1f)

        backDisableColor =
            typedArray.getColorOrNull(2)
        backDisableColorAlpha =
            typedArray.getFloat(3, 1f)

        backPressColor = typedArray.getColorOrNull(4)
        backPressColorAlpha = typedArray.getFloat(5, 1f)

        // Read through getColorOrDefault with 0 as the default, unlike the disable and press
        // colors, which are read through getColorOrNull.
        backSelectedColor = typedArray.getColorOrDefault(6, 0)
        backSelectColorAlpha = typedArray.getFloat(7, 1f)

        // A positive radius overrides the four corner radii in applyCornerRadius; it is rounded to
        // whole pixels, while the corner values are not.
        radius = typedArray.getDimensionPixelSize(8, 0).toFloat()
        leftTopRadius = typedArray.getDimension(11, 0f)
        leftBottomRadius = typedArray.getDimension(9, 0f)
        rightTopRadius = typedArray.getDimension(12, 0f)
        rightBottomRadius = typedArray.getDimension(10, 0f)
        strokeWidth = typedArray.getDimension(26, 0f)

        // NaN as the default tells a missing attribute apart from an explicit 0, leaving
        // strokeSelectedWidth null so the selected stroke falls back to strokeWidth.
        val strokeSelectedWidth = typedArray.getDimension(25, Float.NaN)
        if (!strokeSelectedWidth.isNaN()) {
            this.strokeSelectedWidth = strokeSelectedWidth
        }

        strokeColor = typedArray.getColorOrNull(20)
        strokeColorAlpha = typedArray.getFloat(21, 1f)
        strokeSelectedColor = typedArray.getColorOrNull(23)
        strokeSelectColorAlpha = typedArray.getFloat(24, 1f)
        strokePressColor = typedArray.getColorOrNull(22)
        typedArray.recycle()

        configured = true
    }

    fun buildBackground(): Drawable {
        backDrawable.setColor(backColor)
        val strokeColor = this.strokeColor
        if (null != strokeColor) {
            // With no stroke color, the default drawable gets no stroke, whatever strokeWidth is.
            backDrawable.setStroke(strokeWidth.toPixelSize(), strokeColor, 0f, 0f)
        }
        applyCornerRadius(backDrawable)

        // The single drawable is returned only when both the selected and the disable colors are
        // null.
        if (null == backSelectedColor && null == backDisableColor) {
            return backDrawable
        }

        // StateListDrawable uses the first entry whose states match, so the order of addState
        // calls sets priority: e.g. a disabled, selected, unpressed view shows the disable
        // drawable when a disable color exists, otherwise the selected one.
        val stateListDrawable = StateListDrawable()
        //默认状态
        stateListDrawable.addState(
            intArrayOf(
                -android.R.attr.state_pressed,
                -android.R.attr.state_selected,
                android.R.attr.state_enabled
            ), backDrawable
        )

        //不可用状态
        backDisableColor?.let { disableColor ->
            backDisableDrawable.setColor(disableColor)
            applyCornerRadius(backDisableDrawable)
            stateListDrawable.addState(
                intArrayOf(
                    -android.R.attr.state_enabled
                ), backDisableDrawable
            )
        }

        //可用状态且按下时
        val backPressColor = backPressColor.unboxOrDefault(backColor)
        // strokePressColor stays null whenever strokeColor is null, so the pressed drawable then
        // has no stroke either.
        val strokePressColor = if (null != strokeColor) this@XSTextView.strokePressColor.unboxOrDefault(strokeColor) else null
        backPressDrawable.setColor(backPressColor)
        if (null != strokePressColor) {
            backPressDrawable.setStroke(strokeWidth.toPixelSize(), strokePressColor, 0f, 0f)
        }
        applyCornerRadius(backPressDrawable)
        stateListDrawable.addState(
            intArrayOf(
                android.R.attr.state_pressed,
                -android.R.attr.state_selected,
                android.R.attr.state_enabled
            ), backPressDrawable
        )

        //选中时
        if (null != backSelectedColor) {
            // The selected drawable always gets a stroke: its width is strokeSelectedWidth with
            // strokeWidth as the default, and its color is strokeSelectedColor with strokeColor
            // and then 0 as defaults to unboxOrDefault.
            backSelectedDrawable.setColor(backSelectedColor!!)
            backSelectedDrawable.setStroke(
                this.strokeSelectedWidth.orDefault(this.strokeWidth).toPixelSize(),
                this.strokeSelectedColor.unboxOrDefault(strokeColor.unboxOrDefault(0)), 0f, 0f
            )
            applyCornerRadius(backSelectedDrawable)
            stateListDrawable.addState(
                intArrayOf(
                    -android.R.attr.state_pressed,
                    android.R.attr.state_selected
                ),
                backSelectedDrawable
            )
        }

        //选中且按下时
        this.backPressColor?.let { backPressColor ->
            backPressSelectedDrawable.setColor(backPressColor)
            // This block runs only when the property backPressColor is non-null, because it reads
            // this.backPressColor rather than the local of the same name computed above; its
            // stroke color defaults to the local strokePressColor, then 0.
            backPressSelectedDrawable.setStroke(
                this.strokeSelectedWidth.orDefault(this.strokeWidth).toPixelSize(),
                this.strokeSelectedColor.unboxOrDefault(strokePressColor.unboxOrDefault(0)),
                0f,
                0f
            )
            applyCornerRadius(backPressSelectedDrawable)
            stateListDrawable.addState(
                intArrayOf(
                    android.R.attr.state_pressed,
                    android.R.attr.state_selected
                ),
                backPressSelectedDrawable
            )
        }

        //其余状态
        stateListDrawable.addState(intArrayOf(), backDrawable)

        // The empty-state entry added last matches any state no earlier entry took, e.g. a
        // disabled, unselected view with no disable color shows backDrawable.
        return stateListDrawable
    }

    fun applyCornerRadius(drawable: GradientDrawable) {
        if (radius > 0f) {
            drawable.cornerRadius = radius
        } else {
            // GradientDrawable takes an x and a y radius for each corner in the order top-left,
            // top-right, bottom-right, bottom-left; e.g. leftTopRadius 8 with the rest 0 rounds
            // only the top-left corner.
            drawable.cornerRadii = floatArrayOf(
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

    fun updateBackground() {
        if (!configured) return
        // A backColor of 0 is left as it is, and strokePressColor and strokeSelectedColor are used
        // as stored. The other colors are overwritten with their withAlpha results, so every later
        // call passes the already adjusted values to withAlpha again.
        if (0 != backColor) {
            backColor = backColor.withAlpha(backColorAlpha)
        }
        backDisableColor = backDisableColor?.withAlpha(backDisableColorAlpha)
        backPressColor = backPressColor?.withAlpha(backPressColorAlpha)
        backSelectedColor = backSelectedColor?.withAlpha(backSelectColorAlpha)
        strokeColor = strokeColor?.withAlpha(strokeColorAlpha)
        background = buildBackground()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        updateBackground()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateBackground()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateBackground()
    }
}
