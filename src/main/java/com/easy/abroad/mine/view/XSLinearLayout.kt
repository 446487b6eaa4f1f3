/*
 * Hands its XML attributes to a StateDrawableBuilder delegate and calls the delegate's applyAlphas
 * once at construction and again after every layout pass. Each layout pass may also update the
 * delegate's corner radius from the measured height before the alphas are reapplied.
 */
package com.easy.abroad.mine.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.easy.abroad.common.view.state.StateDrawableBuilder

class XSLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val delegate = StateDrawableBuilder(context, this, attrs)

    init {
        delegate.applyAlphas()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (delegate.selectedStateAllowed) {
            // Half the measured height, so the radius follows size changes. For example, a height
            // of 40 px gives a radius of 20 px.
            delegate.cornerRadius = measuredHeight / 2f
        }
        delegate.applyAlphas()
    }
}
