/*
 * Shows a tab title and a count in an inflated layout and restyles both for the selected state.
 * Title and count come from XML attributes in init and can be changed later. Their getters read
 * back the text currently shown. On every selection change or drawable-state refresh,
 * updateSelectedState switches both texts between two color resources and shows or hides the
 * bottom indicator.
 */
package com.easy.abroad.mine.view.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.abroad.R
import com.easy.abroad.databinding.XsTabViewBinding
import com.easy.abroad.ktx.getColorCompat

class XSTabCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: XsTabViewBinding =
        XsTabViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The getter always reads the view, so the backing field only lets the setter skip repeated
     * values.
     */
    var title: String? = ""
        get() = binding.tvTabName.text.toString()
    set(value) {
        if (field != value) {
            field = value
            binding.tvTabName.text = field
        }
    }

    var count: String? = ""
    get() = binding.tvCount.text.toString()
    set(value) {
        if (field != value) {
            field = value
            binding.tvCount.text = field
        }
    }


    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.XSTabCountView,
            0, 0
        )
        // Attribute indices within the styleable: 0 count, 1 title
        title = typedArray.getString(1)
        count = typedArray.getString(0)
        typedArray.recycle()
    }

    private fun updateSelectedState(checked: Boolean) {
        val color = if (checked) {
            R.color.color_26BF8C.getColorCompat()
        } else {
            R.color.color_626665.getColorCompat()
        }
        val indicatorView = binding.bottomIndicator
        // INVISIBLE rather than GONE keeps the indicator's space in the layout while it is hidden.
        indicatorView.visibility = if (checked) View.VISIBLE else View.INVISIBLE
        binding.tvTabName.setTextColor(color)
        binding.tvCount.setTextColor(color)
    }

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        // Re-applies the styling whenever drawable state is refreshed, not only when setSelected
        // is called.
        updateSelectedState(isSelected)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateSelectedState(selected)
    }

}
