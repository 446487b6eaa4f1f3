/*
 * Schedules the Instagram tip on the main thread and shows it only when the app runs in its main
 * process, the given activity is the one CurrentActivityHolder records, and the config card's
 * insSceneSwitch allows it.
 */
package com.easy.abroad.feat.instragram

import android.app.Activity
import com.easy.abroad.feat.netflix.CurrentActivityHolder
import com.easy.abroad.ktx.unboxOrTrue
import com.easy.abroad.viewmodels.MainViewModel
import com.calvitia.sdk.SandboxEngine

/**
 * 在应用主进程的当前界面上弹出 Instagram 网络提示框
 */
object InstagramTipLauncher {

    private fun showTipIfEnabled(hostActivity: Activity, activity: Activity) {
        // 只在应用主进程、且为当前记录的界面时弹出
        if (hostActivity.packageName == SandboxEngine.getInstance().processName && activity::class.java.name == CurrentActivityHolder.getInstance()?.getActivityName()) {
            // insSceneSwitch is parsed strictly as "true" or "false"; a missing card, a missing
            // field or any other text yields null, which goes to unboxOrTrue.
            if (MainViewModel.cache.getAppConfigCard()?.insSceneSwitch?.toBooleanStrictOrNull().unboxOrTrue()) {
                try {
                    // Exceptions thrown while showing are swallowed, so the caller goes on without
                    // a tip.
                    InstagramTipDialog().show(activity)
                } catch (e: Exception) {
                    // 忽略弹框异常
                }
            }
        }
    }

    fun postShowTip(activity: Activity?) {
        activity?.let { // 通过 Handler 延后显示
            // A null activity posts nothing; otherwise the checks and show run later, when the
            // main thread handles the message.
            com.calvitia.sdk.context.AppContext.getMainHandler().post {
                showTipIfEnabled(it, it)
            }
        }
    }

}
