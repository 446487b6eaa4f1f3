package com.easy.abroad.ktx

import android.content.Context

/** Opens the system app-info page (where the user can uninstall) of an app on the device itself. */
fun Context.openAppInfoPage(packageName: String) = openAppSettings(packageName)
