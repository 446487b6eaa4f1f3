package com.easy.abroad.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Asks the system to uninstall an app installed on the device itself; the user confirms it. */
fun requestUninstall(context: Context, packageName: String) {
    val intent = Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null))
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
