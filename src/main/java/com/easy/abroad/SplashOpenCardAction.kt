/*
 * Launches the app described by the JSON "pkgInfo" extra directly, passing "7", and then closes
 * the splash screen.
 */
package com.easy.abroad

import com.blankj.utilcode.util.GsonUtils
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.BasicAppInfoCard

fun SplashOpenCardAction(activity: SplashActivity) {
    VirtualAppManager.launchAppDirectly(activity,
            GsonUtils.fromJson(activity.intent.getStringExtra("pkgInfo"),
                    BasicAppInfoCard::class.java), "7")
    activity.finish()
}
