package com.easy.abroad.manager

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.k0
import com.easy.abroad.app.AppOpenChecker
import com.easy.abroad.common.check.bean.CheckIpResult
import com.easy.abroad.conf.PermissionConfig
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.AppLauncher
import com.easy.abroad.ktx.isDialogIgnored
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.ktx.unboxOrTrue
import com.easy.abroad.listeners.StateListener
import com.easy.abroad.livedata.NoStickMutableLiveData
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.DomesticSimGuide
import com.easy.abroad.popup.OfficialQRPopup
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.provider.BooleanFlagHolder
import com.easy.abroad.utils.LocationUtil
import com.easy.abroad.utils.MainThreadChecker
import com.easy.abroad.utils.isNetworkAvailable
import com.easy.abroad.view.ProgressDialogManager
import com.hjq.permissions.j0
import com.calvitia.sdk.CalviTia
import com.calvitia.sdk.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashSet

/**
 * 虚拟应用管理
 */
object VirtualAppManager {



    // Constant string tag for logging and debugging purposes
    private const val TAG = "OOC-VirtualAppManager"

    // Private MutableLiveData instance that holds a flag indicating whether the device is in mainland China or not
    private val chinaMainlandMutableLiveData = NoStickMutableLiveData<Boolean>()

    // Publicly exposed LiveData instance that can be observed to get the value of chinaMainlandMutableLiveData
    val chinaMainlandLiveData: LiveData<Boolean> = chinaMainlandMutableLiveData

    // Nullable boolean property that caches whether the device is in mainland China or not
    var chinaMainlandCache: Boolean? = null
        private set

    // Flag indicating whether a long timeout has been set
    private var longLocationTimeout: Boolean = false

    val vpnLiveData = NoStickMutableLiveData<Boolean>()
    val domesticIpLiveData = NoStickMutableLiveData<Boolean>()
    private val locationLiveData = NoStickMutableLiveData<Boolean>()
    private val restrictedLiveData = MediatorLiveData<Boolean>()

    init {
        // Both sources compute the same formula, so the result does not depend on which one fires
        // first: restricted is true unless VPN is true or location is explicitly false. A null
        // location does not count as false.
        restrictedLiveData.addSource(vpnLiveData) { isVpn ->
            restrictedLiveData.value = !(isVpn.unboxOrFalse || locationLiveData.value == false)
        }
        // Same rule as the VPN source, so the result is never left half-updated after a location
        // change.
        restrictedLiveData.addSource(locationLiveData) { isDomestic ->
            restrictedLiveData.value = !(isDomestic == false || vpnLiveData.value.unboxOrFalse)
        }
    }

    fun setLongLocationTimeout(flag: Boolean) {
        longLocationTimeout = flag
    }

    suspend fun checkAndPrepareLaunch(
        activity: AppCompatActivity,
        appCard: BasicAppInfoCard,
        from: String = "",
        source: String = "",
        popupCallback: StateListener? = null
    ) {
        // Launching needs Android 9 (P) or newer. Older versions report code 1 and stop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            popupCallback?.onDataChanged(1, "系统版本过低")
            return
        }

        // With a VPN or an available network the check ends here as visible. Location is not
        // consulted.
        if (vpnLiveData.value.unboxOrFalse || isNetworkAvailable()) {
            popupCallback?.onVisibilityChanged(true)
            return
        }

        // An isStrongControl of 0 cancels instead of running the location check.
        if (appCard.isStrongControl == 0) {
            popupCallback?.onCancel()
            return
        }

        // When both dialogs 1 and 2 are ignored, no location check is done.
        if (isDialogIgnored(1) && isDialogIgnored(2)) {
            popupCallback?.onVisibilityChanged(true)
            return
        }
        if (vpnLiveData.value.unboxOrFalse) {
            popupCallback?.onVisibilityChanged(true)
            return
        }
        popupCallback?.onVisibilityChanged(false)

        if (!LocationUtil.isLocationEnabled(activity)) {
            EventTracker.trackEvent("A0130")
            popupCallback?.onResult(null)
            return
        }
        // Missing permissions are reported as onResult(null). They are not requested here.
        if (!j0.m(activity, *PermissionConfig.permissions)) {
            popupCallback?.onResult(null)
            return
        }

        requestLocation(activity, popupCallback)
    }

    fun requestLocation(activity: Context, popupCallback: StateListener? = null) {
        // The long timeout is 8 s, otherwise 5 s. The flag is cleared right away, so the long wait
        // applies to only one request.
        val durationTime = if (longLocationTimeout) 8L else 5L
        longLocationTimeout = false
        popupCallback?.onFinish()
        try {
            val result = LocationUtil.getCurrentLocation(activity, durationTime)
            val isDomestic = result?.isDomestic()
            // postValue makes this callable off the main thread. A failed lookup posts null, which
            // restrictedLiveData does not treat as domestic.
            locationLiveData.postValue(isDomestic)
            popupCallback?.onResult(isDomestic)
        } catch (e: Exception) {
            k0.o(e)
            popupCallback?.onResult(null)
        }
    }

    fun shouldBypassChinaCheck(): Boolean {
        // A cached false short-circuits the check. An active VPN also sets the cache to false, and
        // this method never sets it back to true.
        if (chinaMainlandCache == false) return true
        val result = hasVpnActive()
        if (result) {
            chinaMainlandCache = false
        }
        return result
    }

    fun isLongLocationTimeout(): Boolean {
        return longLocationTimeout
    }

    suspend fun prepareAndLaunch(
        activity: AppCompatActivity,
        appCard: BasicAppInfoCard,
        source: String = "",
        from: String = "",
        popupCallback: StateListener? = null,
    ) {
        AppOpenChecker.openAppWithChecks(appCard, activity,
            AppCardPopup(activity, appCard, source, from)
        )
    }

    private fun hasVpnActive(): Boolean {
        return vpnLiveData.value.unboxOrFalse
    }

    fun isVpnEnabled(): Boolean {
        return vpnLiveData.value == true
    }

    /**
     * 根据VPN状态或地理位置判断是否处于中国大陆
     */
    private fun checkIsChinaMainland(context: Context, source: String? = null): Boolean? {

        // For Messenger only the VPN state is used: no VPN means true, with no location lookup.
        if (TextUtils.equals(source, "com.facebook.orca")) {
            // Messenger 只看VPN状态
            return !hasVpnActive()
        }

        var result: Boolean? = null

        // 根据网络和VPN状态判断是否海内外
        if (isNetworkAvailable() || hasVpnActive()) {
            Log.i(TAG, "checkIsChinaMainland: vpn or google pass")
            result = false
        } else {
            // 有权限的情况下，尝试获取地理位置
            if (!j0.m(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Without location permission the result stays null, and the next location request
                // uses the 8 s timeout.
                longLocationTimeout = true
            } else {
                if (LocationUtil.isLocationEnabled(context)) {
                    try {
                        // Any exception leaves the result null, the same as when location services
                        // are off.
                        val isDomestic = LocationUtil.getCurrentLocation(context, if (longLocationTimeout) 8L else 5L)?.isDomestic()
                        BooleanFlagHolder.setFlag(isDomestic)
                        result = isDomestic
                    } catch (e: Exception) {
                        // don't care
                    }
                }
            }
        }
        return result
    }


    fun startWhatsAppServices() {
        try {
            listOf("com.whatsapp", "com.whatsapp.w4b").forEach {
                // Packages that are already running are skipped. return@forEach moves on to the
                // next package rather than leaving the loop.
                if (!CalviTia.impl.isApplicationRunning(it, false)) {
                    if (CalviTia.impl.isPackageInstallationInProgress(it)) {
                        Logger.warn("prepare process error, $it is installing")
                        return@forEach
                    }
                    if (!CalviTia.impl.isPackageInstalled(it)) {
                        Logger.warn("$it is not installed")
                        return@forEach
                    }
                    CalviTia.impl.forwardIntent(
                        Intent().apply {
                            component = ComponentName(
                                it, "com.whatsapp.messaging.MessageService"
                            )
                        }
                    )
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun startGmsApp() {
        // This can block for up to about 5 s in the polling loop below, so it must run off the
        // main thread.
        MainThreadChecker.assertNotMainThread()
        val start = SystemClock.elapsedRealtime()
        try {
            val isGMSNotRunning = CalviTia.impl.isPackageInstalled("com.google.android.gms") &&
                    !CalviTia.impl.isApplicationRunning("com.google.android.gms", false)
            Log.i(TAG, "startGMSApp: isGMSNotRunning -> $isGMSNotRunning")
            if (isGMSNotRunning) {
                try {
                    CalviTia.impl.forwardIntent(
                        Intent().apply {
                            component = ComponentName(
                                "com.google.android.gms", "org.microg.gms.gcm.McsService"
                            )
                        }
                    )
                } catch (e: Exception) {
                    // don't care
                }
                // Polls every 10 ms until GMS is loaded or 5000 ms have passed since start. Start
                // is taken before the install check, so that time counts toward the limit.
                do {
                    SystemClock.sleep(10)
                } while (!CalviTia.impl.isPackageLoaded("com.google.android.gms") && SystemClock.elapsedRealtime() - start < 5000)
                val end = SystemClock.elapsedRealtime()
                Log.i(
                    TAG,
                    "startGMSApp: running = ${CalviTia.impl.isPackageLoaded("com.google.android.gms")} -> ${end - start}ms"
                )
            }
        } catch (e: Exception) {
            Log.e(TAG,"prepareEnvProcessAsync: ", e)
        }
    }

    fun launchVirtualApp(
        activity: AppCompatActivity,
        basicAppInfoCard: BasicAppInfoCard,
        intentUri: String = "",
        from: String = "",
    ) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            AbroadLimitPopupCoroutine(basicAppInfoCard, activity, intentUri, from)
                .launchSuspend()
        }
    }


    private fun launchWithSimGuide(
        activity: AppCompatActivity,
        appCard: BasicAppInfoCard,
        from: String = "",
        simGuide: DomesticSimGuide? = null,
        simCardState: Int? = null
    ) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            QuestionnaireAlertCoroutine(simGuide, activity, simCardState, appCard, from)
                .launchSuspend()
        }
    }

    private fun showRestrictedNotice(activity: AppCompatActivity, appCard: BasicAppInfoCard) {
        if (appCard.isWxRefer == true) {
            OfficialQRPopup(activity, appCard).show()
        } else {
            // The default policy message is used when strongAppHint is empty or null.
            val message = if (TextUtils.isEmpty(appCard.strongAppHint)) "根据相关政策规定，中国大陆网络无法使用该应用。" else appCard.strongAppHint
            ToastPopup(activity, message ?: "根据相关政策规定，中国大陆网络无法使用该应用。")
                .setDelayMillis(2000L).showPopup()

            Analytics.trackEventWithBlock(appCard, "A25010") {
                pkgName = appCard.packageName
                pkgName2 = appCard.packageName
                openChannel = appCard.channel
                fromAction = appCard.ctrlTabName
            }
        }
    }


    fun launchApp(
        activity: AppCompatActivity,
        basicAppInfoCard: BasicAppInfoCard,
        intentUri: String = "",
        source: String? = null,
        simCardState: Int? = null
    ) {
        // TikTok skips DomesticPopupTask and goes straight to the environment check.
        if (basicAppInfoCard.packageName == "com.ss.android.ugc.trill") {
            // TikTok 直接走环境检查启动
            launchAppWithEnvCheck(activity, basicAppInfoCard, intentUri)
            return
        }
        activity.lifecycleScope.launch(Dispatchers.Main) {
            DomesticPopupTask(basicAppInfoCard, source, activity, simCardState, intentUri)
                .launchSuspend()
        }
    }

    /**
     * 查询当前IP是否为国内IP
     */
    suspend fun updateIpIsChinaMainland() {
        // A failed request is logged, and the result becomes null instead of the exception being
        // thrown.
        val result: CheckIpResult? = runCatching {
            ApiFactory.apiFileService.checkIpIsDomestic().data
        }.onFailure { t ->
            k0.p("download_precheck",
                "checkMainlandDownload checkIpIsDomestic http error" + ":" + t.localizedMessage
            )
        }.getOrNull()
        k0.m("download_precheck",
            "updateIpIsChinaMainland checkIpIsDomestic:" + JsonUtils.toJson(result)
        )
        // ip的国内外结果
        domesticIpLiveData.postValue(result?.flag.unboxOrTrue)
    }


    fun launchAppDirectly(activity: Activity, basicAppInfoCard: BasicAppInfoCard, from: String = "") {
        EventTracker.sendTrackEvent("A0131", EventTracker.appInfoParams(basicAppInfoCard))

        Analytics.trackEventWithBlock(this, "A22083") {
            openChannel = basicAppInfoCard.channel
            fromAction = from
            pkgName = basicAppInfoCard.packageName
        }

        AppLauncher.launchApp(
            activity,
            basicAppInfoCard.packageName,
            basicAppInfoCard.name,
            basicAppInfoCard.iconUrl,
            false,
            basicAppInfoCard.isSocialApp,
            "",
            basicAppInfoCard.versionCode
        )
    }

    private fun launchAppWithEnvCheck(
        activity: Activity,
        appCard: BasicAppInfoCard,
        source: String = "",
        from: String = "",
    ) {
        EventTracker.sendTrackEvent("A0131", EventTracker.appInfoParams(appCard))

        Analytics.trackEventWithBlock(this, "A22083") {
            openChannel = appCard.channel
            fromAction = from
            pkgName = appCard.packageName
        }


        // While a download is running or any app is missing, launching waits for the callback. A
        // new download is requested only when apps are missing.
        if (GpPackageManager.isDownloading() || !GpPackageManager.areAllAppsInstalled()) {
            val callback = EnvUpgradeHandler(activity, appCard, source)
            ProgressDialogManager.showWithMessage(activity, "正在升级环境配置，请稍后...")
            GpPackageManager.addCallback(callback)
            if (!GpPackageManager.areAllAppsInstalled()) {
                GpPackageManager.downloadMissingAppsIfIdle()
            }
        } else {
            AppLauncher.launchApp(
                activity,
                appCard.packageName,
                appCard.name,
                appCard.iconUrl,
                false,
                appCard.isSocialApp,
                source,
                appCard.versionCode
            )
        }
    }

    // Method that sets the chinaMainland flag to the given value
    fun setChinaMainland(flag: Boolean) {
        chinaMainlandCache = flag
        chinaMainlandMutableLiveData.postValue(flag)
    }

    fun initialize(context: Context) {
        // A null result means undetermined. It stays null in the cache but is posted as false.
        chinaMainlandCache = checkIsChinaMainland(context)
        chinaMainlandMutableLiveData.postValue(chinaMainlandCache ?: false)
        // startGmsApp asserts it is not on the main thread, so initialize must be called from a
        // background thread whenever the cache ends up false.
        if (this.isOverseasCached()) {
            startGmsApp()
        }
    }

    private fun isOverseasCached(): Boolean {
        return chinaMainlandCache == false
    }

    fun killAllVirtualApps() {
        MainThreadChecker.assertNotMainThread()
        // This iterates over a HashSet copy, so killing apps does not walk the collection returned
        // by the SDK, and duplicate names are killed once.
        HashSet(CalviTia.impl.getRunningPackageNames()).forEach {
            Log.i(TAG, "killAllVirtualAppAsync: kill $it")
            CalviTia.impl.killApplication(it)
        }
    }

    // Status codes
    const val STATUS_UNKNOWN = 0
    const val STATUS_ACTIVE = 1
    const val STATUS_INACTIVE = 2

}
