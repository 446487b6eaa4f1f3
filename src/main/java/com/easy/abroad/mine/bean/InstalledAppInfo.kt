/*
 * Holds one installed package's name with its optional package and application info, and resolves
 * the icon and label through the package manager of the given context or the application context.
 */
package com.easy.abroad.mine.bean

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import com.calvitia.sdk.context.AppContext

class InstalledAppInfo(val packageName: String) {
    var packageInfo: PackageInfo? = null
    var versionName: String? = null  // 版本号

    var applicationInfo: ApplicationInfo? = null

    /**
     * Returns null until applicationInfo has been set.
     */
    fun loadIcon(context: Context = AppContext.getApplicationContext()):Drawable? {
        return applicationInfo?.loadIcon(context.packageManager)
    }

    fun loadLabel(context: Context = AppContext.getApplicationContext()):String? {
        return applicationInfo?.loadLabel(context.packageManager)?.toString()
    }

}
