/*
 * Builds a home-screen shortcut for an app card, asks the launcher to pin it and records an
 * analytics event for the result. The shortcut opens LaunchAppActivity, and its extras carry the
 * package, the name, the card serialized as JSON and an optional icon URL. If the pin request
 * returns false, a popup asks for the launcher shortcut permissions and logs whether the user
 * confirmed or cancelled.
 */
package com.easy.abroad.fragments.desk.vm

import android.content.Context
import android.content.Intent

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.easy.abroad.R
import com.easy.abroad.activities.LaunchAppActivity
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.showAlertPopup
import com.easy.abroad.model.BasicAppInfoCard

import kotlinx.coroutines.CoroutineScope

/**
 * The scope is used only to run the analytics calls for each outcome.
 */
suspend fun Context.createShortcut(scope: CoroutineScope, card: BasicAppInfoCard, iconCompat: IconCompat) {
    // A card with a null name is labelled by its package name.
    val label = card.name?:card.packageName
    // The package name is the shortcut id, so repeated requests for one package share an id.
    val shortcutInfo = ShortcutInfoCompat.Builder(this, card.packageName)
        .setShortLabel(label).setLongLabel(label)
        .setIcon(iconCompat).setIntent(Intent(this, LaunchAppActivity::class.java).apply {
            putExtra("package_name", card.packageName)
            putExtra("app_name", card.name)
            putExtra("shortcut", true)
            putExtra("market", false)
            putExtra("isSocialApp", false)
            putExtra("intentUri", "")
            putExtra("type", "app_shortcut")
            // The whole card travels as JSON, so the launched activity can rebuild it.
            putExtra("pkgInfo", JsonUtils.toJson(card))
            // The icon_uri extra is added only when the card has an icon URL.
            card.iconUrl?.let { putExtra("icon_uri", it) }
        }.setAction(Intent.ACTION_VIEW)
            .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS))
        .build()

    // When pinning is refused, prompt for the launcher shortcut permissions instead
    if (!ShortcutManagerCompat.requestPinShortcut(this, shortcutInfo, null)) {
        showAlertPopup(
            context = this,
            message = getString(R.string.message_shortcut_create),
            permissions = arrayListOf(
                "com.android.launcher.permission.INSTALL_SHORTCUT",
                "com.android.launcher.permission.UNINSTALL_SHORTCUT",
            ),
            onConfirm = {
                Analytics.trackEventMap(scope, "A22048") { put("package_name", card.packageName) }
            },
            onCancel = {
                Analytics.trackEventMap(scope, "A22050") { put("package_name", card.packageName) }
            }
        )
    } else Analytics.trackEventMap(scope, "A22045") { put("package_name", card.packageName) }
}
