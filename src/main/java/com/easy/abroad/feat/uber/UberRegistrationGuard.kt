/*
 * Keeps the registration image address in the "local_sp_cache" preferences file and decides
 * whether the tips overlay should appear. showOnFirstOpen reads the image through getCachedImage.
 * Only when that image is non-blank, the caller's first-open flag is still true and the activity's
 * class name equals the given name does it clear the flag and open UberRegisterTipsDialog.
 */
package com.easy.abroad.feat.uber

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.calvitia.sdk.context.AppContext

/**
 * <pre>
 *     desc  : uber注册引导首页
 * </pre>
 */
object UberRegistrationGuard {
    const val UBER_IMAGE_KEY = "uberRegistrationImage"
    /**
     * 获取注册图片
     */
    fun getCachedImage(): String? {
        val sharedPreferences = AppContext.getApplicationContext().getSharedPreferences(
            "local_sp_cache",
            Context.MODE_PRIVATE
        )
        // Returns null when no image has been stored.
        return sharedPreferences.getString(UBER_IMAGE_KEY, null)
    }

    /**
     * 设置注册图片，传入null时清空整个缓存
     */
    fun setCachedImage(imageUrl: String? = null) {
        val sharedPreferences = Utils.getApp()
            .getSharedPreferences("local_sp_cache", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        if (imageUrl == null) {
            // Clears every key in "local_sp_cache", not only the image key.
            editor.clear()
        } else {
            editor.putString(UBER_IMAGE_KEY, imageUrl)
        }
        // apply writes asynchronously, so the change is visible in memory at once but reaches disk
        // later.
        editor.apply()
    }

    /**
     * 在第一次打开Uber注册界面时,在最外层显示提示,告知用户需要做什么
     */
    fun showOnFirstOpen(activity: Activity, sp: SharedPreferences): Boolean {
        val uberRegistrationImage =
            getCachedImage()
        // A missing or blank image returns false and leaves the flag untouched, so a later call
        // can still show the tips.
        if (uberRegistrationImage.isNullOrBlank()) {
            return false
        }
        // The flag counts as true when it has never been written.
        if (sp.getBoolean(
                "isFirstOpenUberRegisterPage",
                true
            ) && "com.uber.identity.api.uauth.internal.helper.USLActivity" == activity.javaClass.name
        ) {
            val editor = sp.edit()
            // Written before the overlay opens, so later calls with the same preferences return
            // false.
            editor.putBoolean("isFirstOpenUberRegisterPage", false)
            editor.apply()
            val tipsDialog = UberRegisterTipsDialog()
            tipsDialog.showDialog(activity)
            return true
        }
        return false
    }
}
