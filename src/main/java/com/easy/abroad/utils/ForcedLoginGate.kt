/*
 * Chooses a login action code and passes it to a listener callback. Each check reloads the saved
 * user first, and a logged-in user is never asked to log in. Otherwise, a config switch combined
 * with the SIM check from DeviceInfoUtils decides. handleAppOffer and handleCard filter on their
 * data before running the same ordered checks as dispatch.
 */
package com.easy.abroad.utils

import android.content.Context
import android.text.TextUtils
import com.quatetix.gplayapi.data.models.App
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.BasicAppInfoCard

object ForcedLoginGate {
    // 1 为强制登录,2 为灰度强制登录
    const val ACTION_LOGIN = 1
    const val ACTION_GRAYSCALE_LOGIN = 2
    const val ACTION_CHECK_TIP = 3
    const val ACTION_DEFAULT = 4

    fun isGrayscaleLoginRequired(): Boolean {
        AccountManager2.loadSavedUser()
        if (AccountManager2.isLoggedIn()) {
            return false
        }
        val appConfig = getAppConfig()
        // Because of short-circuiting, the SIM check runs only when the grayscale flag is set.
        return appConfig.forceLoginGrayscale && DeviceInfoUtils.isChinaMobileSim()
    }

    fun isDownloadLoginRequired(): Boolean {
        AccountManager2.loadSavedUser()
        if (AccountManager2.isLoggedIn()) {
            return false
        }
        val appConfig = getAppConfig()
        return appConfig.downloadTheForcedLoginSwitch && DeviceInfoUtils.isChinaMobileSim()
    }

    fun shouldShowTip(): Boolean {
        AccountManager2.loadSavedUser()
        // True only for a logged-in user with no phone number stored.
        return TextUtils.isEmpty(AccountManager2.getPhoneNum()) && AccountManager2.isLoggedIn()
    }

    fun handleAppOffer(
        context: Context,
        data: App?,
        listener: (Int) -> Unit
    ) {
        // Null data returns without invoking the listener at all.
        if (data == null) return
        if (data.offerType == 0) {
            // The download switch is checked before grayscale, so ACTION_LOGIN wins when both
            // apply.
            if (isDownloadLoginRequired()) {
                listener.invoke(ACTION_LOGIN)
            } else if (isGrayscaleLoginRequired()) {
                listener.invoke(ACTION_GRAYSCALE_LOGIN)
            } else if (shouldShowTip()) {
                listener.invoke(ACTION_DEFAULT)
            } else {
                listener.invoke(ACTION_DEFAULT)
            }
        } else {
            listener.invoke(ACTION_DEFAULT)
        }
    }

    fun handleCard(
        context: Context,
        data: BasicAppInfoCard?,
        listener: (Int) -> Unit
    ) {
        if (data == null) return
        // Checks run when the status is 0 or an upgrade is available; any other card gets
        // ACTION_DEFAULT.
        if (data.appStatus == 0 || data.canUpgrade) {
            if (isDownloadLoginRequired()) {
                listener.invoke(ACTION_LOGIN)
            } else if (isGrayscaleLoginRequired()) {
                listener.invoke(ACTION_GRAYSCALE_LOGIN)
            } else if (shouldShowTip()) {
                listener.invoke(ACTION_DEFAULT)
            } else {
                listener.invoke(ACTION_DEFAULT)
            }
        } else {
            listener.invoke(ACTION_DEFAULT)
        }
    }

    /**
     * Runs the same ordered checks with no data filter, so the listener is always invoked exactly
     * once.
     */
    fun dispatch(listener: (Int) -> Unit) {
        if (isDownloadLoginRequired()) {
            listener.invoke(ACTION_LOGIN)
        } else if (isGrayscaleLoginRequired()) {
            listener.invoke(ACTION_GRAYSCALE_LOGIN)
        } else if (shouldShowTip()) {
            listener.invoke(ACTION_DEFAULT)
        } else {
            listener.invoke(ACTION_DEFAULT)
        }
    }
}
