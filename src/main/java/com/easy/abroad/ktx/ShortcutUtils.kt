package com.easy.abroad.ktx

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.LaunchAppActivity
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.provider.AppConfigCache

object ShortcutUtils {

    /** The app's desktop shortcut is allowed unless the config's shortcut blacklist names it. */
    fun isNotInDesktopShortcutBlacklist(card: BasicAppInfoCard): Boolean {
        val blacklist = runCatching { AppConfigCache.cachedConfig.addToDesktopShortcutBlacklist }.getOrNull()
        return blacklist?.contains(card.packageName) != true
    }

    /**
     * Points the pinned shortcut of packageName (its id) at the launch screen while the app is
     * installed, else at its detail screen so that it can be installed again.
     */
    fun updateShortcutIntent(context: Context, packageName: String, installed: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return
        runCatching {
            if (shortcutManager.pinnedShortcuts.none { it.id == packageName }) return
            val intent = if (installed) {
                Intent(context, LaunchAppActivity::class.java)
                    .putExtra("package_name", packageName)
                    .putExtra("shortcut", true)
            } else {
                Intent(context, AppDetailActivity::class.java).putExtra("appPkg", packageName)
            }
            intent.setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            shortcutManager.updateShortcuts(listOf(ShortcutInfo.Builder(context, packageName).setIntent(intent).build()))
        }.printFailure()
    }
}
