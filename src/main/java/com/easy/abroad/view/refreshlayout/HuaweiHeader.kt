/*
 * Builds a pull-to-refresh header for SmartRefreshLayout: a centred horizontal row with a
 * down-arrow icon, an 8dp spacer and a text label, at least 60dp tall. The layout calls the
 * RefreshHeader callbacks as the user drags and releases. None of them alter the views, so the
 * header looks the same in every state unless setHeaderText is called. Its spinner style is fixed
 * at Translate, and onFinish answers 500 for both success and failure.
 */
package com.easy.abroad.view.refreshlayout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.easy.abroad.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.util.SmartUtil

/**
 *  desc   : 自定义刷新头部
 */
@SuppressLint("RestrictedApi")
class HuaweiHeader constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0), RefreshHeader {

    /**
     * Created with no text; only setHeaderText fills it.
     */
    private val headerText: TextView
    private val arrowImage: ImageView

    init {
        gravity = Gravity.CENTER

        headerText = TextView(context)

        arrowImage = ImageView(context)
        // The icon is drawn inside the 20dp square added next, for example 60 by 60 pixels at
        // density 3.
        arrowImage.setImageResource(R.drawable.ic_arrow_huawei_down_refresh)
        addView(arrowImage, SmartUtil.dp2px(20f), SmartUtil.dp2px(20f)) // 设置图标大小
        addView(Space(context), SmartUtil.dp2px(8f), SmartUtil.dp2px(8f)) // 添加间距
        addView(headerText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        minimumHeight = SmartUtil.dp2px(60f) // 设置最小高度
    }

    // 获取视图
    override fun getView(): View {
        return this
    }

    // 设置刷新方式（固定还是可拉伸）
    override fun getSpinnerStyle(): SpinnerStyle {
        // Returns a constant, so unlike the footers this header has no way to change its style.
        return SpinnerStyle.Translate
    }

    fun setHeaderText(text: String) {
        headerText.text = text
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
     * Answers false for every duration, drag rate and animationOnly value.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    /**
     * With false here, the horizontal-drag callback above carries no meaning for this header.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

}
