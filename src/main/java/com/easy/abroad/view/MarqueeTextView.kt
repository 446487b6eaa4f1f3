/*
 * Single-line text view that scrolls overflowing text as a marquee, which starts because init
 * marks it selected.
 */
package com.easy.abroad.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 跑马灯TextView
 */
class MarqueeTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

  init {
    // 设置跑马灯
    ellipsize = TextUtils.TruncateAt.MARQUEE
    // 设置单行
    isSingleLine = true
    // 设置选中
    isSelected = true
  }

  // 重写获取焦点的方法
  override fun isFocused(): Boolean {
    // Reports unfocused whatever the real focus state is, so the marquee depends only on the
    // selection set in init.
    return false
  }
}
