/*
 * A checkbox that hides the platform button and shows a start compound drawable built from two XML
 * drawables, one per checked state. It wires three helpers to the view: StateDrawableBuilder for
 * corner radius and alphas, XSStateTextHelper for selection, text colors and ellipsis, and
 * CheckableDelegate for checked text, typeface and colors. Checking also sets the selected state,
 * so selection-driven styling follows the check. The super constructor can call the overridden
 * setters before the helpers exist, so they run helper code only after init sets initialized. Each
 * layout pass reapplies radius, alphas, drawable and text colors.
 */
package com.easy.abroad.common.view.checkbox

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import com.easy.abroad.R
import com.easy.abroad.common.view.interfaces.TextColorStateProvider
import com.easy.abroad.common.view.state.StateDrawableBuilder
import com.easy.abroad.common.view.text.XSStateTextHelper

class XSCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr), TextColorStateProvider {

    val delegate = StateDrawableBuilder(context, this, attrs)
    val textDelegate = XSStateTextHelper(context, this, attrs)
    val checkableDelegate = CheckableDelegate(context, this, attrs)

    /**
     * Order matters: states are merged in this order, and ColorStateList uses the first matching
     * spec, so the checkable delegate's entries win.
     */
    private val textColorStateList by lazy {
        mutableListOf<TextColorStateProvider>(checkableDelegate, textDelegate)
    }

    private var uncheckedDrawable: Drawable? = null
    private var checkedDrawable: Drawable? = null

    // The super constructor calls the overridden setters before the delegates exist.
    private var initialized = false

    init {
        // Removes the platform checkbox button so only the compound drawable marks the state.
        buttonDrawable = null

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.XSCheckBox, 0, 0)
        // When no unchecked drawable is set, getStateDrawable returns null and no compound
        // drawable is shown.
        uncheckedDrawable = typedArray.getDrawable(15)
        checkedDrawable = typedArray.getDrawable(16)
        typedArray.recycle()

        // From here on, setChecked and setSelected reach the helpers.
        initialized = true

        isClickable = true
        applyDefaultFont()
        // Syncs the text helper with any checked or selected state applied during super
        // construction, which the guard skipped.
        textDelegate.updateSelection(isChecked || isSelected)
    }

    fun applyDefaultFont() {
        // Keeps any typeface already applied from XML or a style.
        if (this.typeface == null) {
            val customFont = ResourcesCompat.getFont(context, R.font.harmonyos_sans_medium)
            super.setTypeface(customFont)
        }
    }

    private var stateDrawable: Drawable? = null

    fun getStateDrawable(): Drawable? {
        // Built once and cached; later calls reuse the same StateListDrawable.
        return stateDrawable ?: uncheckedDrawable?.let {
            val stateDrawable = StateListDrawable()
            stateDrawable.addState(
                intArrayOf(-android.R.attr.state_checked), it
            )
            stateDrawable.addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
            this.stateDrawable = stateDrawable
            stateDrawable
        }
    }

    fun updateCompoundDrawables() {
        runIfInitialized {
            setCompoundDrawablesRelativeWithIntrinsicBounds(getStateDrawable(), null, null, null)
        }
    }

    fun runIfInitialized(block: () -> Unit) {
        if (initialized) {
            block()
        }
    }

    override fun getXSTextColorStates(): Array<IntArray>? {
        // Concatenates each provider's arrays in list order, and a provider returning null adds
        // nothing. For example, 2 states from each provider give 4, which line up with the colors
        // only if every provider returns equal-length arrays.
        return textColorStateList.flatMap {
            it.getXSTextColorStates()?.toList() ?: emptyList()
        }.toTypedArray()
    }

    override fun getXSTextColors(): IntArray? {
        return textColorStateList.flatMap {
            it.getXSTextColors()?.toList() ?: emptyList()
        }.toIntArray()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (delegate.selectedStateAllowed) {
            // Half the measured height gives a pill shape, e.g. 48px tall gives a 24f radius.
            delegate.cornerRadius = measuredHeight / 2f
        }
        delegate.applyAlphas()
        updateCompoundDrawables()
        textDelegate.applyTextColors()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        textDelegate.applyEllipsis()
    }

    override fun setChecked(checked: Boolean) {
        runIfInitialized {
            checkableDelegate.setChecked(checked)
            checkableDelegate.updateTextColor()
            // Mirrors checked into selected, which runs setSelected and so updates the text helper
            // and alphas.
            isSelected = checked
        }
        // Runs even before initialization so the checked flag is always stored.
        super.setChecked(checked)
    }

    override fun setSelected(selected: Boolean) {
        runIfInitialized {
            textDelegate.updateSelection(selected)
            delegate.applyAlphas()
        }
        super.setSelected(selected)
        // Outside the guard, but updateCompoundDrawables checks initialized itself.
        updateCompoundDrawables()
    }
}
