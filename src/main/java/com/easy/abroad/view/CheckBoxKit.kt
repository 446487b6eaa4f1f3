/*
 * A CheckedImageView whose image depends on buttonStyle: the checkbox selector for style 0 and the
 * switch selector for any other value. The style is read from the CheckBoxKit attribute during
 * construction.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import com.easy.abroad.R

class CheckBoxKit : CheckedImageView {


    /**
     * The initializer stores the default without running this setter; only an assignment, such as
     * the one at the end of the constructor, loads an image.
     */
    var buttonStyle: Int = BUTTON_STYLE_CHECKBOX
        set(value) {
            field = value
            setImageResource(
                if (value == BUTTON_STYLE_CHECKBOX)
                    R.drawable.selector_checkbox
                else
                    R.drawable.selector_switch
            )
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {

        var buttonStyle = BUTTON_STYLE_CHECKBOX

        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.CheckBoxKit
            )

            buttonStyle = attributes.getInt(
                0,
                BUTTON_STYLE_CHECKBOX
            )

            attributes.recycle()
        }

        // Runs after CheckedImageView's constructor, so the selector replaces any src that
        // constructor set.
        this.buttonStyle = buttonStyle
    }

    companion object {
        const val BUTTON_STYLE_CHECKBOX = 0

        const val BUTTON_STYLE_SWITCH = 1
    }
}
