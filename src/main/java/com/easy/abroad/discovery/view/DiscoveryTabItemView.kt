/*
 * A tab label holding two overlapping text views, one for the unselected and one for the selected
 * state, with exactly one visible at a time. The text and colour setters write into those views,
 * while the getters read back from the views rather than from the backing fields. Styled
 * attributes read in init go through the same setters. The setSelected override keeps visibility
 * in step with the selection state.
 */
package com.easy.abroad.discovery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.abroad.R
import com.easy.abroad.databinding.XsViewDiscoveryTabItemBinding
import com.easy.abroad.ktx.unboxOrDefault

class DiscoveryTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding =
        XsViewDiscoveryTabItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The setter compares against the backing field, but the getter reads tvName. Assigning the
     * same value as the last one set does nothing, and null is written to both views as an empty
     * string.
     */
    var text: String? = null
        get() = binding.tvName.text?.toString()
        set(value) {
            if (field != value) {
                field = value
                (value ?: "").also {
                    binding.tvName.text = it
                    binding.tvNameSelect.text = it
                }
            }
        }

    /**
     * Change detection uses the backing field; the getter reports tvName's current colour.
     */
    var textColor: Int? = null
        get() = binding.tvName.currentTextColor
        set(value) {
            if (field != value) {
                field = value
                binding.tvName.setTextColor(value.unboxOrDefault(0))
            }
        }

    var textSelectColor: Int? = null
        get() = binding.tvNameSelect.currentTextColor
        set(value) {
            if (field != value) {
                field = value
                binding.tvNameSelect.setTextColor(value.unboxOrDefault(0))
            }
        }

    init {
        // Attributes are read by index: 1 sets text, 0 sets textColor and 4 sets textSelectColor.
        // Each is applied only when present, and the array is recycled afterwards.
        context.obtainStyledAttributes(attrs, R.styleable.DiscoveryTabItemView, 0, 0)
            .also {
                if (it.hasValue(1)) {
                    text = it.getString(1)
                }
                if (it.hasValue(0)) {
                    textColor = it.getColor(0, 0)
                }
                if (it.hasValue(4)) {
                    textSelectColor =
                        it.getColor(4, 0)
                }
            }
            .recycle()
        // Reassigning the current state runs the setSelected override, so the initial visibility
        // matches the selection state.
        isSelected = isSelected
    }

    override fun setSelected(newSelected: Boolean) {
        super.setSelected(newSelected)
        // INVISIBLE rather than GONE keeps the hidden text in the layout, so the item's size
        // doesn't change when the selection toggles.
        binding.tvNameSelect.visibility = if (newSelected) View.VISIBLE else View.INVISIBLE
        binding.tvName.visibility = if (!newSelected) View.VISIBLE else View.INVISIBLE
    }
}
