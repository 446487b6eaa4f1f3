package com.easy.abroad.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.BarUtils
import com.easy.abroad.databinding.ViewStatusTitleBarBinding

/**
 * 标题栏容器：顶部留出状态栏高度，供沉浸式页面使用
 */
class StatusTitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        /** Dark title and back icon on a white bar */
        const val STYLE_DARK = 0
        /** White title and back icon on a transparent bar, over a picture */
        const val STYLE_LIGHT = 1
    }

    val binding: ViewStatusTitleBarBinding =
        ViewStatusTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    /** The fake status bar takes the height of the system status bar */
    fun initStatusBar() {
        binding.fakeStatusBar.layoutParams = binding.fakeStatusBar.layoutParams.apply {
            height = BarUtils.getStatusBarHeight()
        }
    }

    fun setTitleStyle(style: Int) {
        val light = style == STYLE_LIGHT
        val color = if (light) Color.WHITE else Color.BLACK
        binding.tvTitle.setTextColor(color)
        binding.ivBack.setColorFilter(color)
        binding.root.setBackgroundColor(if (light) Color.TRANSPARENT else Color.WHITE)
    }

    fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }
}
