/*
 * Shows one permission as a title and description inside a styled box. setPermission picks the
 * enabled or disabled look, passes it through applyStyle, sets the icon's visibility and then
 * fills both texts. Child views are found lazily on first use, after init has already inflated the
 * layout.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.abroad.R

// 自定义视图：权限信息显示视图
class PermInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    // 初始化视图，加载布局
    init {
        // Runs before any lazy lookup, since none of them is evaluated until a getter is first
        // used.
        LayoutInflater.from(context).inflate(R.layout.view_perm_info, this)
    }

    // 内容布局的懒加载
    private val constraintLayoutLazy = lazy { findViewById<ConstraintLayout>(R.id.constraint) }
    // 图标图像视图的懒加载
    private val ivIconLazy = lazy { findViewById<ImageView>(R.id.iv_icon) }
    // 权限标题文本视图的懒加载
    private val tvPermLazy = lazy { findViewById<TextView>(R.id.tv_perm) }
    // 权限描述文本视图的懒加载
    private val tvDescLazy = lazy { findViewById<TextView>(R.id.tv_desc) }

    // 内容布局引用
    private val constraintLayout get() = constraintLayoutLazy.value
    // 图标图像引用
    private val ivIcon get() = ivIconLazy.value
    // 权限描述文本引用
    private val tvDesc get() = tvDescLazy.value
    // 权限标题文本引用
    private val tvPerm get() = tvPermLazy.value

    // 设置权限信息，标题、描述和是否启用
    fun setPermission(perm: String, desc: String, enabled: Boolean) {
        // 根据是否启用设置样式
        if (enabled) {
            // 启用状态：绿色背景、主题色文字
            applyStyle(
                R.drawable.rectangle_green_alpha_radius8,
                context.getColor(R.color.colorPrimary)
            )
            // Only the enabled state shows the icon; the disabled branch uses GONE, so there the
            // icon also takes no space.
            ivIcon.visibility = View.VISIBLE
        } else {
            // 未启用状态：次要背景色、三级文字颜色
            applyStyle(
                R.drawable.shape_rect_solid_bg_color_secondary_c8,
                context.getColor(R.color.text_color_third)
            )
            ivIcon.visibility = View.GONE
        }
        // 设置权限标题
        tvPerm.text = perm
        // 设置权限描述
        tvDesc.text = desc
    }

    // 应用样式到视图组件
    fun applyStyle(backgroundRes: Int, color: Int) {
        // Public, so callers can restyle without touching the icon or the texts; the same color
        // goes to both title and description.
        constraintLayout.setBackgroundResource(backgroundRes)
        tvPerm.setTextColor(color)
        tvDesc.setTextColor(color)
    }

}
