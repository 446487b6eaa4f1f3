/*
 * Shows the tip dialog on a given activity, but only if three checks pass on the main thread. The
 * SDK must report the activity's package as running, the config switch must allow it, and the
 * activity's class name must match the one in CurrentActivityHolder. A null activity does nothing.
 */
package com.easy.abroad.feat.netflix

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.ktx.unboxOrTrue
import com.easy.abroad.viewmodels.MainViewModel
import com.calvitia.sdk.CalviTia
import com.calvitia.sdk.context.AppContext

object NetflixTipHelper {
    /**
     * 显示"Netflix不支持..."的提示
     */
    fun showNetflixTip(needStartActivity: Activity?) {
        needStartActivity?.let {
            LogUtils.d(
                "showNetflixTipDialog",
                it.packageName,
                CalviTia.getImpl().isActivityRunning(it.packageName),
                it.javaClass.getName()
            )
            AppContext.getMainHandler().post {
                // toBooleanStrictOrNull accepts only "true" or "false". A missing card, a missing
                // switch or a value such as "TRUE" passes null to unboxOrTrue.
                if (CalviTia.getImpl().isActivityRunning(it.packageName) && MainViewModel.cache.getAppConfigCard()
                        ?.netflixSceneSwitch?.toBooleanStrictOrNull().unboxOrTrue()
                ) {
                    // If no name has been stored, the holder returns "", which matches no class
                    // name.
                    if (it.javaClass.getName() == CurrentActivityHolder.getInstance()?.getActivityName()) {
                        try {
                            // Exceptions from show, such as those from addView, are caught here so
                            // they don't escape the posted callback.
                            NetflixTipDialog().show(it)
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }
    }
}
