/*
 * Applies checked-state effects to a TextView, with settings read from the XSCheckableView XML
 * attributes. The effects are swapping the shown text for checkedText, switching bold on and off,
 * and installing a two-state text color list. setChecked changes only text and typeface.
 * updateTextColor must be called afterwards to install colors. As a TextColorStateProvider it
 * exposes its state/color pairs so a host view can merge them with other providers.
 */
package com.easy.abroad.common.view.checkbox

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import com.easy.abroad.R
import com.easy.abroad.common.view.interfaces.TextColorStateProvider
import com.easy.abroad.core.ktx.data.bean.orDefault

class CheckableDelegate(
    val context: Context,
    val textView: TextView,
    val attributes: AttributeSet?
) : TextColorStateProvider {

    // Marker meaning that no color was configured.
    @ColorInt
    private val unsetValue = 10086

    var text: CharSequence? = null

    var checkedText: CharSequence? = null

    val isChecked: Boolean
        get() = checked
    /**
     * Changed only by setChecked; exposed read-only through isChecked.
     */
    private var checked = false

    var boldOnChecked = false

    /**
     * Text shown before the last switch to checked, restored when unchecking.
     */
    var originalText: CharSequence? = ""

    @ColorInt
    var textColor: Int = unsetValue

    init {
        // The TypedArray is recycled below once the three values are read.
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.XSCheckableView, 0, 0)
        text = typedArray.getString(3)
        // Falls back to unsetValue when the attribute is absent, which keeps all color methods
        // inert.
        textColor = typedArray.getColor(2, unsetValue)
        boldOnChecked = typedArray.getBoolean(1, boldOnChecked)
        typedArray.recycle()
    }

    fun resolveColor(color: Int, @ColorInt fallback: Int): Int {
        // For example, resolveColor(unsetValue, grey) returns grey, and any other color is
        // returned unchanged.
        return if (color == unsetValue) fallback else color
    }

    /**
     * Index 0 is the unchecked spec and index 1 the checked one; these pair by position with
     * getXSTextColors.
     */
    override fun getXSTextColorStates(): Array<IntArray>? {
        if (textColor != unsetValue) {
            return arrayOf(
                intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)
            )
        }
        return null
    }

    override fun getXSTextColors(): IntArray? {
        if (textColor != unsetValue) {
            // Unchecked keeps the TextView's current default color and checked gets textColor,
            // e.g. default grey and textColor red give [grey, red].
            val checkedColor = resolveColor(textColor, textView.textColors.defaultColor)
            return intArrayOf(textView.textColors.defaultColor, checkedColor)
        }
        return null
    }

    fun updateTextColor() {
        if (textColor != unsetValue) {
            // When the host is itself a provider (as XSCheckBox is), its merged arrays are used;
            // this delegate's own arrays apply only where the host returns null.
            val stateProvider = textView as? TextColorStateProvider
            val stateList = ColorStateList(
                stateProvider?.getXSTextColorStates() ?: getXSTextColorStates(),
                stateProvider?.getXSTextColors() ?: getXSTextColors()
            )
            textView.setTextColor(stateList)
        }
    }

    fun setChecked(checked: Boolean) {
        // Runs only on an actual change, so a repeated check cannot overwrite originalText with
        // checkedText.
        if (!this.checked == checked) {
            this.checked = checked
            if (checkedText != null) {
                with(textView) {
                    text = if (checked) {
                        originalText = text
                        // A blank checkedText keeps the original text visible.
                        checkedText.orDefault("").ifBlank { originalText }
                    } else originalText
                }
            }

            if (boldOnChecked) {
                with(textView) {
                    // Unchecking first derives a NORMAL variant, because passing a bold typeface
                    // with style NORMAL would keep it bold.
                    if (checked) setTypeface(typeface, Typeface.BOLD)
                    else setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
                }
            }
        }
    }
}
