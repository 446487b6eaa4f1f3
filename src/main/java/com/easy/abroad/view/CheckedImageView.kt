/*
 * An image view that implements Checkable: the checked flag adds state_checked to the drawable
 * state, so selector drawables switch along with it. Clicks go through an optional listener that
 * can veto each change.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.easy.abroad.R

open class CheckedImageView : AppCompatImageView, Checkable {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View, checked: Boolean): Boolean
    }

    private val checkedState = intArrayOf(android.R.attr.state_checked)

    private var checked = false

    private var listener: OnCheckedChangeListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.CheckedImageView
            )

            val checked = attributes.getBoolean(0, false)
            val src = attributes.getDrawable(1)

            attributes.recycle()

            // Both values are applied straight to the field and the image, bypassing setChecked.
            this.checked = checked
            if (src != null) {
                setImageDrawable(src)
            }
        }
    }

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so state_checked can be merged in without overflowing the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, checkedState)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Skips refreshDrawableState when the value is unchanged.
        if (isChecked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    fun setCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
        // Passing null removes the click listener entirely, so clicks no longer toggle the view.
        setOnClickListener(
            if (listener == null) null
            else View.OnClickListener {
                val newChecked = isChecked.not()
                // The listener decides whether the new state is applied
                if (listener.onCheckedChanged(it, newChecked)) {
                    // The property assignment calls setChecked, which refreshes the drawable; when
                    // the listener returns false, nothing changes.
                    isChecked = newChecked
                }
            }
        )
    }

    override fun toggle() {
        // Goes through setChecked, so the drawable refreshes, but unlike a click this never
        // consults the listener.
        isChecked = isChecked.not()
    }
}
