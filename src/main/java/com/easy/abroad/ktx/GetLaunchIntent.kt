package com.easy.abroad.ktx

import android.content.Context
import android.content.Intent

/** The launcher intent of an app installed on the device itself, or null when it has none. */
fun Context.getLaunchIntent(packageName: String): Intent? =
    packageManager.getLaunchIntentForPackage(packageName)
