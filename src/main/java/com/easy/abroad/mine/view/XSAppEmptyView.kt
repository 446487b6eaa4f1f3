/*
 * Inflates an empty-state layout with an image and a message into this ConstraintLayout, and lets
 * XML attributes or code set the image resource, the image size, the message and the message's top
 * margin. The init block reads the styleable attributes once and passes each one through the same
 * properties and helpers that callers use later, so XML and code take one path. The message lives
 * in the TextView itself: emptyText reads from the view's text and compares against it, not
 * against its backing field.
 */
package com.easy.abroad.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.abroad.R
import com.easy.abroad.databinding.XsAppEmptyViewBinding

class XSAppEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: XsAppEmptyViewBinding =
        XsAppEmptyViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until set. Assigning a different id calls applyEmptyImage. Assigning the same id again
     * does nothing, and assigning null leaves the ImageView showing its previous image.
     */
    @DrawableRes
    var emptyImgSrc: Int? = null
        set(value) {
            if (field != value) {
                field = value
                applyEmptyImage()
            }
        }

    var emptyText: String = ""
        get() = binding.tvEmptyMessage.text.toString()
        set(value) {
            // The comparison uses the TextView's current text, so setting the same string skips a
            // redundant setText.
            if (binding.tvEmptyMessage.text.toString() == value) {
                return
            }
            field = value
            binding.tvEmptyMessage.text = value
        }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.XSAppEmptyView,
            0, 0
        )
        // Attribute indices: 0 image, 1 image height, 2 image width, 3 text, 4 text top margin
        if (typedArray.hasValue(0)) {
            emptyImgSrc =
                typedArray.getResourceId(0, 0)
        }
        // Width is index 2 and height is index 1. An absent attribute becomes null, and
        // setEmptyImageSize then keeps the layout's own value for that side.
        setEmptyImageSize(
            typedArray.getDimensionPixelSize(2, 0)
                .takeIf { typedArray.hasValue(2) },
            typedArray.getDimensionPixelSize(1, 0)
                .takeIf { typedArray.hasValue(1) }
        )
        if (typedArray.hasValue(3)) {
            emptyText = typedArray.getString(3) ?: ""
        }

        if (typedArray.hasValue(4)) {
            updateEmptyTextLayout {
                topMargin =
                    typedArray.getDimensionPixelSize(
                        4,
                        0
                    )
            }
        }

        // Recycled only after every read, including the margin lambda, which runs synchronously
        // inside updateEmptyTextLayout.
        typedArray.recycle()
    }

    fun applyEmptyImage() {
        emptyImgSrc?.apply {
            binding.ivEmpty.setImageResource(this)
        }
    }

    fun updateEmptyTextLayout(block: ConstraintLayout.LayoutParams.() -> Unit) {
        binding.tvEmptyMessage.let {
            // The cast requires the message view's parent to be a ConstraintLayout. Reassigning
            // layoutParams afterwards is what requests a new layout for the change.
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.block()
            it.layoutParams = lp
        }
    }

    fun setEmptyImageSize(width: Int?, height: Int?) {
        binding.ivEmpty.let {
            val p = it.layoutParams as ViewGroup.LayoutParams
            if (width != null) {
                p.width = width
            }
            if (height != null) {
                p.height = height
            }
            it.layoutParams = p
        }
    }
}
