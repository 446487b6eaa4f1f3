/*
 * Wraps PopupWindow so that a touch outside closes the window and the window background is
 * transparent. Subclasses show it below an anchor through PopupWindowCompat, with an explicit
 * gravity.
 */
package com.easy.abroad.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat

open class BasePopupWindow @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : PopupWindow(context, attrs, defStyleAttr, defStyleRes) {

    init {
        isOutsideTouchable = true // 允许点击外部
        // 设置透明背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // 以 TOP|START 对齐显示在锚点下方
    open fun showAtAnchor(anchorView: View) {
        // No offset, so the popup sits directly below the anchor, aligned to its top-start.
        showAsDropDownCompat(anchorView, 0, 0, Gravity.TOP or Gravity.START)

    }

    // 显示在锚点下方
    open fun showAsDropDownCompat(anchor: View, xOff: Int, yOff: Int, gravity: Int) {
        // 使用 PopupWindowCompat 确保在不同 API 版本中的兼容性
        PopupWindowCompat.showAsDropDown(this, anchor, xOff, yOff, gravity)
    }
}
