/*
 * A title bar that inflates its own layout into itself, shows a title on a text view and turns
 * taps on that view into a back action. Each constructor reaches initView exactly once, so binding
 * is set before setTitle or a click can use it. A tap calls onBackClickListener if one is set, and
 * otherwise asks the hosting Activity to go back.
 */
package com.easy.abroad.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.easy.abroad.R
import com.easy.abroad.databinding.LayoutTitleBarBinding

class TitleBar : ConstraintLayout {

    private lateinit var binding: LayoutTitleBarBinding

    /**
     * Read at click time, so setting it after construction still takes effect; null means the
     * Activity back fallback is used.
     */
    var onBackClickListener: OnClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context, attrs, defStyleAttr, -1)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    // Inflates the layout, applies the title attribute and wires the back click.
    private fun initView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int,
        defStyleRes: Int
    ) {

        binding = LayoutTitleBarBinding.inflate(
            LayoutInflater.from(context), this
        )

        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.TitleBar, defStyleAttr, defStyleRes
        )
        // Index 0 of R.styleable.TitleBar is read as the title text; a missing
        // attribute gives null and an empty label.
        val title = typedArray.getString(0)

        binding.tvBack.text = title

        // Recycled once the title is read; typedArray must not be used after this.
        typedArray.recycle()

        binding.tvBack.setOnClickListener { v ->
            if (v?.context != null) {
                val context = v.context
                if (context != null) {
                    onBackClickListener?.onClick(v)
                    // The fallback runs only when no listener is set, so a caller-set listener
                    // fully replaces the default back behaviour.
                    if (onBackClickListener == null) {
                        // Any context that is not an Activity makes the tap do nothing.
                        if (context is Activity) {
                            context.onBackPressed()
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the text taken from the layout attribute; binding must already be set, which every
     * constructor ensures.
     */
    fun setTitle(title: CharSequence) {
        binding.tvBack.text = title
    }

}
