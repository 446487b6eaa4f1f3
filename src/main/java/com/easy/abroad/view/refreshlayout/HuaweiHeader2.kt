/*
 * Provides a pull-to-refresh header whose content is a view-binding layout inflated into this
 * LinearLayout, not views built in code. Its RefreshHeader callbacks leave that content unchanged,
 * so the only visible change comes from setHeaderText. The header reports a fixed Translate style
 * and a 500 completion value.
 */
package com.easy.abroad.view.refreshlayout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.easy.abroad.databinding.LayoutRefreshHuaweiHeaderBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 *  desc   : 自定义刷新头部
 */
@SuppressLint("RestrictedApi")
class HuaweiHeader2 constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0), RefreshHeader {

    private val binding: LayoutRefreshHuaweiHeaderBinding

    init {
        // Giving this as the parent without attaching lets the XML root's width and height become
        // layout params, which the addView call then keeps.
        binding = LayoutRefreshHuaweiHeaderBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    // 获取视图
    override fun getView(): View {
        return this
    }

    // 设置刷新方式（固定还是可拉伸）
    override fun getSpinnerStyle(): SpinnerStyle {
        // Fixed value; there is no setter, unlike the footers.
        return SpinnerStyle.Translate
    }

    /**
     * The label shows whatever text the layout file gives it until this writes through the
     * binding.
     */
    fun setHeaderText(text: String) {
        binding.text.text = text
    }

    // 设置主色调
    override fun setPrimaryColors(vararg colors: Int) {
        // 可选：根据需要设置主色调
    }

    // 在初始化时调用
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        // 初始化时的逻辑（如果需要）
    }

    // 处理下拉刷新时的移动事件
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, headerHeight: Int, extendHeight: Int) {
        // 释放时的逻辑（如果需要）
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, headerHeight: Int, extendHeight: Int) {
    }

    // 刷新完成时的回调
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // 返回刷新完成后的动画时长
        return 500
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    /**
     * Always false, whatever duration or drag rate is passed.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

}
