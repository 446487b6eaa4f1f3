package com.easy.abroad.ktx

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.IntentUtils

fun Activity.hideSystemBars() {
    val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView)
    // Without a controller it falls back to window flags and systemUiVisibility.
    if (null == windowInsetsController) {
        // 无法获取控制器时使用窗口标志全屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // 隐藏状态栏和导航栏的系统 UI 标志组合
        val decorView = window.decorView
        decorView.systemUiVisibility = 9990
    } else {
        // 隐藏状态栏和导航栏，滑动时临时显示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.statusBars())
        // Bars swiped in show only briefly, so full screen comes back without another call.
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/**
 * 打开系统默认的应用程序处理 URL
 * @param url URL
 * @param packageName 使用指定应用程序打开
 */
fun Activity.openUrlInApp(url: String, packageName: String? = null) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (!TextUtils.isEmpty(packageName)) {
        intent.setPackage(packageName) // 指定处理 intent 的应用
    }
    // The activity starts only when IntentUtils.isIntentAvailable(intent) passes. Otherwise the user sees a toast and
    // nothing is launched.
    if (IntentUtils.isIntentAvailable(intent)) {
        startActivity(intent)
    } else {
        ToastUtils.showShort("未安装目标应用")
    }
}

/**
 * 打开手机浏览器打开 H5 页面
 */
fun Activity.openUrlInBrowser(url: String, packageName: String? = null) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    if (!TextUtils.isEmpty(packageName)) {
        intent.setPackage(packageName) // 指定处理 intent 的应用
    }
    // Same check as openUrlInApp; only the toast text differs.
    if (IntentUtils.isIntentAvailable(intent)) {
        startActivity(intent)
    } else {
        ToastUtils.showShort("需求安装外部浏览器才能打开该页面")
    }
}

/** The URL helpers above, for callers that pass the activity as the first argument. */
object ActivityUrlHelper {
    fun openUrlInApp(activity: Activity, url: String, packageName: String? = null) =
        activity.openUrlInApp(url, packageName)

    fun openUrlInBrowser(activity: Activity, url: String, packageName: String? = null) =
        activity.openUrlInBrowser(url, packageName)
}
