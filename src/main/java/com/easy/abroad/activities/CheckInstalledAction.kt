/*
 * Opens the current app from the detail page when an app info card is loaded, and does nothing if
 * the card is null.
 */
package com.easy.abroad.activities

import com.easy.abroad.ktx.openApp

class CheckInstalledAction(private val activity: AppDetailActivity) : () -> Unit {
    override fun invoke() {
        val card = activity.getAppInfoCard()
        card?.let { it.openApp(activity, "3", true) }
    }
}
