/*
 * Wraps an inflated switch layout with a title and a hint text, and fills those texts and their
 * colors from XML attributes. Every constructor ends in initView, which inflates the binding first
 * and then reads the attributes. The checked state and the change listener are passed straight
 * through to the inner switch, so they work only after initView has run.
 */
package com.easy.abroad.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.abroad.R
import com.easy.abroad.databinding.ContentCommonSwitchBinding

class CommonSwitchWidget : ConstraintLayout {

    /**
     * Assigned in initView, which every constructor calls, so the accessors below can use it
     * without a null check.
     */
    lateinit var binding: ContentCommonSwitchBinding

    constructor(context: Context) : super(context) {
        initView(null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(attrs, defStyle, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(attrs, defStyleAttr, defStyleRes)
    }

    fun initView(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Passing this as the parent attaches the inflated views directly to this layout.
        binding = ContentCommonSwitchBinding.inflate(LayoutInflater.from(context), this)
        if (attrs != null) {
            var a = context.obtainStyledAttributes(
                attrs,
                R.styleable.CommonSwitchWidget,
                defStyleAttr,
                defStyleRes
            )
            // indexCount covers only the attributes actually set in XML, so an absent hint leaves
            // tvHint's visibility exactly as the layout declared it.
            val count = a.indexCount
            for (i in 0 until count) {
                val index = a.getIndex(i)
                // getIndex returns the position within R.styleable.CommonSwitchWidget, so these
                // branches depend on the order in which that styleable declares its attributes.
                if (index == 0) {
                    // hint text, hidden when empty
                    var hint = a.getString(index) ?: ""
                    binding.tvHint.text = hint
                    binding.tvHint.visibility =
                        if (!TextUtils.isEmpty(hint)) View.VISIBLE else View.GONE
                } else if (index == 1) {
                    // hint text color
                    binding.tvHint.setTextColor(a.getColor(index, binding.tvHint.currentTextColor))
                } else if (index == 2) {
                    // title text
                    val title = a.getString(index) ?: ""
                    binding.tvTitle.text = title
                } else if (index == 3) {
                    // title text color
                    binding.tvTitle.setTextColor(
                        a.getColor(
                            index,
                            binding.tvTitle.currentTextColor
                        )
                    )
                }
            }
            // The TypedArray goes back to the pool here and must not be read after this call.
            a.recycle()
        }
    }

    /**
     * Read live from the switch on each access, so it reflects user taps without any extra
     * syncing.
     */
    val isChecked: Boolean
        get() = binding.switchBtn.isChecked

    fun setChecked(isChecked: Boolean) {
        binding.switchBtn.isChecked = isChecked
    }

    /**
     * Replaces any earlier listener on the switch; CompoundButton also calls it when setChecked
     * changes the state from code.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.switchBtn.setOnCheckedChangeListener(listener)
    }
}
