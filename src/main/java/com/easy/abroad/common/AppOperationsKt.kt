/*
 * Extension functions on a package-name String read storage stats and launcher-visible install
 * info through PackageManager and StorageStatsManager, and the protection checks decide which
 * packages count as system-protected. Uninstalling runs as a chain. showUninstallDialog asks for
 * confirmation, then the private uninstallApp disables the triggering view and shows a loading
 * dialog. It then uninstalls on the IO dispatcher, drops the package's entry from the sequence map
 * kept in MMKV and reports the outcome through the callback. The view's context must lead to an
 * activity, or the chain stops before anything is shown.
 */
package com.easy.abroad.common

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.storage.StorageManager
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.helper.PackageSizeHelper
import com.easy.abroad.ktx.orFalse
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.mine.bean.InstalledAppInfo
import com.easy.abroad.mine.ext.findActivity
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Sizes come from queryStatsForUid once per storage volume, and a volume without a UUID maps to
 * the default volume. Each volume that returns stats overwrites the cache, data and total sizes
 * set before it, so the result holds the last such volume, with the total equal to appBytes plus
 * cacheBytes plus dataBytes. Null is returned only when either system service is unavailable, and
 * a volume whose query fails is skipped.
 */
fun String.queryStorageStats(context: Context = com.calvitia.sdk.context.AppContext.getApplicationContext()): PackageSizeHelper.PackageSize? {
    val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as? StorageStatsManager ?: return null
    val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as? StorageManager ?: return null
    val storageInfo = PackageSizeHelper.PackageSize()
    storageManager.storageVolumes.forEach { storageVolume ->
        val uuid = storageVolume.uuid
        val storageUUID = if (uuid == null) {
            StorageManager.UUID_DEFAULT
        } else {
            UUID.fromString(uuid)
        }
        // Throws NameNotFoundException when the receiver isn't an installed package, because this
        // lookup sits outside runCatching.
        val uid = context.packageManager.getApplicationInfo(this, PackageManager.GET_META_DATA).uid
        var storageStats: StorageStats? = null
        runCatching {
            storageStats = storageStatsManager.queryStatsForUid(storageUUID, uid)
        }.printFailure()
        storageStats?.let {
            storageInfo.setCacheSize(it.cacheBytes)
            storageInfo.setDataSize(it.dataBytes)
            storageInfo.setTotalSize(it.appBytes + it.cacheBytes + it.dataBytes)
        }
    }
    return storageInfo
}

/**
 * 查询已安装应用包名（逗号分隔）
 */
fun joinInstalledPackageNames(): String {
    return com.calvitia.sdk.SandboxEngine.getInstance().installedPackageNames.joinToString(",")
}

/**
 * 判断卡片是否为系统保护应用
 */
fun isProtectedCard(card: BasicAppInfoCard?): Boolean {
    // A null card or package name never reaches isProtectedPackage, so that function's
    // null-means-protected rule does not apply here.
    return card?.packageName?.let { isProtectedPackage(it) }.orFalse()
}

/**
 * 判断包名是否为系统保护应用
 */
fun isProtectedPackage(pkg: String?): Boolean {
    // A missing package name counts as protected.
    if (pkg == null) return true
    return arrayOf(
        "com.google.android.tts",
    ).contains(pkg)
}

/**
 * Every launcher activity is paired with an InstalledAppInfo whose versionName holds the installer
 * package name. Only the entry whose installer is this app's own package and whose name equals the
 * receiver is kept. toMap collapses a package with several launcher activities into one entry. The
 * result is that package's info, or null when it is absent or was installed by another installer.
 */
fun String.findInstalledApp(context: Context = com.calvitia.sdk.context.AppContext.getApplicationContext()): InstalledAppInfo? {
    val pm = context.packageManager
    val processName = context.packageName
    val launcherIntent = Intent(Intent.ACTION_MAIN, null)
    launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER)
    return pm.queryIntentActivities(launcherIntent, 0)
        .map { itemInfo ->
            val packageName = itemInfo.activityInfo.packageName
            val packageInfo = pm.getPackageInfo(packageName, 0)
            packageName to InstalledAppInfo(packageName).apply {
                this.packageInfo = packageInfo
                this.applicationInfo = itemInfo.activityInfo.applicationInfo
                this.versionName = pm.getInstallerPackageName(packageName)
            }
        }
        .filter { it.second.versionName == processName && it.second.packageName == this }
        .toMap()
        .values.firstOrNull()
}

fun BasicAppInfoCard.showUninstallDialog(view: View, callback: ((Boolean) -> Unit)) {
    val activity = view.context.findActivity() ?: return
    AlertDialogKit.Builder(activity)
        .cancelable(false)
        .dimEnabled(true)
        .title("卸载应用")
        .message("是否要卸载\"${name}\"?")
        .negativeButton(
            "取消",
        ) { dialog, _ ->
            dialog.cancel()
        }
        .positiveButton(
            text = R.string.uninstall,
            background = R.drawable.bg_dialog_red,
            textColor = R.color.white,
            listener =
                { dialog, _ ->
                    dialog.dismiss()
                    uninstallApp(
                        view = view,
                        card = this@showUninstallDialog,
                        callback = callback,
                    )
                },
        )
        .build().apply {
            // Lets links inside the message text respond to taps.
            getMessageView()?.setMovementMethod(LinkMovementMethod.getInstance())
            show()
        }
}

private fun uninstallApp(
    view: View,
    card: BasicAppInfoCard,
    callback: ((Boolean) -> Unit)
) {
    val activity = view.context.findActivity() ?: return
    view.isEnabled = false
    LoadingDialogHelper.showLoading(
        activity,
        loadingStr = "正在卸载${card.name}",
    )
    // Walks the ContextWrapper chain to the first ComponentActivity, whose lifecycleScope cancels
    // the uninstall coroutine when that activity is destroyed.
    var context: Context? = view.context
    var componentActivity: ComponentActivity? = null
    while (context is ContextWrapper) {
        if (context is ComponentActivity) {
            componentActivity = context
            break
        }
        context = context.baseContext
    }
    val componentActivityFinal = componentActivity ?: return
    componentActivityFinal.lifecycleScope.launch(Dispatchers.Main) {
        try {
            // The uninstall runs on the IO dispatcher, and the flag it returns (true on success)
            // drives the sequence cleanup, callback and toast back on the main thread.
            val flag = withContext(Dispatchers.IO) {
                return@withContext DownloadQueueManager.tryUninstallPackage(
                    pkgName = card.packageName,
                )
            }
            // On success the package's entry is removed from the installed_app_sequence JSON map
            // on a background thread. The map is written back only if an entry was actually
            // removed, and this runs alongside the callback, not before it.
            if (flag) BackgroundExecutor.executor().execute {
                // 移除序号
                val map = JsonUtils.fromJsonMap(MMKV.defaultMMKV().decodeString("installed_app_sequence"), Long::class.java)
                val remove = map.remove(card.packageName)
                if (remove != null) {
                    MMKV.defaultMMKV().encode("installed_app_sequence", JsonUtils.toJson2(map))
                }
            }
            callback.invoke(flag)
            ToastUtils.showShort(card.name + "卸载${if (flag) "成功" else "失败"}")
            view.isEnabled = true
        } catch (e: Exception) {
            LogUtils.e(e)
            view.isEnabled = true
            callback.invoke(false)
        } finally {
            // Runs on every path, including cancellation, so the loading dialog closes whether the
            // uninstall succeeded, failed or was cancelled.
            LoadingDialogHelper.dismissLoading()
        }
    }
}
