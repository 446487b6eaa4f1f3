/*
 * Runs background jobs for the service area: caching the FAQ config and the selected region's
 * service list in MMKV, and reporting installed apps to the server. Each public method launches in
 * viewModelScope and swallows every exception, so callers get no result or error signal.
 * uploadInstalledApps merges packages from the calvitia SandboxEngine with launcher apps whose
 * installer is this app. It builds one JSON object string per package using getAppLabel and
 * escapeJson, and sends the joined array under installedList.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.viewModelScope
import com.easy.abroad.MainApplication
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.mine.bean.InstalledAppInfo
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.getVersionCodeLong
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.context.AppContext
import kotlinx.coroutines.launch
import android.content.Intent
import android.content.pm.PackageInfo

class ServiceViewModel: BaseViewModel() {
    private fun queryLaunchableApps(): List<InstalledAppInfo> {
        val context = AppContext.getApplicationContext()
        val packageManager = context.packageManager
        val selfPackageName = context.packageName
        // 查询所有可被启动的应用程序
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)


        // Returns one entry per launcher activity, so a package with several launcher activities
        // repeats until toMap below collapses the entries by package name.
        val resolveInfoList = packageManager.queryIntentActivities(mainIntent, 0)

        val appList = resolveInfoList.map { resolveInfo ->
            val packageName = resolveInfo.activityInfo.packageName
            // If this throws, for example because the package is gone, the exception reaches
            // uploadInstalledApps' catch and no upload is sent.
            val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)

            packageName to InstalledAppInfo(packageName).also {
                it.packageInfo = packageInfo
                it.applicationInfo = resolveInfo.activityInfo.applicationInfo
                // versionName carries the installer package name here, and the filter below
                // compares it with this app's own package name.
                it.versionName = packageManager.getInstallerPackageName(packageName)
            }
        }

        // Example: app A installed by this app and app B installed by another installer leave only
        // A. An app with no recorded installer (null) is also dropped.
        return appList.filter { it.second.versionName == selfPackageName }.toMap().values.toList()
    }

    fun loadFaqConfig() {
        viewModelScope.launch {
            try {
                val response = ApiFactory.instance.getFaqConfig()
                if (response.isSucceed) {
                    // Stored as compact JSON under FAQ_CONFIG; a failed response or an exception
                    // leaves the previous value in place.
                    MMKV.defaultMMKV().encode("FAQ_CONFIG", JsonUtils.toJsonCompact(response.data))
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Refreshes the service cards of the selected region (`service/list`) into their cache, the
     * one the home page reads. On failure the cached list stays in place.
     */
    fun loadServices() {
        viewModelScope.launch {
            try {
                val regionId = AppPrefs.getSelectedRegionId()
                val response = ApiFactory.instance.getServiceList(regionId)
                if (response.isSucceed) {
                    // The key is derived from regionId, so each region keeps its own cached list.
                    MMKV.defaultMMKV().encode(ConfigKeys.serviceListCacheKey(regionId), JsonUtils.toJsonCompact(response.data))
                }
            } catch (_: Exception) {
            }
        }
    }

    private fun getAppLabel(packageName: String): String {
        return try {
            val packageManager = MainApplication.instanceHolder.get().packageManager
            // ApplicationInfo comes from the sandbox engine even for launcher apps, and any
            // exception falls back to the fixed label. If packageManager is null, toString on the
            // null result yields the text null.
            val applicationInfo = packageManager?.getApplicationLabel(
                com.calvitia.sdk.SandboxEngine.getInstance().getApplicationInfo(packageName, 0)
            )
            applicationInfo.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            "未知"
        }
    }

    /** Escapes backslashes and quotes so the value fits inside a JSON string literal. */
    private fun escapeJson(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("\"", "\\\"")

    fun uploadInstalledApps() {
        viewModelScope.launch {
            try {
                val appsInfoMap = mutableMapOf<String, Any>()
                // install_env "1" marks packages from com.calvitia.sdk.SandboxEngine.getInstance(), and "2" marks launcher
                // apps on the device. A null list counts as empty.
                val virtualPackages =
                    com.calvitia.sdk.SandboxEngine.getInstance().getInstalledPackages(0)?.map { info ->
                        "{ \"name\": \"${escapeJson(getAppLabel(info.packageName))}\", \"pkg\": \"${info.packageName}\", \"versionCode\": \"${info.getVersionCodeLong()}\", \"versionName\": \"${escapeJson(info.versionName)}\",\"install_env\":\"1\" }"
                    } ?: mutableListOf()

                val systemPackages = queryLaunchableApps().map {
                    "{ \"name\": \"${escapeJson(getAppLabel(it.packageName))}\", \"pkg\": \"${it.packageName}\", \"versionCode\": \"${it.packageInfo?.getVersionCodeLong()}\", \"versionName\": \"${escapeJson(it.packageInfo?.versionName)}\",\"install_env\":\"2\" }"
                }

                // Sandbox entries come first, then launcher entries, joined with ", ".
                val allPkgInfos = mutableListOf<String>().apply {
                    addAll(virtualPackages)
                    addAll(systemPackages)
                }.joinToString(", ")

                // Example: two entries give "[{...}, {...}]" and none give "[]"; the array is sent
                // as one string value, not as a nested list.
                appsInfoMap["installedList"] = "[$allPkgInfos]"

                // The response is ignored, so a failed upload is not retried here.
                ApiFactory.instance.uploadDeviceInfo(appsInfoMap)
            } catch (_: Exception) {
            }
        }
    }

}
