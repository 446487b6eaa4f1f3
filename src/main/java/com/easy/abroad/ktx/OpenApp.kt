package com.easy.abroad.ktx

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.BasicAppInfoCard

/**
 * Opens this app in the sandbox through [VirtualAppManager.openApp] (strong control first).
 * fromPage is the entrance code; with withPageSource the card's own pageSource is recorded.
 */
fun BasicAppInfoCard.openApp(activity: AppCompatActivity, fromPage: String, withPageSource: Boolean = false) {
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
