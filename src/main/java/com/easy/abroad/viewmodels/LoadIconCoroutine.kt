/*
 * Pins a home-screen shortcut for one app card. The icon is loaded from the card's URL, with the
 * locally installed app icon as the fallback. Work then moves to the main thread, where the
 * shortcut is built to open LaunchAppActivity with the card's details as extras. Each pin result
 * is tracked, and if the launcher refuses, a popup asks for the shortcut permissions. Any
 * exception is only logged, so callers never see a failure.
 */
package com.easy.abroad.viewmodels

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.easy.abroad.R
import com.easy.abroad.activities.LaunchAppActivity
import com.easy.abroad.event.EventTracker
import com.easy.abroad.ktx.showAlertPopup
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.ktx.loadBitmap
import com.easy.abroad.model.BasicAppInfoCard
import com.calvitia.sdk.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadIconCoroutine(
    context: Context,
    basicAppInfoCard: BasicAppInfoCard,
    viewModel: ThirdAppViewModel
) {
    try {
        //按 iconUrl 加载图标
        val bitmap = loadBitmap(context, basicAppInfoCard.iconUrl)

        //为空则按包名取本地图标
        val remoteIcon = bitmap ?: viewModel.loadAppIcon(
            context, basicAppInfoCard.packageName
        )
        val icon = IconCompat.createWithBitmap(remoteIcon)

        //切到主线程创建快捷方式
        withContext(Dispatchers.Main) {
            // The labels fall back to the package name when the card has no name. The app_name
            // extra below still carries the raw name, which may be null.
            var name = if (basicAppInfoCard.name == null) {
                basicAppInfoCard.packageName
            } else {
                basicAppInfoCard.name!!
            }

            // The package name is used as the shortcut ID, so requests for the same package reuse
            // one ID.
            val shortcutInfo = ShortcutInfoCompat.Builder(context, basicAppInfoCard.packageName)
                .setShortLabel(
                    name
                )
                .setLongLabel(
                    name
                )
                .setIcon(
                    icon
                )
                .setIntent(
                    Intent(
                        context,
                        LaunchAppActivity::class.java
                    ).apply {
                        putExtra(
                            "package_name",
                            basicAppInfoCard.packageName
                        )
                        putExtra(
                            "app_name", basicAppInfoCard.name
                        )
                        putExtra(
                            "shortcut",
                            true
                        )
                        putExtra(
                            "market",
                            false
                        )
                        putExtra(
                            "isSocialApp",
                            false
                        )
                        putExtra(
                            "intentUri",
                            ""
                        )
                        putExtra(
                            "type",
                            "app_shortcut"
                        )
                        putExtra(
                            "pkgInfo",
                            basicAppInfoCard.toJson()
                        )
                        // icon_uri is put only when the card has an icon URL; otherwise the extra
                        // is absent.
                        basicAppInfoCard.iconUrl?.let { iconUrl ->
                            putExtra(
                                "icon_uri",
                                iconUrl
                            )
                        }
                        action =
                            "android.intent.action.VIEW"
                        addFlags(0x00800000)
                    }).build()
            // requestPinShortcut returns false when the launcher cannot pin. The failure branch
            // reports "2" as the last tracking argument, and the success branch reports "1".
            if (!ShortcutManagerCompat.requestPinShortcut(
                    context,
                    shortcutInfo,
                    null
                )
            ) {
                EventTracker.trackEventResult(
                    basicAppInfoCard.packageName,
                    "1","2"
                )
                val message = context.getString(R.string.message_shortcut_create)
                // The popup lists the launcher's install and uninstall shortcut permissions. It
                // tracks both when it is shown and when the user confirms.
                showAlertPopup(context, message = message, permissions = listOf(
                    "com.android.launcher.permission.INSTALL_SHORTCUT","com.android.launcher.permission.UNINSTALL_SHORTCUT"
                ),onShow = {
                    EventTracker.trackA22048(basicAppInfoCard.packageName)
                }, onConfirm = {
                    EventTracker.trackA22048Action(basicAppInfoCard.packageName)
                })
            }else{
                EventTracker.trackEventResult(
                    basicAppInfoCard.packageName,
                    "1","1"
                )
            }
        }
    } catch (e: Exception) {
        // Errors from bitmap loading, icon creation and pinning all end here and are only logged.
        Logger.d(e)
    }
}
