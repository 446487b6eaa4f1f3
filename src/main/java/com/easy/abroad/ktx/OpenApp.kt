package com.easy.abroad.ktx

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.calvitia.sdk.SandboxEngine
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.BasicAppInfoCard

/**
 * Opens this app in the sandbox through [VirtualAppManager.openApp] (strong control first); one not installed is downloaded.
 * fromPage is the entrance code; with withPageSource the card's own pageSource is recorded.
 */
fun BasicAppInfoCard.openApp(activity: AppCompatActivity, fromPage: String, withPageSource: Boolean = false) {
    // An app not in the sandbox yet is downloaded, as a tap on its card in the apps grid does; a Google Play card, which
    // has no download URL, opens its page in the sandbox's Play Store instead, as an installed app's 详情 does.
    if (isGpApp && !SandboxEngine.getInstance().isPackageInstalled(packageName)) return activity.openMarketDetailsWithLoading(packageName)
    if (!SandboxEngine.getInstance().isPackageInstalled(packageName)) return handleAppCardClick(this, activity, fromPage)
    VirtualAppManager.openApp(activity, this, fromPage, if (withPageSource) pageSource else null)
}

@JvmName("openAppOf")
fun openApp(card: BasicAppInfoCard?, activity: AppCompatActivity, fromPage: String, withPageSource: Boolean = false) {
    card?.openApp(activity, fromPage, withPageSource)
}

/** Opens an installed sandbox app by its package name. */
fun Context.openApp(packageName: String) {
    launchApp(packageName)
}
