/*
 * A toolbar with a left icon, a title and a right icon, inflated into itself. Attributes are read
 * only when an AttributeSet is given. Then the left icon defaults to a back drawable unless the
 * clear flag is set, and tapping it calls onBackPressed on an Activity host until another listener
 * replaces it. Built from code with no attributes, it gets no default icon or listener. The icon
 * setters hide an icon when given null.
 */
package com.easy.abroad.view

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.easy.abroad.R
import com.easy.abroad.databinding.LayoutToolbarKitBinding

class ToolbarKit @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding: LayoutToolbarKitBinding

    init {
        // Inflating with this as root attaches the views to this toolbar, and bind then looks up
        // its child views from the returned root.
        binding = LayoutToolbarKitBinding.bind(
            View.inflate(
                context, R.layout.layout_toolbar_kit, this
            )
        )
        if (null != attributeSet) {
            val tap: TypedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.ToolbarKit)
            // Indices follow R.styleable.ToolbarKit: 0 left icon, 1 clear flag, 2 right
            // icon, 3 title.
            val leftIcon: Drawable? = tap.getDrawable(0)
            // A missing clear flag defaults to false, so the left icon stays shown.
            val hasClearLeftIcon: Boolean =
                tap.getBoolean(1, false)
            val title: String? = tap.getString(3)
            val rightIcon: Drawable? = tap.getDrawable(2)
            // All values are copied into locals first, because the TypedArray cannot be read after
            // recycle.
            tap.recycle()
            // The clear flag overrides any left icon attribute: with it set, the left icon is
            // hidden even if one was given.
            if (hasClearLeftIcon) {
                setLeftIconDrawable(null)
            } else {
                if (null != leftIcon) {
                    setLeftIconDrawable(leftIcon)
                } else {
                    // No left icon attribute and no clear flag falls back to the ic_back drawable.
                    setLeftIconDrawable(
                        ResourcesCompat.getDrawable(
                            getResources(),
                            R.drawable.ic_back,
                            null
                        )
                    )
                }
            }
            binding.tvTitle.setText(title)
            // A missing right icon attribute gives null, which hides the right icon.
            setRightIconDrawable(rightIcon)

            // This is the default left tap. A later setOnLeftClickListener call replaces it, since
            // a view keeps only one click listener.
            setOnLeftClickListener(OnClickListener {
                if (context is Activity) {
                    context.onBackPressed()
                }
            })
        }
    }

    @Suppress("unused")
    fun getTitleWidget(): TextView {
        return binding.tvTitle
    }

    @Suppress("unused")
    fun setLeftIconDrawable(leftIconDrawable: Drawable?) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout while hiding it.
        if (null == leftIconDrawable) {
            binding.ivLeft.setVisibility(INVISIBLE)
        } else {
            binding.ivLeft.setVisibility(VISIBLE)
            binding.ivLeft.setImageDrawable(leftIconDrawable)
        }
    }

    @Suppress("unused")
    fun setOnLeftClickListener(onLeftIconClickListener: OnClickListener?) {
        // Passing null removes any earlier listener, including the default back action set in
        // init.
        binding.ivLeft.setOnClickListener(onLeftIconClickListener)
    }

    @Suppress("unused")
    fun setOnRightClickListener(onRightIconClickListener: OnClickListener?) {
        binding.ivRight.setOnClickListener(onRightIconClickListener)
    }

    @Suppress("unused")
    fun setRightIconDrawable(rightIconDrawable: Drawable?) {
        if (null == rightIconDrawable) {
            binding.ivRight.setVisibility(INVISIBLE)
        } else {
            binding.ivRight.setVisibility(VISIBLE)
            binding.ivRight.setImageDrawable(rightIconDrawable)
        }
    }

}
