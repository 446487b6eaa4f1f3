/*
 * Offers stateless helpers for Android views: unit conversion, visibility, debounced clicks,
 * measuring, on-screen and in-window coordinates, a shake animation, text-view collection, lookup
 * of views and resources by name, and discovery of overlay windows. Every member takes what it
 * needs as arguments and keeps no state between calls. The overlay search reads the window lists
 * that WindowManagerSpy exposes. Name-based lookups resolve an ID through Resources.getIdentifier
 * before searching a view tree. Most helpers that can throw print the stack trace and return an
 * empty, partial, null or -1 result.
 */
package com.easy.abroad.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.easy.abroad.R
import com.easy.abroad.listeners.WindowManagerSpy
import java.util.Stack

/**
 * 视图相关工具类
 * 提供视图操作、测量、查找等功能
 *
 */
object ViewUtils {

    /**
     * dp转px
     * @param dp 以dp为单位的尺寸
     * @param context 上下文
     * @return 转换后的px尺寸
     */
    fun dpToPx(dp: Float, context: Context): Float {
        val density = context.resources.displayMetrics.density
        // The 0.5f bias rounds the value when a caller truncates it with toInt(); for example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.0.
        return dp * density + 0.5f
    }


    /**
     * dp转px
     * @param dp 以dp为单位的尺寸
     * @param context 上下文
     * @return 转换后的px尺寸
     */
    fun dpIntToPx(dp: Int, context: Context): Float {
        val density = context.resources.displayMetrics.density
        // Same formula as dpToPx for an Int input; 3dp at density 1.5 gives 4.5 + 0.5 = 5.0.
        return dp * density + 0.5f
    }

    /**
     * sp转px
     * @param sp 以sp为单位的尺寸
     * @param context 上下文
     * @return 转换后的px尺寸
     */
    fun spToPx(sp: Int, context: Context): Float {
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        // scaledDensity includes the user's font-size setting, so the same sp value can produce a
        // larger px value when the system font is enlarged.
        return sp * scaledDensity + 0.5f
    }


    /**
     * 设置视图可见性
     * @param isVisible 是否可见
     * 注意：visible = true对应View.VISIBLE，visible = false对应View.GONE
     */
    @JvmStatic
    fun View.setVisible(isVisible: Boolean) {
        // GONE removes the view from layout as well as hiding it, so siblings may shift; INVISIBLE
        // is never used here.
        this.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 带防抖的点击事件监听器封装
     * @param delay 防抖延迟时间（毫秒），默认为1000ms
     * @param listener 点击事件监听器
     */
    fun View.setThrottledClick(delay: Long = 1000, listener: View.OnClickListener) {
        // Debouncing is delegated to ClickUtils with the delay in milliseconds.
        com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(this, delay, listener)
    }

    /**
     * 测量View并返回其高度
     *
     * @param forceMeasure 是否强制重新测量，默认为false
     * @return 测量后的View高度
     */
    @JvmStatic
    fun View.measureAndGetHeight(forceMeasure: Boolean = false): Int {
        // 如果需要强制测量或当前高测量值小于等于0，则重新测量
        if (forceMeasure || measuredHeight <= 0) {
            // 根据屏幕尺寸创建测量规格
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                ScreenSizeUtils.getScreenWidth(context),
                View.MeasureSpec.AT_MOST
            )
            // With AT_MOST at screen size, the view wraps its content but is capped at the screen
            // bounds. A view that already has a positive measured height is not measured again
            // unless forceMeasure is true, so it can return a stale height after its content
            // changes.
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                ScreenSizeUtils.getScreenHeight(context),
                View.MeasureSpec.AT_MOST
            )

            // 执行测量
            measure(widthMeasureSpec, heightMeasureSpec)
        }
        return measuredHeight
    }

    /**
     * 获取View在屏幕上的坐标
     * @return Pair(x, y)，x-左上角X坐标，y-左上角Y坐标
     */
    @JvmStatic
    fun getScreenLocation(view: View): Pair<Int, Int> {
        // getLocationOnScreen fills index 0 with x and index 1 with y.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Pair(location[0], location[1])
    }

    /**
     * 获取View在屏幕上的左上角X坐标
     */
    @JvmStatic
    fun getScreenX(view: View): Int {
        // Each call queries the location again, so reading X and Y separately costs two lookups.
        return getScreenLocation(view).first
    }

    /**
     * 获取View在屏幕上的左上角Y坐标
     */
    @JvmStatic
    fun getScreenY(view: View): Int {
        return getScreenLocation(view).second
    }

    /**
     * 获取View在窗口中的坐标
     * @return Pair(x, y)，x-左上角X坐标，y-左上角Y坐标
     */
    @JvmStatic
    fun getWindowLocation(view: View): Pair<Int, Int> {
        val location = IntArray(2)
        // These coordinates are relative to the view's own window, so they can differ from screen
        // coordinates, for example in a dialog window.
        view.getLocationInWindow(location)
        return Pair(location[0], location[1])
    }

    /**
     * 获取View在窗口中的左上角X坐标
     */
    @JvmStatic
    fun getWindowX(view: View): Int {
        return getWindowLocation(view).first
    }

    /**
     * 获取View在窗口中的左上角Y坐标
     */
    @JvmStatic
    fun getWindowY(view: View): Int {
        return getWindowLocation(view).second
    }

    /**
     * 开始视图的摇晃动画
     * @param context 上下文，用于加载动画
     */
    fun View.startShakeAnimation(context: Context) {
        // The animation is loaded again from resources on every call.
        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_shake)
        this.startAnimation(anim)
    }

    /**
     * 获取所有TextView
     * @param root 根视图
     * @return 所有TextView的列表
     */
    fun getAllTextViews(root: View): List<TextView> {
        val result = mutableListOf<TextView>()
        try {
            val stack = Stack<View>()
            stack.push(root)
            while (!stack.isEmpty()) {
                val view = stack.pop()
                when {
                    // Traversal is iterative, so deep trees cannot overflow the call stack.
                    // Children are pushed in reverse so they pop in index order, which gives a
                    // pre-order result. A root that is itself a TextView is included.
                    view is ViewGroup -> for (i in view.childCount - 1 downTo 0) stack.push(view.getChildAt(i))
                    view is TextView -> result.add(view)
                }
            }
        } catch (e: Exception) {
            // An exception is logged, and any TextViews collected before it are still returned.
            e.printStackTrace()
        }
        return result
    }

    /**
     * 在Activity中查找View
     * @param context 上下文
     * @param idName 控件ID名称
     * @param activity Activity实例
     * @return 找到的View，如果未找到则返回null
     */
    fun findViewInActivity(context: Context, idName: String, activity: Activity): View? {
        return try {
            val rootView = activity.window.decorView
            // Resources come from context but the package name comes from the activity.
            // getIdentifier returns 0 for an unknown name.
            val resId = context.resources.getIdentifier(idName, "id", activity.packageName)
            rootView.findViewById<View>(resId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 在指定DecorView中查找View
     * @param context 上下文
     * @param idName 控件ID名称
     * @param decorView 根视图
     * @param packageName 应用包名
     * @return 找到的View，如果未找到则返回null
     */
    fun findViewInDecor(
        context: Context,
        idName: String,
        decorView: View,
        packageName: String
    ): View? {
        return try {
            // The package name is passed in by the caller, so the ID can be resolved in another
            // package's namespace.
            val resId = context.resources.getIdentifier(idName, "id", packageName)
            decorView.findViewById<View>(resId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取页面上的所有浮动窗口视图
     *
     * @param activity Activity实例
     * @return 所有悬浮窗口视图的列表
     */
    fun getOverlayViews(activity: Activity): List<View> {
        // 遍历同胞窗口
        val layoutViews = mutableListOf<View>()
        return try {
            val decorView: View = activity.window.decorView
            val currentWindowToken = decorView.windowToken
            val allWindowViews = WindowManagerSpy.views
            // The index found in views is used to read params, so the code relies on the two lists
            // being index-aligned. A decor view that is not attached gives -1, and the result is
            // then empty.
            val currentWindowIndex = allWindowViews.indexOf(decorView)

            // 遍历所有 View
            val allViewList = allWindowViews.toList()
            // 获取所有窗口的 WindowManager.LayoutParams
            val allWindowLayoutParams = WindowManagerSpy.params
            if (currentWindowIndex >= 0) {
                val currentLayoutToken = allWindowLayoutParams[currentWindowIndex].token
                allWindowLayoutParams.forEachIndexed { index, layoutParams ->
                    val targetToken = layoutParams.token
                    if (index != currentWindowIndex
                        // 非同窗口，包含 targetToken == null 有可能是正常弹窗，例如 Toast 一类的全局弹窗
                        && (targetToken == currentWindowToken || targetToken == null || targetToken == currentLayoutToken)
                    ) {
                        layoutViews += allViewList[index]
                    }
                }
            }
            layoutViews
        } catch (e: Exception) {
            e.printStackTrace()
            // Views added before the failure are returned, not an empty list.
            layoutViews
        }
    }

    /**
     * 根据资源名称获取资源ID
     * @param context 上下文
     * @param name 资源名称
     * @param resType 资源类型（如layout, array, drawable等）
     * @param packName 包名
     * @return 资源ID，如果获取失败返回-1
     */
    fun getResourceId(context: Context, name: String, resType: String, packName: String): Int {
        return try {
            // A name that is not found yields 0; -1 is returned only when the lookup throws.
            context.resources.getIdentifier(name, resType, packName)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }
}
