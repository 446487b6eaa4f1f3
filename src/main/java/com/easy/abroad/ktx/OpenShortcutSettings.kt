package com.easy.abroad.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system page of this app (where launchers keep the desktop-shortcut permission), started
 * from starter.
 */
fun openShortcutSettings(context: Context, starter: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
    if (starter !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    runCatching { starter.startActivity(intent) }.printFailure()
}
