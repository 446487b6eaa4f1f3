/*
 * Caches app icons as PNG files named by package and version code. ensureIconCached gets the path
 * from buildIconCacheFile and calls loadAppIcon only when no file is there yet.
 */
package com.easy.abroad.manager

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import com.easy.abroad.ktx.saveBitmap
import androidx.core.graphics.drawable.toBitmap
import com.calvitia.sdk.SandboxEngine
import java.io.File

object AppIconCache {
    fun ensureIconCached(context: Context, versionCode: Long, applicationInfo: ApplicationInfo): File {
        val file = buildIconCacheFile(context, applicationInfo.packageName!!, versionCode)
        // An existing file is never rewritten, so a new icon is picked up only through a new
        // version code.
        if (!file.exists()) {
            // When no icon loads, nothing is written and the returned File does not exist.
            loadAppIcon(context, applicationInfo)?.toBitmap()?.let {
                it.saveBitmap(file)
            }
        }
        return file
    }

    fun loadAppIcon(context: Context, applicationInfo: ApplicationInfo): Drawable? {
        val pm = context.packageManager
        val targetPackage = applicationInfo.packageName
        val launcherActivity = SandboxEngine.getInstance().getLaunchActivityInfoForPackage(targetPackage)
        // The launcher activity's icon from SandboxEngine wins; the application icon is used only
        // when that activity is null.
        return launcherActivity?.loadIcon(pm)?:applicationInfo.loadIcon(pm)
    }

    fun buildIconCacheFile(context: Context, packageName: String, versionCode: Long): File {
        val dir = File(context.cacheDir, "app_icons_v4")
        if (!dir.exists()) dir.mkdirs()
        // For example, package "a.b" with version 7 maps to app_icons_v4/a.b_7.png.
        return File(dir, "${packageName}_${versionCode}.png")
    }
}
