/*
 * Watches one activity inside the sandboxed app. When that activity's notification dialog shows a
 * button reading "Close app", it opens ExAppInstallActivity for a related package that is not yet
 * installed. registerIfGoFleet adds one shared global-layout listener to the decor view, but only
 * when the sandbox package equals gofleetPackage and the activity class name matches. After that,
 * every layout pass runs checkCloseDialog against the current activity.
 */
package com.easy.abroad.feat.tomtomGoFleet

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import androidx.core.content.ContextCompat
import com.easy.abroad.activities.ExAppInstallActivity
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.manager.ActivityHolder
import com.easy.abroad.utils.getRelationApplications
import com.calvitia.sdk.client.VirtualClientManager as k
import com.calvitia.sdk.SandboxEngine

object GoFleetWatcher {
    var gofleetPackage = "com.tomtom.gplay.navapp.gofleet"
    /**
     * Lazy so that add and remove use the same listener instance, which removal needs in order to
     * find it.
     */
    private val layoutListenerLazy = lazy { ViewTreeObserver.OnGlobalLayoutListener { checkCloseDialog() } }

    fun isActivityVisible(activity: Activity): Boolean {
        // A finishing or destroyed activity counts as not visible even if its window is still
        // shown.
        if (activity.isFinishing || activity.isDestroyed) return false
        // 检查窗口是否存在且可见
        return activity.window?.decorView?.windowToken != null &&
                activity.window?.decorView?.isShown == true
    }

    fun registerIfGoFleet(activity: Activity) {
        runCatching {
            val pkg = SandboxEngine.getInstance().packageName
            // runCatching is inline, so this return exits registerIfGoFleet itself.
            if (pkg != gofleetPackage) return
            if ("com.tomtom.mykonosapp.MykonosAppScreenActivity" == activity.javaClass.name) {
                registerLayoutListener(activity)
            }
        }.printFailure()
    }

    /**
     * 注册布局监听器
     */
    private fun registerLayoutListener(activity: Activity) {
        val decorView = activity.window.decorView
        // 添加监听器
        decorView.viewTreeObserver.addOnGlobalLayoutListener(getLayoutListener())
    }

    private fun getLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener {
        return layoutListenerLazy.value
    }

    /**
     * 检查并关闭对话框
     */
    private fun checkCloseDialog() {
        // Checks the holder's current activity and not the registered one, so it returns early
        // while another activity is in front.
        val activity = ActivityHolder.getInstance().currentActivity ?: return
        if ("com.tomtom.mykonosapp.MykonosAppScreenActivity" != activity.javaClass.name) return
        val decorView = activity.window.decorView
        // The button id is looked up by name at runtime in activity.packageName.
        val identifier = k.getInst().context.resources.getIdentifier("navui_notificationDialogPositiveButton", "id", activity.packageName)
        val closeDialogButton = decorView.findViewById<View>(identifier)
        // Returns without removing the listener, so the check repeats on each later layout until
        // the button shows up.
        if (closeDialogButton !is Button) return
        val closeText = closeDialogButton.text ?: return
        Log.d("jdoe", "弹框")
        if (closeText.equals("Close app")) {
            launchInstallForRelation(activity)
        }
        // Removed after the first check that finds the button with text, whether or not it read
        // "Close app", so each registration opens the install page at most once.
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(getLayoutListener())
    }

    /**
     * 启动安装任务
     */
    private fun launchInstallForRelation(activity: Activity) {
        if (isActivityVisible(activity)) {
            runCatching {
                // Picks the relation entry whose packageName equals the sandbox's current package;
                // if there is no match or exPkgList has no first entry, the block ends silently.
                val app = getRelationApplications(com.calvitia.sdk.context.AppContext.getApplicationContext())?.find { it.packageName == SandboxEngine.getInstance().packageName } ?: return@runCatching
                val card = app.exPkgList?.firstOrNull() ?: return@runCatching

                // 未安装时启动安装页
                if (!SandboxEngine.getInstance().isPackageInstalled(card.packageName)){
                    logError("relation", "relationApplication:" + card.packageName + " " + SandboxEngine.getInstance().packageName + " " + com.calvitia.sdk.context.AppContext.getPackageName())
                    ContextCompat.startActivity(
                        com.calvitia.sdk.context.AppContext.getApplicationContext(),
                        Intent(com.calvitia.sdk.context.AppContext.getApplicationContext(), ExAppInstallActivity::class.java).apply {
                            putExtra("app_info_extra", app.toJson())
                            // NEW_TASK is needed because the start comes from the application
                            // context and not from an activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        },
                        null
                    )
                }
            }.printFailure()
        }
    }

}
