/*
 * Gates an app download behind two checks and calls the caller's callback only when both pass.
 * checkAppDownload first compares the card's minSdk with the device API level. Then
 * checkDownloadAllowed sends only cards flagged disableDownloadCn, and not yet downloaded or
 * installed, to checkMainlandDownload. That check reports true when the device seems to be in
 * mainland China, and a bottom dialog is shown instead of the callback. Results arrive through
 * callbacks, sometimes after a coroutine on the IO dispatcher, so callers must not expect the
 * callback to run synchronously.
 */
package com.easy.abroad.feat.download

import android.app.Activity
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.common.dialog.XSBottomProDialog
import com.easy.abroad.conf.PackageConfig
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.ktx.unboxOrTrue
import com.easy.abroad.ktx.unboxOrZero
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.provider.AppConfigCache
import com.easy.abroad.utils.DeviceInfoUtils
import com.easy.abroad.utils.LocationUtil
import com.easy.abroad.utils.isChinaTimeZone
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.TimeZone

object DownloadPrecheck {
    const val TAG = "download_precheck"
    /**
     * A null activity or card returns without calling callBack. A plain Activity that is not a
     * FragmentActivity also ends without the callback, because the cast yields null and
     * checkDownloadAllowed returns early.
     */
    fun checkAppDownload(activity: Activity?, card: BasicAppInfoCard?, callBack: () -> Unit) {
        activity ?: return
        card ?: return
        checkMinSdkVersion(activity, card) {
            checkDownloadAllowed(activity as? FragmentActivity, card, callBack)
        }
    }

    private fun checkDownloadAllowed(
        activity: FragmentActivity?,
        card: BasicAppInfoCard?,
        function: () -> Unit
    ) {
        activity ?: return
        card ?: return
        // Statuses 1, 2, 7 and 8 count as downloaded, and 3 and 5 as installed. Any of these, or a
        // null or false disableDownloadCn, calls function at once. For example, status 4 with
        // disableDownloadCn true goes on to checkMainlandDownload.
        val downloaded = card.appStatus == 2 || card.appStatus == 7
                || card.appStatus == 8 || card.appStatus == 1

        val installed = card.appStatus == 3 || card.appStatus == 5
        if (downloaded || installed || !(card.disableDownloadCn.unboxOrFalse())) {
            function()
            return
        }

        checkMainlandDownload(activity) { chinaResult ->
            if (!chinaResult) {
                function()
            } else {
                // runCatching keeps a failed report of event A25076 from stopping the dialog; the
                // failure is only logged.
                runCatching {
                    trackEventMap("A25076") {
                        this["pkgName"] = card.packageName
                        this["simCountryIso"] = DeviceInfoUtils.checkDomesticSim().second
                    }
                }.printFailure()
                runCatching {
                    // A destroyed fragment manager cannot show the dialog. Returning from the
                    // lambda means neither function nor the dialog runs.
                    if (activity.supportFragmentManager.isDestroyed) {
                        LogUtils.eTag(TAG, "show can not download activity isDestroyed")
                        return@checkMainlandDownload
                    }
                    XSBottomProDialog.Builder()
                        .setTitle("温馨提示")
                        .setMessage("该应用为便利出境用户使用，根据相关要求，" +
                                "在中国大陆境内不提供下载服务，出境后即可正常下载使用。")
                        .setButtonStyle("我知道了", buttonTextColor = R.color.color_26BF8C)
                        .create()
                        .show(activity.supportFragmentManager, "XSBottomProDialog")
                }.printFailure()
                KeyboardUtils.hideSoftInput(activity)
            }
        }
    }

    private fun checkMinSdkVersion(
        activity: Activity?,
        card: BasicAppInfoCard?,
        function: () -> Unit,
    ) {
        activity ?: return
        card ?: return
        // A null minSdk becomes 0 and passes on any device. For example, minSdk 26 on API 30
        // passes, and function runs.
        val minSdk = card.minSdk.unboxOrZero()
        if (minSdk <= Build.VERSION.SDK_INT) {
            function()
            return
        }
        // Maps API levels to release names. A level not in the table, such as 36, falls back to
        // the device CODENAME. On this branch function is not called, so the download flow stops
        // here.
        val androdiVersionMap: MutableMap<Int, String> = mutableMapOf(
            Pair(24, "7.0"),
            Pair(25, "7.1"),
            Pair(26, "8.0"),
            Pair(27, "8.1"),
            Pair(28, "9"),
            Pair(29, "10"),
            Pair(30, "11"),
            Pair(31, "12"),
            Pair(32, "12"),
            Pair(33, "13"),
            Pair(34, "14"),
            Pair(35, "15")
        )
        var androidVersion = androdiVersionMap[minSdk]
        if (androidVersion.isNullOrBlank())
            androidVersion = Build.VERSION.CODENAME
    }

    /**
     * 检测是否是大陆下载
     * 优先级：
     * 1.是否能ping通谷歌
     * 2.是否大陆手机卡
     * 3.是否是大陆ip
     * 4.是否是cn定位
     */
    private fun checkMainlandDownload(activity: Activity, function: (Boolean) -> Unit) {
        // chinaResult stays false unless a later branch sets it, so every path that reports it
        // unchanged allows the download.
        var chinaResult = false
        val canPingGoogle = VirtualAppManager.vpnLiveData.value.unboxOrFalse()
        LogUtils.dTag(TAG, "checkMainlandDownload canPingGoogle:" + canPingGoogle + " result " + Thread.currentThread())
        // 时区要与地区来源一致
        if (AppConfigCache.cachedConfig?.enableTimeZoneVerification == true) {
            logInfo("checkIsAboardNeedShowDialog  enableTimeZoneVerification:${
                AppConfigCache.cachedConfig?.enableTimeZoneVerification}")
            // AUTO_TIME_ZONE is read with a default of 0. When it is 1, the default zone id is
            // matched against the comma-separated timeZone lists of regions whose openSearch is
            // true. A match reports false and skips every later check.
            val autoTimeZone = Settings.Global.getInt(
                activity.contentResolver, Settings.Global.AUTO_TIME_ZONE, 0)
            if (autoTimeZone == 1) {
                val inTimeZone = LocationUtil.getRegionModelListByMMKV()?.allRegion?.find {
                    it.openSearch == true
                            && (it.timeZone?.split(",")?.contains(TimeZone.getDefault().id) ?: false)
                } != null
                logInfo(
                    "checkIsAboardNeedShowDialog autoTimeZone:${autoTimeZone} " +
                            "inTimeZone:${
                                inTimeZone}" +
                            ",TimeZoneId:${TimeZone.getDefault().id}")
                if (inTimeZone) {
                    function(false)
                    return
                }
            }
        }
        // The checks run in order: reachable Google, then a non-domestic SIM, then a non-domestic
        // IP, and each reports false. An unknown IP state defaults to true, so checking continues.
        if (!canPingGoogle) {
            if (DeviceInfoUtils.checkDomesticSim().first) {
                val checkIpIsDomestic = VirtualAppManager.domesticIpLiveData.value.unboxOrTrue()
                LogUtils.dTag(TAG, "checkMainlandDownload checkIpIsDomestic:" + checkIpIsDomestic)
                if (checkIpIsDomestic) {
                    // With location enabled and permission granted, the location is fetched on the
                    // IO dispatcher with argument 5L. A failure or null result falls back to
                    // isChinaTimeZone, and function is invoked on the main dispatcher.
                    if (LocationUtil.isLocationEnabled(activity) && XXPermissions.isGranted(activity,
                            *PackageConfig.PermissionConfig.location())) {
                        CoroutineScope(Dispatchers.IO).launch {
                            val isChinaMainland = kotlin.runCatching {
                                LocationUtil.getCurrentLocation(activity, 5L)?.isDomestic()
                            }.getOrNull()
                            LogUtils.dTag(TAG, "checkMainlandDownload 定位结果判断是否境内 isChinaMainland==>" +
                                    isChinaMainland + " " + Thread.currentThread())
                            chinaResult = isChinaMainland ?: isChinaTimeZone()
                            withContext(Dispatchers.Main) {
                                LogUtils.dTag(TAG, "checkMainlandDownload 定位结果判断是否境内 isChinaMainland==>" +
                                        isChinaMainland + " callBack " + Thread.currentThread())
                                function(chinaResult)
                            }
                        }
                    } else {
                        // Without location service or permission, the result is set to true
                        // directly, so the caller shows the dialog.
                        chinaResult = true
                        LogUtils.dTag(TAG, "checkMainlandDownload 没有定位权限改为判断时区 " +
                                "时区==>${TimeZone.getDefault().id} isChinaTimeZone==>$chinaResult")
                        function(chinaResult)
                    }
                } else {
                    LogUtils.dTag(TAG, "checkMainlandDownload ip地址判断在境外 可以下载")
                    function(chinaResult)
                }
            } else {
                LogUtils.dTag(TAG, "checkMainlandDownload 是否是境外SIM卡判断在境外 可以下载")
                function(chinaResult)
            }
        } else {
            LogUtils.dTag(TAG, "checkMainlandDownload ping谷歌判断在境外 可以下载")
            function(chinaResult)
        }
    }

}
