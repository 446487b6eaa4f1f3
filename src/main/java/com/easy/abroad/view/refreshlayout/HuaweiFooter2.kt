/*
 * Provides the same footer contract as the code-built footers, but its content comes from an
 * inflated view-binding layout instead of views created in code. That layout's root is the single
 * child of this LinearLayout, and setFooterText writes into its text view. The spinner style lives
 * in a field that setSpinnerStyle changes and getSpinnerStyle returns. Completion reports 500, and
 * setNoMoreData stores the flag and returns true.
 */
package com.easy.abroad.view.refreshlayout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.easy.abroad.databinding.LayoutRefreshHuaweiFooterBinding
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 *  desc   : 自定义刷新底部，需要添加才能有底部显示效果但是不显示也没关系
 */
@SuppressLint("RestrictedApi")
class HuaweiFooter2 constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0), RefreshFooter {

    /**
     * Starts false; only setNoMoreData assigns it.
     */
    private var noMoreData = false
    /**
     * Translate unless setSpinnerStyle has replaced it.
     */
    private var spinnerStyle = SpinnerStyle.Translate
    private val binding: LayoutRefreshHuaweiFooterBinding
    init {
        // Passing this as the parent with attach set to false lets the inflater build layout
        // params from the XML root's width and height, which addView then keeps. Attaching here as
        // well would make the addView below fail, because the root would already have a parent.
        binding = LayoutRefreshHuaweiFooterBinding.inflate(LayoutInflater.from(context),this, false)
        addView(binding.root)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return spinnerStyle
    }

    /**
     * Goes through the binding, so the label keeps whatever text the layout file gives it until
     * this is called.
     */
    fun setFooterText(text: String) {
        binding.text.text = text
    }

    fun setSpinnerStyle(style: SpinnerStyle) {
        this.spinnerStyle = style
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // 可以在这里设置主色调
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        // 初始化回调
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // 处理移动时的变化
    }

    override fun onReleased(refreshLayout: RefreshLayout, footerHeight: Int, extendHeight: Int) {
        // 释放时回调
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, footerHeight: Int, extendHeight: Int) {
        // 动画开始时回调
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // 刷新完成时回调
        return 500 // 返回完成的动画延迟时间
    }

    // 处理状态变化
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        // 横向拖动时回调
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false // 默认不支持横向拖动
    }

    // 更新底部状态
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // The field always ends equal to the argument and the result is true for either input.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData
        }
        return true
    }

}
