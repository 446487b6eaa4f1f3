/*
 * Finds the text views inside a shown Snackbar and passes each to a TextBinder so the caller can
 * restyle them. attachLayoutListener hooks the window's decor view. On each layout change it
 * climbs from the binder's view to a CoordinatorLayout and, on that layout's next global layout
 * pass, runs adjustSnackbarText on it. Views are recognised by exact class name, so subclasses are
 * not matched, and every exception is caught and only printed.
 */
package com.easy.abroad.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.easy.abroad.listeners.TextBinder

/**
 * Snackbar 助手类，用于调整 Snackbar 内容文本的显示属性。
 */
object SnackbarHelper {

    /**
     * 查找 Snackbar 内容中的 TextView，并交给回调进行调整。
     *
     * @param view        要遍历的父容器
     * @param textBinder  自定义绑定 TextView 的接口回调
     */
    fun adjustSnackbarText(view: ViewGroup?, textBinder: TextBinder?) {
        // Searches exactly three levels: SnackbarLayout children of the given view, their
        // SnackbarContentLayout children, and the TextView children of those. A null view gives a
        // child count of 0.
        try {
            val childCount = view?.childCount ?: 0
            for (i in 0..childCount) {
                val child = view?.getChildAt(i)
                // 检查是否是 Snackbar 的内容布局
                if (child?.javaClass?.name == "com.google.android.material.snackbar.Snackbar\$SnackbarLayout") {
                    val content = child as ViewGroup
                    for (j in 0 until content.childCount) {
                        val subChild = content.getChildAt(j)
                        if (subChild?.javaClass?.name == "com.google.android.material.snackbar.SnackbarContentLayout") {
                            val snackbarContentLayout = subChild as ViewGroup
                            for (k in 0..snackbarContentLayout.childCount) {
                                val v = snackbarContentLayout.getChildAt(k)
                                // A null child fails this type check and is skipped. Each TextView
                                // found is bound together with its content layout.
                                if (v is TextView) {
                                    val textView = v
                                    // 调用传入的回调接口，允许调用方对 TextView 进行自定义设置
                                    textBinder?.bind(snackbarContentLayout, textView)

                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从指定视图向上遍历找到 CoordinatorLayout 容器。
     *
     * @param view 起始视图
     * @return 若找到返回 CoordinatorLayout 的 ViewGroup，否则返回 null
     */
    fun findCoordinatorLayout(view: View?): ViewGroup? {
        try {
            var parent = view
            // The starting view itself is checked first, and the walk ends with null once a parent
            // is not a View, as at the top of the hierarchy.
            while (parent != null) {
                // 通过类名判断是否为 CoordinatorLayout
                if (parent is ViewGroup && parent.javaClass.name == "androidx.coordinatorlayout.widget.CoordinatorLayout") {
                    return parent
                }
                parent = parent.parent as? View
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 为指定 Activity 添加布局变化监听器，确保在布局变化后调用 adjustSnackbarText 来调整 Snackbar 的样式。
     *
     * @param act        Activity 对象，通常为当前调用页面的 Activity
     * @param textBinder 自定义绑定 TextView 的接口回调
     */
    fun attachLayoutListener(act: Activity, textBinder: TextBinder?) {
        try {
            val rootView = act.window.decorView
            // textBinder.view is read on every layout change, so the binder may supply its view
            // later; until then changes are ignored.
            rootView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val innerView = textBinder?.view
                // 如果视图未就绪则直接返回
                if (innerView == null) return@addOnLayoutChangeListener
                // 找到 CoordinatorLayout 作为 Snackbar 的父容器
                val parentLayout = findCoordinatorLayout(innerView)
                // A new listener is added on every layout change, and it removes itself before
                // adjusting, so each one runs only once.
                parentLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        parentLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        // 一旦全局布局更新，调用 adjustSnackbarText 调整 Snackbar 显示内容
                        adjustSnackbarText(parentLayout, textBinder)
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
