/*
 * A scrolling-view behavior for AppBarLayout that logs the views taking part in each nested scroll
 * and accepts only vertical ones. Pre-scroll handling is left to the base class unchanged.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class SmartRefreshBehavior : AppBarLayout.ScrollingViewBehavior {
    constructor() : super()
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        Log.d("--------------", "childViewId:" + child.id + " &&& childViewType:" + child::class.java.name)
        Log.d(
            "--------------",
            "directTargetChildViewId:" + directTargetChild.id + " &&& directTargetChildViewType:" + directTargetChild::class.java.name
        )
        Log.d("--------------", "targetViewId:" + target.id + " &&& targetViewType:" + target::class.java.name)
        Log.d("--------------", "axes:" + axes + " &&& type:" + type)
        // The infix and binds tighter than !=, so this tests the vertical bit. Axes
        // SCROLL_AXIS_VERTICAL (2) gives 2, so true; SCROLL_AXIS_HORIZONTAL (1) gives 0, so false.
        // The base class's answer is not consulted.
        val scroll = axes and View.SCROLL_AXIS_VERTICAL != 0
        Log.d("--------------", "scroll:$scroll")
        return scroll
    }
}
