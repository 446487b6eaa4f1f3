/*
 * A RecyclerView that checks each move event against the touch-down point. It lets the parent
 * intercept only when the drag is not mostly horizontal, and then passes the event on unchanged.
 */
package com.easy.abroad.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

/**
 * 嵌套滑动
 */
@SuppressLint("ClickableViewAccessibility")
class NestedRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var startX = 0f
    private var startY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x
                val endY = ev.y
                val distanceX = endX - startX
                val distanceY = endY - startY
                // Example: a press at (0,0) that moves to (30,10) gives 30 > 10, so the parent may
                // not intercept. A drag to (10,10) or (5,40) lets it intercept again.
                if (abs(distanceX) > abs(distanceY)) {
                    // This only logs whether the view can scroll right or left, plus the distance;
                    // it does not affect the decision.
                    LogUtils.d(canScrollHorizontally(1),canScrollHorizontally(-1),distanceX)
                    parent?.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
