package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.BarUtils

/**
 * 标题栏容器：顶部留出状态栏高度，供沉浸式页面使用
 */
class StatusTitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        setPadding(paddingLeft, paddingTop + BarUtils.getStatusBarHeight(), paddingRight, paddingBottom)
    }
}
