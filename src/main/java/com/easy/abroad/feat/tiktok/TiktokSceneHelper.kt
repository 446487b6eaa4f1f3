/*
 * Creates and shows a new MayNotWorkDialog on the activity unless the cached config switch turns
 * it off.
 */
package com.easy.abroad.feat.tiktok

import android.app.Activity
import com.easy.abroad.ktx.unboxOrTrue
import com.easy.abroad.viewmodels.MainViewModel

object TiktokSceneHelper {

    fun showIfEnabled(activity: Activity) {
        val config = MainViewModel.cache.getAppConfigCard()
        // toBooleanStrictOrNull accepts only the exact strings "true" and "false" and gives null
        // for other text or a missing config.
        val enabled = config?.tiktokSceneSwitch?.toBooleanStrictOrNull().unboxOrTrue()
        if (!enabled) {
            return
        }
        val dialog = MayNotWorkDialog()
        dialog.show(activity)
    }
}
