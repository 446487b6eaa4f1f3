/*
 * Shows overlay windows through WindowManager. One is a small centred message box and the other is
 * a full-screen update prompt for a given package. Both use one shared slot held in windowManager
 * and windowView, so showing either one first removes any view already in the slot, and dismiss
 * empties it. The prompt's update button sends the package name and version code to a backend
 * check on an IO coroutine. It then switches to the main thread to open AppDetailActivity and run
 * the caller's callback, and records analytics events on the way.
 */
package com.easy.abroad.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.databinding.LayoutWindowForceUpdateBinding
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.packageIcons
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.ktx.setClickListenerDelayed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The object keeps a View and a WindowManager in static fields, which StaticFieldLeak would
 * otherwise flag. Both stay alive until dismiss clears them or the next show replaces them.
 */
@SuppressLint("StaticFieldLeak")
object UpdateWindowHelper {

    /**
     * showMessage caches this once and reuses it, but showForceUpdate clears it and fetches a new
     * one from its own context.
     */
    private var windowManager: WindowManager? = null
    /**
     * This is the single view held in the slot; while it is non-null, isShowing returns true.
     */
    private var windowView: View? = null
    /**
     * A null message is shown as empty text. The layout is inflated from the context returned by
     * com.calvitia.sdk.context.AppContext.getApplicationContext(); the passed context only supplies the WindowManager.
     */
    fun showMessage(context: Context, message: String? = null) {
        val layoutId =
            com.calvitia.sdk.context.AppContext.getApplicationContext().resources.getLayout(R.layout.layout_window_message)
        val view = LayoutInflater.from(com.calvitia.sdk.context.AppContext.getApplicationContext()).inflate(
            layoutId,
            null,
            false
        )
        view.findViewById<TextView>(R.id.tv_message).text = message ?: ""
        // The debounce means repeated taps on close within the debounce interval reach
        // onCloseClick only once.
        ClickUtils.applySingleDebouncing(view.findViewById<View>(R.id.tv_window_close)) {
            // 关闭更新
            onCloseClick(it)
        }
        // The WindowManager of the first context passed is kept, and later calls reuse it even
        // when given a different context.
        if (windowManager == null) {
            windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        // Removing the previous view before storing the new one keeps at most one window attached.
        // Otherwise the old view would stay on screen with no reference left to remove it.
        dismiss()
        windowView = view
        windowManager?.let {
            val params: WindowManager.LayoutParams
            params = WindowManager.LayoutParams()
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT
            // Touches outside the box pass to the windows behind it, and the box never takes
            // keyboard focus.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            params.gravity = Gravity.CENTER
            params.format = PixelFormat.RGBA_8888
            // Exceptions from addView are not caught here, so they reach the caller.
            it.addView(view, params)
        }
    }

    fun showMessageRes(context: Context, message: Int) {
        // The string is resolved with the caller's context; an unknown id throws from getString
        // before any window work is done.
        showMessage(context, context.getString(message))
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun dismiss() {
        // removeView can throw, for example when the view is no longer attached. The failure is
        // only logged, and windowView is still cleared, so repeated calls end with an empty slot.
        runCatching {
            windowView?.let { windowManager?.removeView(it) }
        }.printFailure()
        windowView = null
    }

    /**
     * This reports only whether the object holds a view, not whether the window is actually
     * attached on screen.
     */
    fun isShowing(): Boolean {
        return windowView != null
    }

    fun showForceUpdate(
        context: Context, packageName: String = "",
        appVersionCode: String = "", appName: String = "", content: String? = "",
        @DrawableRes buttonBackground: Int = R.drawable.rectangle_green_solid_radius8_22ba4f,
        clickUpdateCallback: () -> Unit
    ) {
        Analytics.trackEventMap(this, "A35023") {
            put("pkgName", packageName)
        }
        val layoutId =
            com.calvitia.sdk.context.AppContext.getApplicationContext().resources.getLayout(R.layout.layout_window_force_update)
        val view = LayoutInflater.from(com.calvitia.sdk.context.AppContext.getApplicationContext()).inflate(
            layoutId,
            null,
            false
        )
        val binding = LayoutWindowForceUpdateBinding.bind(view)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        binding.tvWindowUpdate.setBackgroundResource(buttonBackground)
        // The click handler captures the packageName, appVersionCode and callback from this call.
        binding.tvWindowUpdate.setClickListenerDelayed { onUpdateClick(packageName, appVersionCode, clickUpdateCallback, it) }

        //取出启动应用的图标
        val info =
            com.calvitia.sdk.SandboxEngine.getInstance().getApplicationInfo(packageName, 0)
        // When the sandbox engine returns no info, the bundled icon map is used instead. If the
        // map has no entry, the layout's default image stays.
        if (info == null) {
            //获得应用程序图标
            if (packageIcons.containsKey(packageName)) {
                packageIcons[packageName]?.let { ivIcon.setImageResource(it) }
            }
        } else {
            try {
                // getApplicationIcon can throw, and the catch falls back to the same bundled icon
                // map.
                ivIcon.setImageDrawable(context.packageManager.getApplicationIcon(info))
            } catch (e: Exception) {
                if (packageIcons.containsKey(packageName)) {
                    packageIcons[packageName]?.let { ivIcon.setImageResource(it) }
                }
            }
        }
        // For example, an appName of "Foo" inserts Foo into the title, while an empty appName
        // gives the fixed title with no name.
        tvTitle.text = if (appName.isEmpty()) "你的应用该更新了" else "你的${appName}应用该更新了"
        // The app name goes into the body text only when appName is non-empty.
        tvContent.text =
            if (appName.isEmpty()) {
                "新版本应用可以使用了，请先更新，再继续使用并享受最佳体验"
            } else {
                "新版本${appName}应用可以使用了，请先更新${appName}，再继续使用并享受最佳体验"
            }

        // Unlike showMessage, this also discards the cached manager, so the new window uses the
        // WindowManager of the context passed here.
        if (windowManager != null) {
            windowView?.let {
                runCatching {
                    windowManager?.removeView(it)
                }.printFailure()
                windowView = null
            }
            windowManager = null
        }
        try {
            if (context is Activity) {
                // A finishing or destroyed Activity cannot host a new window. Returning here
                // leaves the slot empty, because the old view was already removed above.
                if (context.isFinishing || context.isDestroyed) {
                    return
                }
            }
            // windowView is set before addView so that, if adding fails, the catch can clear it
            // through dismiss.
            windowView = view
            windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params: WindowManager.LayoutParams
            params = WindowManager.LayoutParams()
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            params.height = FrameLayout.LayoutParams.MATCH_PARENT
            params.flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            params.gravity = Gravity.CENTER
            params.format = PixelFormat.RGBA_8888
            windowManager?.addView(windowView, params)
        } catch (e: Exception) {
            // dismiss tries removeView on the view that was never attached, logs that failure and
            // clears windowView, so isShowing then returns false.
            dismiss()
        }
    }

    private fun onUpdateClick(
        packageName: String, appVersionCode: String,
        clickUpdateCallback: () -> Unit, it: View
    ) {
        // Each click creates a new scope with its own Job, not tied to any lifecycle, and the
        // network call runs on IO.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            kotlin.runCatching {
                val map = mutableMapOf<String, String>()
                map["pkgName"] = packageName
                map["appVersionCode"] = appVersionCode
                val result = ApiFactory.getGpApiService().updateAppJudgement(map)
                // View and Activity work is posted to a Main scope. The tracking calls below keep
                // running on IO without waiting for it.
                CoroutineScope(Dispatchers.Main).launch {
                    // Comparing with true treats null as false. True opens the detail page
                    // plainly, while false or null adds no_latest_version.
                    if (result.data == true) {
                        dismiss()
                        ContextCompat.startActivity(
                            com.calvitia.sdk.context.AppContext.getApplicationContext(),
                            Intent(
                                com.calvitia.sdk.context.AppContext.getApplicationContext(),
                                AppDetailActivity::class.java
                            ).apply {
                                // appPkg carries the sandbox engine's packageName, not the
                                // packageName argument of showForceUpdate.
                                putExtra("appPkg", com.calvitia.sdk.SandboxEngine.getInstance().packageName)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            },
                            null
                        )
                    } else {
                        // This branch leaves the prompt attached, since only the true branch calls
                        // dismiss.
                        ContextCompat.startActivity(
                            com.calvitia.sdk.context.AppContext.getApplicationContext(),
                            Intent(
                                com.calvitia.sdk.context.AppContext.getApplicationContext(),
                                AppDetailActivity::class.java
                            ).apply {
                                putExtra("appPkg", com.calvitia.sdk.SandboxEngine.getInstance().packageName)
                                putExtra("no_latest_version", true)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            },
                            null
                        )
                    }
                    // The callback runs after startActivity in both branches, on the main thread.
                    clickUpdateCallback()
                }
                // isCjyApp is "1" when data is true and "2" when it is false or null; A35025 uses
                // the same mapping.
                Analytics.trackEventMap(result, "A35024") {
                    put("pkgName", packageName)
                    put(
                        "isCjyApp", if (result.data == true) {
                            "1"
                        } else {
                            "2"
                        }
                    )
                }
                Analytics.trackEventMap(result, "A35025") {
                    put("pkgName", packageName)
                    put(
                        "isCjyApp", if (result.data == true) {
                            "1"
                        } else {
                            "2"
                        }
                    )
                    // Only A35025 adds the sandbox engine's package as targetPkgName.
                    put("targetPkgName", com.calvitia.sdk.SandboxEngine.getInstance().packageName)
                }
            }.onFailure {
                // Any exception in the block, whether from the request or from tracking, closes
                // the window and opens the detail page without no_latest_version, on the main
                // thread as above.
                CoroutineScope(Dispatchers.Main).launch {
                    dismiss()
                    ContextCompat.startActivity(
                        com.calvitia.sdk.context.AppContext.getApplicationContext(),
                        Intent(
                            com.calvitia.sdk.context.AppContext.getApplicationContext(),
                            AppDetailActivity::class.java
                        ).apply {
                            putExtra("appPkg", com.calvitia.sdk.SandboxEngine.getInstance().packageName)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        },
                        null
                    )
                }
            }.printFailure()
        }
    }
}
