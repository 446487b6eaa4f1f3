/*
 * Resizes an activity's content view when the soft keyboard opens and restores it when the
 * keyboard closes. A global layout listener records the content height on its first pass. On each
 * pass it compares the window's visible height with the last one seen and acts only when that
 * height has changed.
 */
package com.easy.abroad.dialog

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class KeyboardLayoutHelper(decorView: View) {

    //状态栏高度
    private val statusBarHeight: Int

    private val contentView: View
    private val contentLayoutParams: ViewGroup.LayoutParams

    //上次计算的可见高度的缓存
    private var lastVisibleHeight = 0

    //首次布局时contentView的高度
    private var originalHeight = 0

    private var firstLayout = true

    init {
        val resourcesId =
            decorView.resources.getIdentifier("status_bar_height", "dimen", "android")
        // If the dimen is not found, resourcesId is 0 and getDimensionPixelSize throws.
        statusBarHeight = decorView.resources.getDimensionPixelSize(resourcesId)

        // The content container must be a FrameLayout whose first child already exists, or
        // construction fails.
        contentView =
            (decorView.findViewById<View>(android.R.id.content) as FrameLayout)
                .getChildAt(0)
        contentView.viewTreeObserver.addOnGlobalLayoutListener { onGlobalLayout() }

        contentLayoutParams = contentView.layoutParams
    }

    private fun onGlobalLayout() {
        if (firstLayout) {
            originalHeight = contentView.height
            firstLayout = false
        }
        adjustLayout()
    }

    private fun getVisibleDisplayHeight(): Int {
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        return rect.bottom - rect.top
    }

    /**
     * 可见区域高度变化时，根据键盘是否升起调整contentView布局高度
     */
    private fun adjustLayout() {
        val visibleHeight = getVisibleDisplayHeight()
        // lastVisibleHeight starts at 0, so the first pass always sets a height. The pass caused
        // by requestLayout sees an unchanged height and stops here.
        if (visibleHeight != lastVisibleHeight) {
            val rootViewHeight = contentView.rootView.height
            //键盘高度
            val keyboardHeight = rootViewHeight - visibleHeight
            // With a root of 2000 and 1200 visible, 800 exceeds 500, so the height becomes 1200
            // plus the status bar height.
            if (keyboardHeight > rootViewHeight / 4) {
                //键盘升起
                //高度=根视图高度-键盘高度+状态栏高度
                contentLayoutParams.height = rootViewHeight - keyboardHeight + statusBarHeight
            } else {
                //键盘收起时，保持键盘弹出前的大小
                contentLayoutParams.height = originalHeight
            }
            contentView.requestLayout()
            lastVisibleHeight = visibleHeight
        }
    }
}
