/*
 * Click action for a search result card that opens the app's market details page, with loading,
 * when the package launch check returns false.
 */
package com.easy.abroad.activities

import com.easy.abroad.ktx.AppLauncher
import com.easy.abroad.ktx.GoogleAccessChecker
import com.easy.abroad.model.BasicAppInfoCard

private class PackageCheckAction(
    private val card: BasicAppInfoCard,
    private val activity: SearchAppActivity,
) : () -> Unit {
    override fun invoke() {
        /** 启动应用前先判断是否已经安装该app */
        val packageName = card.packageName
        // When the check returns true this action does nothing more itself.
        if (!GoogleAccessChecker.launchPackageCheck(packageName, activity)) {
            AppLauncher.openMarketDetailsWithLoading(activity, card.packageName)
        }
    }
}
