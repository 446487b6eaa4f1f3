package com.easy.abroad.ktx

import android.app.Activity

/** Shares an app's page: its share URL, name, icon and a summary (see [share]). */
fun shareApp(activity: Activity, shareUrl: String, appName: String, iconUrl: String, summary: String) =
    share(activity, shareUrl, appName, iconUrl, summary)
