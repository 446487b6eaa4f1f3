/*
 * Sets the selector_radio drawable on an inherited CheckedImageView; this class adds no behaviour
 * beyond that image.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import com.easy.abroad.R

/**
单选按钮
 */
class RadioButtonKit @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CheckedImageView(context, attrs, defStyleAttr) {

    init {
        // 设置单选按钮图标（选中状态由 selector 切换）
        setImageResource(R.drawable.selector_radio)
    }
}
