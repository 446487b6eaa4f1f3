package com.easy.abroad.fragments.desk.vm

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.easy.abroad.R
import com.easy.abroad.activities.LaunchAppActivity
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.ktx.loadBitmap
import com.easy.abroad.ktx.showAlertPopup
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.LocalRecommendBean
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.AppPrefs
import com.calvitia.sdk.i
import com.calvitia.sdk.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class DeskAppListViewModel {

    private suspend inline fun CoroutineScope.loadShortcutIconTask(
        context: Context,
        pkgInfo: BasicAppInfoCard,
    ) {
        try {
            // Fall back to the installed app's icon when the remote icon can't be loaded
            val icon = IconCompat.createWithBitmap(
                loadBitmap(context, pkgInfo.iconUrl)
                    ?: getAppIconBitmapFor(context, pkgInfo.packageName)
            )
            // Bitmap loading stays on the caller's dispatcher, while the pin request and any popup
            // run on the main thread.
            withContext(Dispatchers.Main) {
                createShortcutAction(context, pkgInfo, icon)
            }
        } catch (exception: Exception) {
            // Any failure while loading the icon or creating the shortcut is only logged: no
            // shortcut is requested and no popup is shown.
            Logger.d(exception)
        }
    }

    private inline fun CoroutineScope.createShortcutAction(
        context: Context,
        pkgInfo: BasicAppInfoCard,
        icon: IconCompat,
    ) {
        // Falls back to the package name for the label, but the app_name extra below may still be
        // null.
        val name = pkgInfo.name ?: pkgInfo.packageName
        // The package name doubles as the shortcut id, so a repeat request for the same app reuses
        // one id rather than adding a second shortcut.
        val shortcutInfo = ShortcutInfoCompat.Builder(context, pkgInfo.packageName)
            .setShortLabel(name)
            .setLongLabel(name)
            .setIcon(icon)
        val intent = Intent(context, LaunchAppActivity::class.java)
            .putExtra("package_name", pkgInfo.packageName)
            .putExtra("app_name", pkgInfo.name)
            .putExtra("shortcut", true)
            .putExtra("market", false)
            .putExtra("isSocialApp", false)
            .putExtra("intentUri", "")
            .putExtra("type", "app_shortcut")
            .putExtra("pkgInfo", pkgInfo.toJson())
            .apply {
                // The icon_uri extra is present only when a remote icon URL exists.
                pkgInfo.iconUrl?.let {
                    putExtra("icon_uri", it)
                }
            }
            .apply {
                // Shortcut intents must carry an action, or building the shortcut fails.
                setAction(Intent.ACTION_VIEW)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
        shortcutInfo.setIntent(intent)
        val pinShortcutInfo = shortcutInfo.build()
        if (!ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, null)) {
            // Pinning isn't supported: ask the user to grant the launcher shortcut permissions
            val permissions = arrayListOf(
                "com.android.launcher.permission.INSTALL_SHORTCUT",
                "com.android.launcher.permission.UNINSTALL_SHORTCUT"
            )
            showAlertPopup(context, message = context.getString(R.string.message_shortcut_create),
                permissions = permissions,
                onConfirm = {
                    trackEventMap(this@createShortcutAction, "A22047") {
                        this["pkgName"] = pkgInfo.packageName
                    }
                },
                onCancel = {
                    trackEventMap(this@createShortcutAction, "A22048") {
                        this["pkgName"] = pkgInfo.packageName
                    }
                }
            )
        } else {
            // Each outcome (pinned, popup confirmed, popup cancelled) logs its own event keyed by
            // package name.
            trackEventMap(this@createShortcutAction, "A22045") {
                this["pkgName"] = pkgInfo.packageName
            }
        }
    }

    private inner class CardListFlow(
        private val flow: Flow<List<BasicAppInfoCard>>,
        private val countryId: Int,
        private val sortDesc: Boolean,
    ) : Flow<List<BasicAppInfoCard>> {
        override suspend fun collect(collector: FlowCollector<List<BasicAppInfoCard>>) {
            // Every collect wraps the downstream collector, so each list from the upstream flow
            // passes through RefreshResponseCollector.
            flow.collect(RefreshResponseCollector(collector, countryId, sortDesc, this@DeskAppListViewModel))
        }
    }

    private suspend fun fetchAppListRequest(
        countryId: Int,
    ): BaseResponse<List<BasicAppInfoCard>> {
        return ApiFactory.getFileServiceInstance()
            .getOwnerAppList(linkedMapOf(
                "appDownloadedList" to (i.m().installedPackageNames?.joinToString(",") ?: ""),
                "countryId" to countryId)
            )
    }

    private suspend inline fun CoroutineScope.scopedAppListRequest(
        countryId: Int,
    ) = fetchAppListRequest(countryId)

    private suspend inline fun CoroutineScope.fetchLocalRecommendRequest(): BaseResponse<List<LocalRecommendBean>> {
        // Reads the saved region at call time, unlike fetchAppListRequest, which takes the country
        // as an argument.
        val countryId: Int = AppPrefs.getSelectedRegionId()
        return ApiFactory.getFileServiceInstance().getLocalRecommendList(countryId)
    }

    private class SequenceComparator : Comparator<BasicAppInfoCard> {
        override fun compare(a: BasicAppInfoCard, b: BasicAppInfoCard): Int {
            return compareValues(a.sequence, b.sequence)
        }
    }
}
