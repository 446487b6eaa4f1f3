/*
 * Asks the launcher to pin a home-screen shortcut for an app card, then waits to learn whether it
 * was pinned. pinShortcut picks an icon bitmap on the IO dispatcher, builds the shortcut and sends
 * the pin request on Main, and hands the shortcut id to the polling helper. The helper checks the
 * system's pinned shortcuts until the id appears, the timeout passes or the constructor's scope
 * stops being active.
 */
package com.easy.abroad.feat.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.blankj.utilcode.util.ConvertUtils
import com.easy.abroad.R
import com.easy.abroad.activities.LaunchAppActivity
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.loadBitmap
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.model.BasicAppInfoCard
import com.calvitia.sdk.SandboxEngine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class ShortcutPinner(
    context: Context,
    val scope: CoroutineScope,
) {
    val appContext: Context = context

    /**
     * Gives false when the pin request is not sent; otherwise it gives the polling result. timeout
     * is in milliseconds.
     */
    suspend fun pinShortcut(card: BasicAppInfoCard, timeout: Long = 5000): Boolean {
        return withContext(Dispatchers.IO) {
            val bitmap =
                loadBitmap(appContext, card.iconUrl) ?: loadIconBitmap(appContext, card.packageName)
            val shortcutInfo = withContext(Dispatchers.Main) {
                val name = card.name
                val context = appContext
                val targetIntent = Intent(context, LaunchAppActivity::class.java).apply {
                    putExtra("package_name", card.packageName)
                    putExtra("app_name", card.name)
                    putExtra("shortcut", true)
                    putExtra("pkgInfo", JsonUtils.toJson(card))
                    card.iconUrl?.let {
                        putExtra("icon_uri", it)
                    }
                }
                // The shortcut id is the package name, so polling looks for that id, and pinning
                // the same package again reuses it.
                ShortcutInfoCompat.Builder(context, card.packageName)
                    .setShortLabel(name ?: card.packageName)
                    .setLongLabel(name ?: card.packageName)
                    .setIcon(IconCompat.createWithBitmap(bitmap))
                    .setIntent(
                        targetIntent.setAction(Intent.ACTION_VIEW)
                            .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    )
                    .build()
            }
            val start = withContext(Dispatchers.Main) {
                // A true result only means the request was sent, not that the user accepted it, so
                // acceptance is checked by polling.
                ShortcutManagerCompat.requestPinShortcut(appContext, shortcutInfo, null)
            }
            if (!start) {
                return@withContext false
            }
            return@withContext pollShortcutPinned(shortcutInfo.id, timeout)
        }
    }

    private fun loadIconBitmap(context: Context, packageName: String): Bitmap {
        val pkgInfo = SandboxEngine.getInstance().getApplicationInfo(packageName, 0)
        return if (pkgInfo != null) {
            val icon = context.packageManager.getApplicationIcon(pkgInfo)
            ConvertUtils.drawable2Bitmap(icon)!!
        } else {
            BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)!!
        }
    }

    // Polls every 500 ms while the scope is active until the shortcut shows up as pinned.
    private suspend fun pollShortcutPinned(id: String, timeout: Long): Boolean {

        // ShortcutManager only exists from API 26, so on older devices the result is false even
        // when the request was sent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }
        val shortcutManager =
            appContext.getSystemService(ShortcutManager::class.java)
        // With the default 5000 ms timeout and 500 ms waits, the list is checked about ten times
        // before the method gives false.
        val startTime = System.currentTimeMillis()
        // The loop ends when the id shows up as pinned, the timeout passes or the scope stops being active.
        while (scope.isActive && System.currentTimeMillis() - startTime < timeout) {
            val exists = shortcutManager.pinnedShortcuts.any { it.id == id }
            logInfo("shortcut", "${id} exists = $exists")
            if (exists) {
                return true
            } else {
                delay(500)
            }
        }
        return false
    }

}
