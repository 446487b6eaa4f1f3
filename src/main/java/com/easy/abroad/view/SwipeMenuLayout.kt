package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 应用管理列表项的根布局：内容与右侧操作按钮（卸载）横向排列
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }
}
