package com.easy.abroad.components

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.graphics.drawable.VectorDrawable
import androidx.core.graphics.drawable.toBitmap
import com.easy.abroad.ktx.getPackageInfo3
import com.calvitia.sdk.application.HookInvoker
import com.calvitia.sdk.application.HookRegistry
import com.calvitia.sdk.reflect.android.app.NotificationRef

class NotificationHook : HookRegistry() {
    /**
     * Built lazily, so ServiceForegroundHook receives this hook only on first access, after
     * construction.
     */
    private val hooks by lazy {
        mapOf(
            "checkPermission" to CheckPermissionHook(),
            "bindIsolatedService" to HiddenGpmsHook(),
            "setServiceForeground" to ServiceForegroundHook(this)
        )
    }

    override fun getMethodHooks(): Map<String, HookInvoker> {
        return hooks
    }


    /**
     * Any failure, or a package without package or application info, stops the work silently. The
     * extras are set before the icon is loaded, so they stay even if the icon step fails.
     */
    internal fun applySmallIcon(pkg: String, notification: Notification) {
        runCatching {
            val pkgInfo = pkg.getPackageInfo3(0) ?: return
            val appInfo = pkgInfo.applicationInfo ?: return
            val pm = com.calvitia.sdk.context.AppContext.getApplicationContext().packageManager
            notification.extras.putBoolean("hw_enable_small_icon", true)
            notification.extras.putString(
                "android.extraAppName",
                appInfo.loadLabel(pm).toString()
            )
            val iconDrawable = appInfo.loadIcon(pm)
            val iconBitmap = when (iconDrawable) {
                is BitmapDrawable -> {
                    iconDrawable.bitmap
                }
                is VectorDrawable -> {
                    // A VectorDrawable is drawn onto a new ARGB_8888 bitmap of its intrinsic size.
                    Bitmap.createBitmap(
                        iconDrawable.intrinsicWidth,
                        iconDrawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    ).also { iconDrawable.setBounds(0, 0, it.width, it.height); iconDrawable.draw(Canvas(it)) }
                }
                else -> {
                    iconDrawable.toBitmap()
                }
            }
            val smallIconRef = Icon.createWithBitmap(iconBitmap)
            // mSmallIcon is written directly on the built notification through NotificationRef.
            NotificationRef.mSmallIcon.set(notification, smallIconRef)
        }
    }
}
