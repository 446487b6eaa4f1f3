/*
 * Handles an update check result: when it succeeded with true, the current sandboxed package gets
 * a forced-update dialog whose action kills that package's process, unless the package is listed
 * in upgradePkgCoverBlackList of the app config.
 */
package com.easy.abroad.listeners

import android.app.Activity
import android.view.View
import com.easy.abroad.ktx.buildUpdateBean
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.strategies.ClickStrategy
import com.easy.abroad.utils.getAppConfig
import com.calvitia.sdk.SandboxEngine

class ForceUpdateCallback(private val activity: Activity) : ClickStrategy {
    override fun handleClick(view: View?, result: Result<Boolean>) {
        val checkupdate = result.getOrNull()
        if (result.isSuccess && checkupdate == true) {
            val packageName = SandboxEngine.getInstance().packageName
            if (getAppConfig().upgradePkgCoverBlackList?.contains(packageName).unboxOrFalse()) return
            val updateBean = packageName.buildUpdateBean(activity)
            // The dialog is shown before the view is removed, and the kill lambda runs only when
            // the dialog invokes it.
            HostIntentInterceptor.showForceUpdateDialog(updateBean, activity) {
                SandboxEngine.getInstance().killProcess(packageName)
            }
            if (view != null) {
                activity.windowManager.removeView(view)
            }
        }
        result.exceptionOrNull()
    }
}
