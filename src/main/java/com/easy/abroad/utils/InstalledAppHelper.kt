package com.easy.abroad.utils

import android.content.pm.ApplicationInfo
import com.blankj.utilcode.util.Utils
import com.easy.abroad.ktx.getPackageInfo3
import com.easy.abroad.model.InstalledAppCard
import com.calvitia.sdk.CalviTia

object InstalledAppHelper {

    /**
     * Every field may be null when the package cannot be resolved.
     */
    fun getInstalledAppCard(pkgName: String): InstalledAppCard {
        val pkg = pkgName.getPackageInfo3()
        val ai: ApplicationInfo? = pkg?.applicationInfo
        val appIcon = ai?.loadIcon(Utils.getApp().packageManager)
        val appName = ai?.loadLabel(Utils.getApp().packageManager).toString()
        val pkgName = ai?.packageName
        val installedTime = pkg?.lastUpdateTime

        return InstalledAppCard(appIcon, appName, pkgName, installedTime, null)
    }

    fun getInstalledAppCards(): MutableList<InstalledAppCard> {
        // Only packages installed inside the CalviTia environment.
        val cloneApps: ArrayList<String> = ArrayList(CalviTia.getApi().getInstalledPackageNames())
        var appCardList = cloneApps.map { pkgName -> getInstalledAppCard(pkgName) }.toCollection(ArrayList())
        // Drops cards for packages that could not be resolved.
        appCardList = appCardList.filter { it.pkgName != null }.toCollection(ArrayList())
        return appCardList
    }
}
