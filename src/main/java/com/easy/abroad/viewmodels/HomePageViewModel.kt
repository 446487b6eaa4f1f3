/*
 * Backs the home screen by listing user-installed packages as PackageWrapperInfo items, keeping
 * small flags in MMKV stores, and pinning launcher shortcuts. getInstalledApps passes each
 * PackageInfo through buildPackageInfo. That step drops system packages and this app itself, reads
 * label, size, installer and version data, scans the APK for native-library folders and caches an
 * icon. createShortcut decodes the icon off the main thread, then builds and pins the shortcut on
 * the main thread. After that, showShortcutDialog shows a one-time hint guarded by a flag in
 * markPrefs. The stores are opened when the view model is created and are shared by all its
 * methods.
 */
package com.easy.abroad.viewmodels

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.ktx.fetchBitmap
import com.easy.abroad.ktx.openShortcutSettings
import com.easy.abroad.manager.AppIconCache
import com.easy.abroad.manager.RegionManager
import com.easy.abroad.model.PackageWrapperInfo
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.context.AppContext
import com.calvitia.sdk.logger.Logger
import java.io.File
import java.util.Locale
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePageViewModel : ViewModel() {

    /**
     * Holds the last configuration region and the shortcut-hint flag.
     */
    @JvmField
    val markPrefs: MMKV = MMKV.mmkvWithID("mark")

    /**
     * Holds per-package online blacklist keys; only whether a key exists is checked, never its
     * stored value.
     */
    @JvmField
    val clonePrefs: MMKV = MMKV.mmkvWithID("clone_config")

    /**
     * Holds preset app lists and their times, keyed by region id.
     */
    @JvmField
    val presetCache: MMKV = MMKV.mmkvWithID("aHR0cF9jYWNoZQ==")

    /**
     * Opened from the application context, so it does not hold on to any caller's Context.
     */
    @JvmField
    val remotePrefs: SharedPreferences =
        AppContext.getApplicationContext().getSharedPreferences("remote", Context.MODE_MULTI_PROCESS)

    fun getSpanCount(context: Context): Int {
        val itemWidth = context.resources.getDimensionPixelSize(R.dimen.item_app_size)
        // Fits as many item-width columns as the screen allows, floored and never below three;
        // e.g. 1080 px with 300 px items gives floor(3.6) = 3, and 1440 px gives 4.
        return Math.max(3, Math.floor(context.resources.displayMetrics.widthPixels.toDouble() / itemWidth.toDouble()).toInt())
    }

    fun isOnlineBlacklisted(packageName: String?): Boolean {
        // Null or empty names are never reported as blacklisted.
        return packageName != null && packageName.isNotEmpty() && clonePrefs.containsKey("online_app_blacklist_$packageName")
    }

    fun addToOnlineBlacklist(packageName: String) {
        clonePrefs.putBoolean("online_app_blacklist_$packageName", true)
    }

    fun isAppPackage(packageName: String): Boolean {
        return packageName.startsWith("com.easy")
    }

    fun getInstalledApps(context: Context): List<PackageWrapperInfo> {
        val packages = context.packageManager.getInstalledPackages(0)
        val out = ArrayList<PackageWrapperInfo>()
        for (info in packages) {
            // deep is true here, so every non-skipped APK is opened for the ABI scan; packages
            // that yield null are left out.
            val item = buildPackageInfo(context, info, true)
            if (item != null) out.add(item)
        }
        return out
    }

    fun getLastRegion(): String {
        val last = markPrefs.getString("last_configuration_region", null)
        // On the first call nothing is stored yet, so the current locale country is saved but an
        // empty string is returned; only later calls see a saved region.
        if (last == null) {
            saveLastRegion()
        }
        return last ?: ""
    }

    fun saveLastRegion() {
        markPrefs.putString("last_configuration_region", Locale.getDefault().country)
    }

    fun clearPresetApps() {
        // Only the current region's entries are removed; other regions stay cached.
        val current = RegionManager.regionId
        presetCache.remove("preset_apps_$current")
        presetCache.remove("preset_apps_time_$current")
    }

    fun createShortcut(context: Context, packageName: String, shortLabel: String?, iconPath: String?) {
        // The package name doubles as the shortcut id, so nothing is built without one.
        if (packageName.isEmpty()) return
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val intent = Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                intent.putExtra("package_name", packageName)
                // Bitmap loading runs on Dispatchers.Default; if it yields null the app's launcher
                // icon is used instead.
                val bitmap = context.fetchBitmap(iconPath)
                    ?: BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                val icon = IconCompat.createWithBitmap(bitmap)
                // Pinning and the dialog run on the main thread because the dialog shows UI.
                withContext(Dispatchers.Main) {
                    val label = shortLabel ?: packageName
                    val shortcut = ShortcutInfoCompat.Builder(context, packageName)
                        .setShortLabel(label)
                        .setLongLabel(label)
                        .setIcon(icon)
                        .setIntent(intent)
                        .build()
                    ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
                    showShortcutDialog(context)
                }
            } catch (e: Exception) {
                // Any failure, including in the main-thread part, is only logged.
                Logger.d(e)
            }
        }
    }

    private fun showShortcutDialog(context: Context) {
        if (isShortcutHintShown()) return
        // The flag is set before the dialog shows, so the hint appears at most once even if it is
        // dismissed without a choice.
        markPrefs.putBoolean("showed_shortcut_hint", true)
        AlertDialogKit.Builder(context)
            .title(R.string.title_shortcut_create)
            .message(R.string.message_shortcut_create)
            .negativeButton(R.string.btn_negative_button, null)
            .positiveButton(R.string.btn_positive_shortcut_setting) { dialog, _ ->
                openShortcutSettings(context, context)
                dialog.dismiss()
            }
            .build()
            .show()
    }

    fun isShortcutHintShown(): Boolean {
        return markPrefs.getBoolean("showed_shortcut_hint", false)
    }

    fun buildPackageInfo(context: Context, info: PackageInfo, deep: Boolean): PackageWrapperInfo? {
        val app = info.applicationInfo
        // System apps are excluded before any other work.
        if ((app.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) return null
        // A partly filled wrapper is still returned if a later step fails
        var wrapper: PackageWrapperInfo? = null
        try {
            // This app's own package is skipped; returning from inside try still returns null.
            if (AppContext.getPackageName() == app.packageName) return null
            val pm = context.packageManager
            val packageName = app.packageName
            val apk = File(app.sourceDir)
            val label = app.loadLabel(pm).toString()
            val source = pm.getInstallerPackageName(packageName)
            LogUtils.i(packageName, pm.getInstallerPackageName(packageName), label)
            val versionCode = info.versionCode.toLong()
            // minSdkVersion is read only from API 24 (N), so older devices pass null.
            val minSdk = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) app.minSdkVersion else null
            wrapper = PackageWrapperInfo(
                label,
                apk.length(),
                packageName,
                apk.absolutePath,
                versionCode,
                info.versionName ?: "1.0.0",
                minSdk,
                installerPackageName = source,
            )
            val nativeDir = app.nativeLibraryDir
            // With deep true the scan always runs; with deep false it runs only when a native
            // library dir is set.
            if (deep || nativeDir != null) {
                val zip = ZipFile(apk)
                val abis = ArrayList<String>()
                // Entries are matched by folder prefix, with and without the "lib/" prefix; found
                // names keep this array's order.
                val candidates = arrayOf("armeabi-v7a", "armeabi", "arm64-v8a", "lib/armeabi", "lib/armeabi-v7a", "lib/arm64-v8a")
                for (job in candidates) {
                    // Each candidate rescans all entries; e.g. an APK holding lib/arm64-v8a/x.so
                    // yields only lib/arm64-v8a, since names without lib/ match top-level folders
                    // only.
                    if (zip.entries().asSequence().any { it.name.startsWith("$job/") }) abis.add(job)
                }
                wrapper.abi = abis
                zip.close()
            }
            // If icon caching throws, the wrapper keeps its ABI list but gets no icon path.
            wrapper.icon = AppIconCache.ensureIconCached(context, versionCode, app).absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null means the package was skipped or failed before the wrapper was created.
        return wrapper
    }
}
