package com.easy.abroad.common.view.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.abroad.R
import com.easy.abroad.databinding.XsLayoutTitleBarBinding

/**
 * A ConstraintLayout that inflates the title-bar binding into itself and takes its initial title
 * from the XSTitleBar styled attribute.
 */
class XSTitleBar @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = XsLayoutTitleBarBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        get() {
            // The getter returns the displayed text rather than the stored field, so the text
            // shown wins if it was changed directly through the binding.
            return binding.titleText.text?.toString()
        }
        set(value) {
            // The check is against the last value set, not the displayed text, so setting the same
            // value again skips the update.
            if (field != value) {
                field = value
                binding.titleText.text = value
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.XSTitleBar, 0, 0).apply {
            // The hasValue check means an omitted attribute leaves the layout's text alone instead
            // of setting it to null.
            if (hasValue(0)) {
                title = getString(0)
            }
            recycle()
        }
    }
}
