/*
 * Starts the main screen and then the detail screen for the splash's package on top of it, then
 * closes the splash.
 */
package com.easy.abroad

import android.content.Intent
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.MainActivity

fun SplashOpenDetailAction(activity: SplashActivity) {
    activity.startActivity(Intent(activity, MainActivity::class.java))
    activity.startActivity(Intent(activity, AppDetailActivity::class.java).apply {
        putExtra("appPkg", SplashActivity.getAppPkg(activity))
    })
    activity.finish()
}
