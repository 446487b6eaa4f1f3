/*
 * Scroll container that stops claiming a gesture once it has moved further sideways than
 * vertically, which leaves horizontal swipes to its children. The per-gesture totals reset on
 * ACTION_DOWN and grow on each ACTION_MOVE; all other events go straight to NestedScrollView's own
 * interception.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class MNestedScrollView : NestedScrollView {

  var totalDx = 0f
  var totalDy = 0f
  var lastX = 0f
  var lastY = 0f

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  )


  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    when (ev.action) {
      MotionEvent.ACTION_DOWN -> {
        totalDx = 0f
        totalDy = 0f
        lastX = ev.x
        lastY = ev.y
      }

      MotionEvent.ACTION_MOVE -> {
        val x = ev.x
        val y = ev.y

        val dx = abs(x - lastX)
        val dy = abs(y - lastY)
        // Absolute steps are summed, so moves of (10,2) and then (3,6) give 13 against 8, and the
        // gesture is left to the child.
        totalDx += dx
        totalDy += dy
        lastX = x
        lastY = y
        // 横向滑动距离更大时不拦截，交给子View处理
        if (totalDx > totalDy) {
          return false
        }
      }
    }
    return super.onInterceptTouchEvent(ev)
  }
}
