package com.easy.abroad.common.view.state

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.StyleableRes
import com.easy.abroad.R
import com.easy.abroad.core.ktx.data.bean.orDefault
import kotlin.math.max

open class StateDrawableBuilder(
    val context: Context,
    val view: View,
    val attrs: AttributeSet?
) {

    /**
     * Unset integer property value.
     */
    private val unsetValue = 10086

    /**
     * Solid color of the view.
     */
    @ColorInt
    var solidColor = 0

    /**
     * Solid color alpha override.
     */
    @FloatRange(from = 0.0, to = 1.0)
    var solidAlpha = 0f

    /**
     * Solid color of the disabled state.
     */
    @ColorInt
    var disabledColor: Int? = null

    /**
     * Solid color alpha override for the disabled state.
     */
    @FloatRange(from = 0.0, to = 1.0)
    var disabledAlpha = 0f

    /**
     * Solid color of the pressed state.
     */
    @ColorInt
    var pressedColor = unsetValue

    /**
     * Solid color alpha override for the pressed state.
     */
    @FloatRange(from = 0.0, to = 1.0)
    var pressedAlpha = 0f

    /**
     * Corner roundings for background drawable
     */
    var cornerRadius = 0f
    var topLeftRadius = 0f
    var bottomLeftRadius = 0f
    var topRightRadius = 0f
    var bottomRightRadius = 0f

    /**
     * Color of the stroke.
     */
    @ColorInt
    var strokeColor = unsetValue

    /**
     * Alpha override for the stroke color.
     */
    @FloatRange(from = 0.0, to = 1.0)
    var strokeAlpha = 0f

    /**
     * Alpha override for the stroke color of the selected state.
     */
    @FloatRange(from = 0.0, to = 1.0)
    var selectedStrokeAlpha = 0f

    /**
     * Color of the stroke while in the pressed state.
     */
    @ColorInt
    var pressedStrokeColor = unsetValue

    /**
     * Color of the select state.
     */
    @ColorInt
    var selectedColor = unsetValue

    /**
     * Whether the selected state is allowed, as read from XML.
     */
    var selectedStateAllowed = false

    /**
     * Color of the stroke while in the selected state.
     */
    @ColorInt
    var selectedStrokeColor = unsetValue

    /**
     * Alpha override for the alpha of the selection state.
     */
    @FloatRange(from = 0.0, to = 1.0)
    var selectedAlpha = 0f

    /**
     * Width of the stroke.
     */
    var strokeWidth = 0f

    /**
     * Width of the stroke in the selected state.
     */
    var selectedStrokeWidth: Float? = null

    /**
     * If > 0, a dashed stroke line is drawn.
     */
    var dashWidth = 0f

    /**
     * The distance between dashed stroke lines.
     */
    var dashGap = 0f

    /**
     * If true, then the ripple effect is enabled (for API >= 21)
     */
    var rippleEnabled = false

    /**
     * Each state drawable is created once and reused. Calling applyAlphas again reconfigures
     * the same instances instead of making new ones.
     */
    private val normalDrawable = lazy { GradientDrawable() }
    private val disabledDrawable = lazy { GradientDrawable() }
    private val pressedDrawable = lazy { GradientDrawable() }
    private val selectedDrawable = lazy { GradientDrawable() }
    private val pressedSelectedDrawable = lazy { GradientDrawable() }

    init {
        // Obtain data based on the XML attributes:
        if (attrs != null) {
            // Attributes are read by raw index into R.styleable.XSStateView. These indices must
            // stay in step with the declaration order of that styleable.
            val styledAttrs = context.obtainStyledAttributes(
                attrs,
                R.styleable.XSStateView,
                0,
                0
            )

            solidColor = styledAttrs.getColor(0, 0)
            solidAlpha = styledAttrs.getFloat(1, 0F)

            // hasValue separates "not given" (null, so no disabled state is added) from an
            // explicit color 0.
            disabledColor = styledAttrs.getOptionalColor(2)
            disabledAlpha = styledAttrs.getFloat(3, 0f)

            pressedColor = styledAttrs.getColor(4, unsetValue)
            pressedAlpha = styledAttrs.getFloat(5, 0F)

            // Selected color data:
            selectedColor = styledAttrs.getColor(6, unsetValue)
            selectedAlpha = styledAttrs.getFloat(7, 0F)
            selectedStateAllowed = styledAttrs.getBoolean(17, false)

            // Corner roundings attributes:
            cornerRadius = styledAttrs.getDimension(8, 0F)
            topLeftRadius = styledAttrs.getDimension(11, 0F)
            bottomLeftRadius = styledAttrs.getDimension(9, 0F)
            topRightRadius = styledAttrs.getDimension(12, 0F)
            bottomRightRadius = styledAttrs.getDimension(10, 0F)

            // Stroke attributes:
            strokeColor = styledAttrs.getColor(20, 0)
            strokeAlpha = styledAttrs.getFloat(21, 0F)

            // Pressed and selected stroke attributes:
            selectedStrokeAlpha = styledAttrs.getFloat(24, 0F)
            pressedStrokeColor = styledAttrs.getColor(22, unsetValue)
            selectedStrokeColor = styledAttrs.getColor(23, unsetValue)

            strokeWidth = styledAttrs.getDimension(26, 0F)
            // NaN is the default so that an absent attribute can be told apart from an explicit 0.
            // Only a present value sets selectedStrokeWidth.
            styledAttrs.getDimension(25, Float.NaN).also { layoutDimen ->
                if (!layoutDimen.isNaN()) selectedStrokeWidth = layoutDimen
            }
            dashWidth = styledAttrs.getDimension(14, 0f)
            dashGap = styledAttrs.getDimension(13, 0f)

            // Get the selection state from XML and set to the view:
            view.isSelected = styledAttrs.getBoolean(18, false)

            // The TypedArray must not be read after recycle(), so every attribute is read above
            // this line.
            styledAttrs.recycle()
        }

        // If no background specified, then use a transparent one:
        if (view.background == null) {
            view.setBackgroundColor(0)
        }

        // Make the view clickable when a pressed color is specified:
        if (pressedColor != unsetValue || pressedStrokeColor != unsetValue) {
            view.isClickable = true
        }
    }

    private fun applyCornerRadius(drawable: GradientDrawable) {
        // A positive uniform radius overrides all four per-corner values.
        if (cornerRadius > 0) {
            drawable.cornerRadius = cornerRadius
        } else {
            // cornerRadii takes x/y pairs, clockwise from top-left: top-left, top-right,
            // bottom-right, bottom-left.
            drawable.cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
            )
        }
    }

    private fun applyAlpha(@ColorInt color: Int,
                           @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        // A non-positive alpha means "no override". The sentinel is passed through so
        // colorOrDefault still sees it as unset. Because the alpha byte is replaced rather than
        // multiplied, applying it twice gives the same result. For example, alpha 0.5 gives 127
        // (0x7F), so 0xFFFF0000 becomes 0x7FFF0000.
        if (alpha <= 0f || color == unsetValue) return color
        // Clip alpha value from 0.0 to 1.0 and change range to 0 to 255
        return ((alpha.coerceAtMost(1f).coerceAtLeast(0f) * 255).toInt()).let {
            // Clear alpha bits and apply computed on the previous step value:
            color and 0x00FFFFFF or (it shl 24)
        }
    }

    fun colorOrDefault(@ColorInt color: Int, @ColorInt defaultValue: Int) =
        if (color == unsetValue) defaultValue else color

    @SuppressLint("ObsoleteSdkInt")
    private fun createBackground(): Drawable {
        normalDrawable().apply {
            // Set colors:
            setColor(solidColor)
            setStroke(strokeWidth.toStrokeWidth(), strokeColor, dashWidth, dashGap)
            applyCornerRadius(this)
        }

        return run {
            val sdkVersionOK = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            // With ripple on, only the normal drawable and the ripple colors are used. Disabled,
            // selected and stroke-state settings have no effect on this path.
            if (sdkVersionOK && rippleEnabled) {
                // If no pressed color is set, the ripple uses the solid color.
                val pressedOrFocusedColor = solidColor.let {
                    (pressedColor.takeIf { p -> p != unsetValue }) ?: it
                }

                val colorStateList = createColorStateList(solidColor, pressedOrFocusedColor)

                // Use the RippleDrawable for the API LOLLIPOP and higher:
                RippleDrawable(colorStateList, normalDrawable(), null)
            } else {
                // In case of no disabled, pressed etc colors specified, then just return normal state
                // drawable:
                if (pressedColor == unsetValue && pressedStrokeColor == unsetValue &&
                    selectedColor == unsetValue && selectedStrokeColor == unsetValue &&
                    disabledColor == null)
                    normalDrawable()
                else StateListDrawable().apply {
                    // Normal and disabled:
                    this.apply {
                        // StateListDrawable uses the first entry whose state spec matches, so the
                        // order of addState calls decides which drawable wins.
                        disabledColor?.let { disabledColor ->
                            disabledDrawable().apply {
                                setColor(disabledColor)
                                applyCornerRadius(this)
                            }
                            addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable())
                        }
                        addState(
                            intArrayOf(-android.R.attr.state_pressed, -android.R.attr.state_selected),
                            normalDrawable()
                        )
                    }

                    // Pressed:
                    val resolvedPressedSolidColor = colorOrDefault(pressedColor, solidColor)
                    val resolvedPressedStrokeColor = colorOrDefault(pressedStrokeColor, strokeColor)
                    pressedDrawable().apply {
                        setColor(resolvedPressedSolidColor)
                        setStroke(
                            strokeWidth.toStrokeWidth(),
                            resolvedPressedStrokeColor,
                            dashWidth,
                            dashGap
                        )
                        applyCornerRadius(this)
                    }
                    addState(
                        intArrayOf(android.R.attr.state_pressed, -android.R.attr.state_selected),
                        pressedDrawable()
                    )

                    // Selected:
                    // If no selected color is chosen, then we use solid color:
                    val resolvedSelectedSolidColor = colorOrDefault(selectedColor, solidColor)
                    selectedDrawable().apply {
                        setColor(resolvedSelectedSolidColor)
                        setStroke(
                            selectedStrokeWidth.orDefault(strokeWidth).toStrokeWidth(),
                            colorOrDefault(selectedStrokeColor, strokeColor),
                            dashWidth,
                            dashGap.toFloat()
                        )
                        applyCornerRadius(this)
                    }
                    addState(
                        intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_selected),
                        selectedDrawable()
                    )

                    // pressed + selected:
                    pressedSelectedDrawable().apply {
                        // In the pressed and selected state, the selected colors take precedence
                        // over the pressed ones. The pressed colors apply only where no selected
                        // color is set.
                        setColor(colorOrDefault(selectedColor, resolvedPressedSolidColor))
                        setStroke(
                            selectedStrokeWidth.orDefault(strokeWidth).toStrokeWidth(),
                            colorOrDefault(selectedStrokeColor, resolvedPressedStrokeColor),
                            dashWidth,
                            dashGap.toFloat()
                        )
                        applyCornerRadius(this)
                    }
                    addState(
                    intArrayOf(android.R.attr.state_pressed, android.R.attr.state_selected), pressedSelectedDrawable()
                    )
                }
            }
        }
    }

    private fun createColorStateList(normalSolidColor: Int,
                                    pressedOrFocused: Int): ColorStateList {
        // The empty state set must stay last, because it matches every state.
        val states: Array<IntArray> = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_activated),
            intArrayOf() // default
        )

        val colors = intArrayOf(
            pressedOrFocused,
            pressedOrFocused,
            pressedOrFocused,
            normalSolidColor
        )

        return ColorStateList(states, colors)
    }

    /**
     * Applies the alpha overrides to the colors and sets the resulting background on the view.
     */
    fun applyAlphas() {
        // Solid colors alpha filtering:
        view.background = run {
            // These writes replace the stored colors, so later reads of these fields return the
            // alpha-adjusted values.
            solidColor = applyAlpha(solidColor, solidAlpha)
            disabledColor = disabledColor?.let { applyAlpha(it, disabledAlpha) }
            pressedColor = applyAlpha(pressedColor, pressedAlpha)
            selectedColor = applyAlpha(selectedColor, selectedAlpha)

            strokeColor = applyAlpha(strokeColor, strokeAlpha)
            selectedStrokeColor = applyAlpha(selectedStrokeColor, selectedStrokeAlpha)
            createBackground()
        }
    }

    private fun normalDrawable(): GradientDrawable = normalDrawable.value

    private fun disabledDrawable() = disabledDrawable.value

    private fun pressedDrawable(): GradientDrawable = pressedDrawable.value

    private fun selectedDrawable(): GradientDrawable {
        return selectedDrawable.value
    }

    private fun pressedSelectedDrawable(): GradientDrawable {
        return pressedSelectedDrawable.value
    }

    /**
     * Logic for the stroke width.
     */
    private fun Float.toStrokeWidth() = if (this < 0.2f) 0 else max(1, toInt())

    /**
     * @return Null if the color is not specified.
     */
    inline fun TypedArray.getOptionalColor(@StyleableRes index: Int) =
        if (!hasValue(index)) null else getColor(index, 0)
}
