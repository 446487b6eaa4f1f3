/*
 * A TextView that falls back to a bundled font when it has no typeface. Its state properties are
 * handed to a StateDrawableBuilder bound to the view. Layout passes and selection changes both
 * call the delegate's applyAlphas. After layout the corner radius may also be set from the view's
 * height.
 */
package com.easy.abroad.common.view.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.easy.abroad.R
import com.easy.abroad.common.view.state.StateDrawableBuilder

/**
 * 具有交互状态属性的 TextView
 * 功能：
 * 1. 未设置字体时加载内置字体
 * 2. 状态属性交由 delegate 管理
 */
class XSTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 状态属性管理器（委托实现）
    val delegate: StateDrawableBuilder = StateDrawableBuilder(context, this, attrs)

    // 标记是否已完成初始化（保证方法只在初始化后执行）
    val childInit = true

    init {
        // This runs after the delegate and childInit property initializers, because Kotlin runs
        // property initializers and init blocks in their written order.
        applyDefaultFont() // 应用默认字体
    }


    /**
     * 应用默认字体
     * 当自身未设置字体时，加载应用内置的 HarmonyOS 字体
     */
    fun applyDefaultFont() {
        if (this.typeface == null) {
            // super.setTypeface is called so that any override in this class is bypassed.
            super.setTypeface(ResourcesCompat.getFont(context, R.font.harmonyos_sans_medium))
        }
    }


    /**
     * 仅在初始化完成后执行代码块
     */
    fun runWhenInitialized(block: () -> Unit) {
        // If setSelected is called during the superclass constructor, childInit still holds the
        // JVM default of false and the delegate is not yet created, so the block is skipped.
        if (!childInit) return
        block()
    }

    /**
     * 布局完成后按需设置圆角并重新应用状态属性
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // 需要时以高度的一半作为圆角
        if (delegate.selectedStateAllowed) {
            // Half the measured height gives fully rounded ends: a 40px-tall view gets a radius of
            // 20f.
            delegate.cornerRadius = measuredHeight / 2f
        }
        // 重新应用状态属性
        delegate.applyAlphas()
    }

    /**
     * 设置选中状态
     * @param selected 是否选中
     */
    override fun setSelected(selected: Boolean) {
        runWhenInitialized { delegate.applyAlphas() }
        super.setSelected(selected)
    }
}
