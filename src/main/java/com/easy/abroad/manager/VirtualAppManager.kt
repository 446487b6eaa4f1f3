/*
 * Decides how a tapped app card is opened inside the virtual environment. A strong-control result
 * sends the card either to a domestic guide popup or straight to a ClickAction launch. Environment
 * checks (VPN state, network reachability, device location, a server IP lookup) then choose
 * between a restriction dialog, a location step, a ping step or a direct launch. The singleton
 * holds shared state: a cached mainland flag with its LiveData, VPN, location and domestic-IP
 * LiveData, and a one-shot long location timeout flag. EnvCheckHandler turns the ping and location
 * helpers' callbacks into popups or launches, and EnvUpgradeHandler delays a launch until
 * environment packages finish downloading. chinaMainlandCache stays null until initialize or
 * setChinaMainland runs.
 */
package com.easy.abroad.manager

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.R
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.ktx.openClickAction
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.ClickAction
import com.easy.abroad.model.DomesticSimGuide
import com.easy.abroad.popup.AppLimitAbroadPopup
import com.easy.abroad.popup.AppLimitPopup
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.popup.QuestionnaireAlertPopup
import com.lxj.xpopup.core.BasePopupView
import kotlin.jvm.internal.Ref
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.app.openAppWithChecks
import com.easy.abroad.app.dialog.ComTipDialog
import com.easy.abroad.app.dialog.OpenAppChinaMainlandDialog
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
import com.easy.abroad.popup.OfficialQRPopup
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.provider.BooleanFlagHolder
import com.easy.abroad.utils.LocationUtil
import com.easy.abroad.utils.MainThreadChecker
import com.easy.abroad.utils.isNetworkAvailable
import com.easy.abroad.view.ProgressDialogManager
import com.hjq.permissions.XXPermissions
import com.calvitia.sdk.CalviTia
import com.calvitia.sdk.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashSet
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.utils.DeviceInfoUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope

/**
 * A singleton, so every field below is process-wide and shared by every activity that calls into
 * it.
 */
object VirtualAppManager {

    /**
     * A null card does nothing. The check's answer comes back through the listener, which uses the
     * outer activity and item rather than the ones passed to check: the value "3" shows the
     * domestic guide and any other value launches the card with the caller's page values.
     */
    fun openApp(activity: AppCompatActivity, item: BasicAppInfoCard?, fromPage: String, pageSource: String? = null) {
        if (null == item) {
            return
        }
        item.checkStrongControl(activity, object: StrongControlListener {
            override fun check(strongControl: String, checkActivity: AppCompatActivity?, basicAppInfoCard: BasicAppInfoCard?) {
                if (strongControl == "3") {
                    domesticGuide(activity, item, fromPage)
                } else {
                    launchApp(activity, item, fromPage = fromPage, pageSource = pageSource)
                }
            }
        })
    }

    /**
     * Looks up the guide by the card's package. Only interventionType "2" shows the
     * questionnaire-style alert. Any other type, including a missing guide, goes to domesticPopup.
     * Login state chooses whether the alert shows an extra icon.
     */
    private fun domesticGuide(activity: AppCompatActivity, item: BasicAppInfoCard?, fromPage: String) {
        val isLogin = AccountManager2.instance.isLoggedIn()
        val guide = item?.let { DeviceInfoUtils.findDomesticSimGuide(it.packageName) }
        when(guide?.interventionType) {
            "2" -> {
                // Confirming re-enters openApp, so the strong-control check runs again before any
                // launch.
                QuestionnaireAlertPopup(activity,"温馨提示", guide?.dictLabel ?: "", null, "暂不使用", "继续使用",
                    false,  null,
                    if (isLogin) R.mipmap.ic_questionnaire_alert else null,
                    R.mipmap.bg_default_questionaire, { _ ->
                        openApp(activity, item, fromPage)
                    }).showPopup(false, false).setIcon(guide?.extData?.iconUrl ?: "", 0) { _ ->
                        guide?.extData?.iconClick?.let {
                            // An iconClick action from the guide takes priority. Before it opens,
                            // its channel, card id and page fields are overwritten with the
                            // domestic-popup channel and fixed page values.
                            it.serviceChannel = ServiceChannel.DOMESTIC_POP.value()
                            it.id = item?.id.toString()
                            it.fromPage = EventSource.UNKOWN.value()
                            it.pageSource = PageSource._45100
                            it.openClickAction(activity)
                        } ?: kotlin.run {
                            guide?.extData?.iconClickOpenUrl?.let {
                                if (!it.isNullOrEmpty()) {
                                    val jumpAction = ClickAction(
                                        url = it,
                                        type = ClickType.web.value(),
                                        fromPage = EventSource.UNKOWN.value(),
                                        pageSource = PageSource._45100
                                    )
                                    WebViewOnlineActivity.open(jumpAction, activity)
                                }
                            }
                        }
                    }
            }
            else -> {
                // Also receives a null guide, which leaves the popup with empty content and no
                // back action.
                domesticPopup(activity, item, fromPage, isLogin, guide)
            }
        }
    }

    /**
     * Shows the limit popup and tracks its show and dismiss events. The remove callback reopens
     * the card through openApp for a logged-in user. A guest instead gets the guide's
     * backClickAction, if one exists, tagged with the domestic-popup channel.
     */
    private fun domesticPopup(activity: AppCompatActivity, item: BasicAppInfoCard?, fromPage: String, isLogin: Boolean, guide: DomesticSimGuide?) {
        AppLimitPopup(activity).show(object : FeedbackQrPopupListener {
            override fun onShow(view: BasePopupView?) {
                item?.trackEvent("A25071")
            }

            override fun onDismissed(view: BasePopupView?) {
                item?.trackEvent("A25073")
            }
        }).showPopup(if (isLogin) R.mipmap.ic_limit_popup_login else R.mipmap.ic_limit_popup)
            .setContent(guide?.dictLabel ?: "")
            .setFunRemove { view ->
                if (isLogin) {
                    openApp(activity, item, fromPage)
                } else {
                    guide?.extData?.backClickAction?.let { action ->
                        action.serviceChannel = ServiceChannel.DOMESTIC_POP.value()
                        action.openClickAction(activity)
                    }
                }
            }
            .setFunFeedClick { view ->
                item?.trackEvent("A25077")
                // The feedback button opens the feedback channel as a QR-code action with fixed
                // page values.
                ClickAction(
                    url = Constants.FEEDBACK_POP_CHANNEL,
                    type = ClickType.qr_code.value(),
                    fromPage = EventSource.UNKOWN.value(),
                    pageSource = PageSource._45100
                ).openClickAction(activity)
            }
    }

    /**
     * 直接启动app
     */
    fun launchApp(activity: AppCompatActivity, item: BasicAppInfoCard?, fromPage: String, pageSource: String? = null) {
        // A null card does nothing.
        if (null == item) {
            return
        }
        // Builds an app_h5 ClickAction in which the package name serves as both the deeplink
        // package and the real app source. A fromPage that is not an integer becomes -1, for
        // example "12" gives 12 and "home" gives -1. An empty or null pageSource maps to
        // PageSource.unknown, and a value that matches no PageSource gives null.
        ClickAction(
            appSource = item.appSource,
            deeplinkPackage = item.packageName,
            type = ClickType.app_h5.value(),
            realAppSource = item.packageName,
            url = item.clickAction?.url ?: "",
            nativePageId = item.clickAction?.nativePageId ?: 0,
            openUse24Browser = item.clickAction?.openUse24Browser ?: false,
            belongMatrix = item.clickAction?.belongMatrix ?: "",
            adAreaCode = item.adAreaCode,
            fromPage = fromPage.toIntOrNull() ?: -1,
            pageSource = if (TextUtils.isEmpty(pageSource)) PageSource.unknown else PageSource.values().firstOrNull { it.value() == pageSource }
        ).openClickAction(activity)
    }


    /**
     * 国内SIM引导弹窗：确认后打开应用，点击图标执行引导跳转
     */
    class QuestionnaireAlertCoroutine(
        private val guide: DomesticSimGuide?,
        private val activity: AppCompatActivity,
        private val extraIcon: Int?,
        private val card: BasicAppInfoCard,
        private val fromPage: String
    ) {
        /**
         * Shows the same alert as domesticGuide. Here the caller supplies the extra icon instead
         * of it being chosen from login state, and the popup object is kept so onIconClick can use
         * its context.
         */
        fun invoke() {
            QuestionnaireAlertPopup(
                activity,
                "温馨提示",
                guide?.dictLabel ?: "",
                null,
                "暂不使用",
                "继续使用",
                false,
                null,
                extraIcon,
                R.mipmap.bg_default_questionaire,
                { view -> onConfirmClick(activity, card, fromPage, view) }
            ).showPopup(false, false).let { popup ->
                popup.setIcon(guide?.extData?.iconUrl ?: "") { view ->
                    onIconClick(guide, activity, card, popup, view)
                }
            }
        }

        /**
         * Reruns openApp, so the strong-control check decides again; the clicked view is not read.
         */
        private fun onConfirmClick(activity: AppCompatActivity, card: BasicAppInfoCard, fromPage: String, view: View) {
            openApp(activity, card, fromPage)
        }


        /**
         * Same priority as in domesticGuide: a guide iconClick, after its fields are overwritten,
         * wins over iconClickOpenUrl, and an empty URL opens nothing.
         */
        private fun onIconClick(
            guide: DomesticSimGuide?,
            activity: AppCompatActivity,
            card: BasicAppInfoCard,
            popup: QuestionnaireAlertPopup,
            view: View
        ) {
            guide?.extData?.iconClick?.let {
                it.serviceChannel = ServiceChannel.DOMESTIC_POP.value()
                it.id = card.id.toString()
                it.fromPage = EventSource.UNKOWN.value()
                it.pageSource = PageSource._45100
                it.openClickAction(activity)
            } ?: kotlin.run {
                guide?.extData?.iconClickOpenUrl?.let {
                    if (!it.isNullOrEmpty()) {
                        val jumpAction = ClickAction(
                            url = it,
                            type = ClickType.web.value(),
                            fromPage = EventSource.UNKOWN.value(),
                            pageSource = PageSource._45100
                        )
                        // The page opens with the popup's context rather than the activity.
                        WebViewOnlineActivity.open(jumpAction, popup.context)
                    }
                }
            }
        }
    }


    /**
     * The constructor order is card, activity, fromPage, pageSource. launchVirtualApp passes
     * intentUri into the fromPage slot and from into pageSource.
     */
    class AbroadLimitPopupCoroutine(
        private val card: BasicAppInfoCard,
        private val activity: AppCompatActivity,
        private val fromPage: String,
        private val pageSource: String
    ) {
        fun invoke() {
            val appStrongCtrVo = card.appStrongCtrVo
            // A null value and an empty value both become an empty string.
            val abroadAdvertisingPicUrl = appStrongCtrVo?.abroadAdvertisingPicUrl?.takeIf { it.isNotEmpty() } ?: ""
            val abroadTitleHint = appStrongCtrVo?.abroadTitleHint?.takeIf { it.isNotEmpty() } ?: ""
            // Starts as "2" and becomes "1" once either of the first two callbacks fires. The
            // dismiss event then reports that value as hideWindowType, so it tells the two ways of
            // closing apart.
            var hideType = "2"
            AppLimitAbroadPopup(activity).showPopup(
                object : FeedbackQrPopupListener {
                    override fun onShow(view: BasePopupView?) {
                        super.onShow(view)
                        card.trackEventMap("A25070") {
                            this["pkgName"] = it.packageName
                            this["url"] = it.clickAction?.url ?: ""
                        }
                    }

                    override fun onDismissed(view: BasePopupView?) {
                        super.onDismissed(view)
                        card.trackEventMap("A25072") {
                            this["pkgName"] = it.packageName
                            this["url"] = it.clickAction?.url ?: ""
                            this["hideWindowType"] = hideType
                        }
                    }
                }
            ).apply {
                setTitle(abroadTitleHint)
                // The first callback tracks A25074 and launches the card, the second only marks
                // hideType, and the third does nothing.
                setListeners(abroadAdvertisingPicUrl, 0, {
                    hideType = "1"
                    card.trackEventMap("A25074") {
                        this["pkgName"] = it.packageName
                    }
                    launchAppStatic(activity, card, fromPage, pageSource)
                }, {
                    hideType = "1"
                }, {})
            }
        }
    }

    /**
     * Builds the same ClickAction as the public launchApp. It is private to the object, and the
     * nested popup class calls it from there.
     */
    private fun launchAppStatic(
        activity: AppCompatActivity,
        item: BasicAppInfoCard?,
        fromPage: String,
        pageSource: String? = null
    ) {
        if (item == null) return
        ClickAction(
            appSource = item.appSource,
            deeplinkPackage = item.packageName,
            type = ClickType.app_h5.value(),
            realAppSource = item.packageName,
            url = item.clickAction?.url ?: "",
            nativePageId = item.clickAction?.nativePageId ?: 0,
            openUse24Browser = item.clickAction?.openUse24Browser ?: false,
            belongMatrix = item.clickAction?.belongMatrix ?: "",
            adAreaCode = item.adAreaCode,
            fromPage = fromPage.toIntOrNull() ?: -1,
            pageSource = if (TextUtils.isEmpty(pageSource)) PageSource.unknown else PageSource.values().firstOrNull { it.value() == pageSource }
        ).openClickAction(activity)
    }

    /**
     * 检查单个应用的强管控
     */
    fun appStrongControlWithUpdate(activity: AppCompatActivity?, appInfo: BasicAppInfoCard?, listener: StrongControlListener) {
        // A null card does nothing, and the listener is never called. Otherwise the card's own
        // updateStrongControl receives its version base URL and the isAppVersionAbroad result.
        appInfo?.let {
            val isAbroad = isAppVersionAbroad(activity)
            val baseUrl = it.getAppVersionBaseUrl()
            it.updateStrongControl(activity, baseUrl, isAbroad, listener)
        }
    }

    fun appStrongControlAbroadWithUpdate(activity: AppCompatActivity?, appInfo: BasicAppInfoCard?, listener: StrongControlUpdateListener) {
        // Work happens only when isAppVersionAbroad is true. In every other case, including a null
        // card, the listener is never called, so callers should not wait on it. The update also
        // carries an extra parameter map with abroad set to "true".
        appInfo?.let {
            if (isAppVersionAbroad(activity)) {
                val baseUrl = it.getAppVersionBaseUrl()
                val extendsParams = mapOf("abroad" to "true")
                it.updateStrongControl(activity, baseUrl, extendsParams, listener)
            }
        }
    }

    object ShareHideTrackLambda {
        /**
         * Sets hideWindowType to "1" and adds url only when the holder's value is non-empty. With
         * an empty url, the map keeps whatever url entry it already had.
         */
        fun fillTrackParams(params: MutableMap<String, String>, item: BasicAppInfoCard, url: Ref.ObjectRef<String>) {
            params["pkgName"] = item.packageName
            params["hideWindowType"] = "1"
            if (!TextUtils.isEmpty(url.element)) {
                params["url"] = url.element!!
            }
        }
    }

    object ShareUrlTrackLambda {
        fun fillTrackParams(params: MutableMap<String, String>, item: BasicAppInfoCard) {
            params["pkgName"] = item.packageName
            params["url"] = item.clickAction?.url ?: ""
        }
    }

    object WxShareTrackLambda {
        /**
         * wxShareWindowType is the card's isStrongControl as text, or "1" when that is null; a
         * missing click URL is written as an empty string.
         */
        fun fillTrackParams(params: MutableMap<String, String>, item: BasicAppInfoCard) {
            params["pkgName"] = item.packageName
            params["wxShareWindowType"] = item.isStrongControl?.toString() ?: "1"
            params["url"] = item.clickAction?.url ?: ""
        }
    }

    object AbroadPopupPkgTrackLambda {
        fun fillTrackParams(params: MutableMap<String, String>, item: BasicAppInfoCard) {
            params["pkgName"] = item.packageName
        }
    }

    // Constant string tag for logging and debugging purposes
    private const val TAG = "OOC-VirtualAppManager"

    // Private MutableLiveData instance that holds a flag indicating whether the device is in mainland China or not
    private val chinaMainlandMutableLiveData = NoStickMutableLiveData<Boolean>()

    // Publicly exposed LiveData instance that can be observed to get the value of chinaMainlandMutableLiveData
    val chinaMainlandLiveData: LiveData<Boolean> = chinaMainlandMutableLiveData

    // Nullable boolean property that caches whether the device is in mainland China or not
    var chinaMainlandCache: Boolean? = null
        /**
         * Written only by initialize, setChinaMainland and shouldBypassChinaCheck. A null value
         * means no check has stored a result yet.
         */
        private set

    // Flag indicating whether a long timeout has been set
    private var longLocationTimeout: Boolean = false

    /**
     * EnvCheckHandler posts to it. Several checks below read its current value directly instead of
     * observing it.
     */
    val vpnLiveData = NoStickMutableLiveData<Boolean>()

    /**
     * Posted by updateIpIsChinaMainland with the IP lookup's flag.
     */
    val domesticIpLiveData = NoStickMutableLiveData<Boolean>()

    /**
     * Holds the last location verdict, where true means isDomestic. requestLocation and
     * EnvCheckHandler.onResult post to it, and null means no verdict was available.
     */
    private val locationLiveData = NoStickMutableLiveData<Boolean>()

    /**
     * Derived from the VPN and location values. It is true only when no VPN is active and the
     * location is not known to be false. For example, VPN off with location null gives true, VPN
     * off with location false gives false, and VPN on gives false.
     */
    private val restrictedLiveData = MediatorLiveData<Boolean>()

    /**
     * Each source recomputes from its own new value and the other source's current value, so
     * whichever changes last decides the result.
     */
    init {
        restrictedLiveData.addSource(vpnLiveData) { isVpn ->
            restrictedLiveData.value = !(isVpn.unboxOrFalse() || locationLiveData.value == false)
        }
        restrictedLiveData.addSource(locationLiveData) { isDomestic ->
            restrictedLiveData.value = !(isDomestic == false || vpnLiveData.value.unboxOrFalse())
        }
    }

    /**
     * The value is consumed by the next requestLocation, which resets it.
     */
    fun setLongLocationTimeout(flag: Boolean) {
        longLocationTimeout = flag
    }

    /**
     * Each early exit makes exactly one listener call and returns. Below Android P it calls
     * onDataChanged(1, …). With a VPN or an available network it calls onVisibilityChanged(true).
     * It calls onCancel when isStrongControl is 0, and onVisibilityChanged(true) when both dialogs
     * are ignored. Only after all of these does it report onVisibilityChanged(false). It then
     * requires location services and the PermissionConfig permissions, and reports onResult(null)
     * when either is missing, before requesting a location.
     */
    suspend fun checkAndPrepareLaunch(
        activity: AppCompatActivity,
        appCard: BasicAppInfoCard,
        from: String = "",
        source: String = "",
        popupCallback: StateListener? = null
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            popupCallback?.onDataChanged(1, "系统版本过低")
            return
        }

        if (vpnLiveData.value.unboxOrFalse() || isNetworkAvailable()) {
            popupCallback?.onVisibilityChanged(true)
            return
        }

        if (appCard.isStrongControl == 0) {
            popupCallback?.onCancel()
            return
        }

        if (isDialogIgnored(1) && isDialogIgnored(2)) {
            popupCallback?.onVisibilityChanged(true)
            return
        }
        if (vpnLiveData.value.unboxOrFalse()) {
            popupCallback?.onVisibilityChanged(true)
            return
        }
        popupCallback?.onVisibilityChanged(false)

        if (!LocationUtil.isLocationEnabled(activity)) {
            EventTracker.trackEvent("A0130")
            popupCallback?.onResult(null)
            return
        }
        if (!XXPermissions.isGranted(activity, *PermissionConfig.permissions)) {
            popupCallback?.onResult(null)
            return
        }

        requestLocation(activity, popupCallback)
    }

    /**
     * The timeout is 8 when the long flag is set and 5 otherwise. The flag is cleared right after
     * it is read, so a long timeout applies to one request only. onFinish fires before the lookup.
     * The verdict, which is null when no location comes back, is posted to locationLiveData and
     * passed to onResult. An exception is logged and reported as onResult(null).
     */
    fun requestLocation(activity: Context, popupCallback: StateListener? = null) {
        val durationTime = if (longLocationTimeout) 8L else 5L
        longLocationTimeout = false
        popupCallback?.onFinish()
        try {
            val result = LocationUtil.getCurrentLocation(activity, durationTime)
            val isDomestic = result?.isDomestic()
            locationLiveData.postValue(isDomestic)
            popupCallback?.onResult(isDomestic)
        } catch (e: Exception) {
            LogUtils.e(e)
            popupCallback?.onResult(null)
        }
    }

    /**
     * Returns true at once when the cache already says "not mainland". Otherwise it follows the
     * VPN state, and a true answer also stores false in the cache so later calls return early. A
     * false answer leaves the cache unchanged.
     */
    fun shouldBypassChinaCheck(): Boolean {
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
        // Hands the launch to the card's openAppWithChecks, giving it an AppCardPopup built from
        // the activity, the card, source and from in that order.
        appCard.openAppWithChecks(activity,
            AppCardPopup(activity, appCard, source, from)
        )
    }

    private fun hasVpnActive(): Boolean {
        return vpnLiveData.value.unboxOrFalse()
    }

    /**
     * Unlike hasVpnActive, this compares the value directly with true.
     */
    fun isVpnEnabled(): Boolean {
        return vpnLiveData.value == true
    }

    /**
     * 根据VPN状态或地理位置判断是否处于中国大陆
     */
    private fun checkIsChinaMainland(context: Context, source: String? = null): Boolean? {

        // This source skips every network and location test below.
        if (TextUtils.equals(source, "com.facebook.orca")) {
            // Messenger 只看VPN状态
            return !hasVpnActive()
        }

        // Stays null when the decision cannot be made: permissions are missing, location is off,
        // no location arrives, or the lookup throws. A reachable network or an active VPN decides
        // false without any location lookup.
        var result: Boolean? = null

        // 根据网络和VPN状态判断是否海内外
        if (isNetworkAvailable() || hasVpnActive()) {
            Log.i(TAG, "checkIsChinaMainland: vpn or google pass")
            result = false
        } else {
            // 有权限的情况下，尝试获取地理位置
            if (!XXPermissions.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // With no permission there is no lookup now, but the next location request will
                // wait 8 instead of 5.
                longLocationTimeout = true
            } else {
                if (LocationUtil.isLocationEnabled(context)) {
                    try {
                        val isDomestic = LocationUtil.getCurrentLocation(context, if (longLocationTimeout) 8L else 5L)?.isDomestic()
                        // The verdict is also stored in BooleanFlagHolder.flag before it is
                        // returned.
                        BooleanFlagHolder.flag = isDomestic
                        result = isDomestic
                    } catch (e: Exception) {
                        // don't care
                    }
                }
            }
        }
        return result
    }

    /**
     * Handles two listed packages in turn. It skips a package that is already running, still
     * installing or not installed. Otherwise it forwards an intent aimed at a fixed service
     * component inside that package. return@forEach moves on to the next package, while an
     * exception ends the whole loop and is logged.
     */
    fun startWhatsAppServices() {
        try {
            listOf("com.whatsapp", "com.whatsapp.w4b").forEach {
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

    /**
     * Must run off the main thread because it sleeps while polling. When the services package is
     * installed but not running, it forwards an intent to a service component. It then polls every
     * 10 ms until the package is loaded or 5000 ms have passed since start. For example, a package
     * that loads after 1.2 s ends the loop near 1200 ms. The do-while always sleeps at least once,
     * and a failed forward is ignored while the wait still runs.
     */
    fun startGmsApp() {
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
        // intentUri fills the popup's fromPage slot and from fills pageSource.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            AbroadLimitPopupCoroutine(basicAppInfoCard, activity, intentUri, from)
                .invoke()
        }
    }

    fun launchWithSimGuide(
        activity: AppCompatActivity,
        appCard: BasicAppInfoCard,
        from: String = "",
        simGuide: DomesticSimGuide? = null,
        simCardState: Int? = null
    ) {
        // simCardState is passed into the slot the alert uses for its extra icon resource.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            QuestionnaireAlertCoroutine(simGuide, activity, simCardState, appCard, from)
                .invoke()
        }
    }

    /**
     * 环境检查的提示弹窗：type 1 为定位在大陆，其它显示 message；选择继续则直接启动
     */
    fun showPopPrompt(activity: AppCompatActivity, card: BasicAppInfoCard, from: String, message: String = "", type: Int = 0) {
        // hint falls back from a non-blank domestic hint to toastHint and then to a fixed text.
        val vo = card.appStrongCtrVo
        val hint = vo?.domesticDialogHint?.takeIf { it.isNotBlank() } ?: card.toastHint
            ?: "部分功能无法在中国大陆网络下使用，您到达境外后可正常使用。"
        // Type 1 shows the image dialog and launches on continue. Any other type shows a plain tip
        // with message, or hint when message is empty, and launches only when goOn is true.
        if (type == 1) {
            OpenAppChinaMainlandDialog(
                activity, card, vo?.domesticTitleHint?.takeIf { it.isNotEmpty() } ?: "温馨提示",
                vo?.domesticAdvertisingPicUrl.orEmpty(), hint, R.mipmap.ic_net_tips
            ) { launchAppDirectly(activity, card, from) }.showPopup()
        } else {
            ComTipDialog(activity, "温馨提示", message.ifEmpty { hint }) { goOn ->
                if (goOn) launchAppDirectly(activity, card, from)
            }.showPopup()
        }
    }

    /**
     * A card with isWxRefer true gets the QR popup. Otherwise a 2000 ms toast shows strongAppHint,
     * or a fixed text when that hint is empty or null, and A25010 is tracked with the package
     * name.
     */
    private fun showRestrictedNotice(activity: AppCompatActivity, appCard: BasicAppInfoCard) {
        if (appCard.isWxRefer == true) {
            OfficialQRPopup(activity, appCard).showPopup()
        } else {
            val message = if (TextUtils.isEmpty(appCard.strongAppHint)) "根据相关政策规定，中国大陆网络无法使用该应用。" else appCard.strongAppHint
            ToastPopup(activity, message ?: "根据相关政策规定，中国大陆网络无法使用该应用。")
                .setDelayMillis(2000L).showPopup()

            appCard.trackEventMap("A25010") {
                put("pkgName", it.packageName)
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
        // This package skips the domestic popup and uses intentUri as the launch source. source
        // and simCardState are not passed on.
        if (basicAppInfoCard.packageName == "com.ss.android.ugc.trill") {
            // TikTok 直接走环境检查启动
            launchAppWithEnvCheck(activity, basicAppInfoCard, intentUri)
            return
        }
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The arguments go in the order card, source, activity, simCardState, intentUri.
            domesticPopupCoroutine(basicAppInfoCard, source, activity, simCardState, intentUri)
        }
    }

    /**
     * 查询当前IP是否为国内IP
     */
    suspend fun updateIpIsChinaMainland() {
        // A failed request is logged and becomes null instead of throwing, so the post below still
        // happens.
        val result: CheckIpResult? = runCatching {
            ApiFactory.apiFileService.checkIpIsDomestic().data
        }.onFailure { t ->
            LogUtils.eTag("download_precheck",
                "checkMainlandDownload checkIpIsDomestic http error" + ":" + t.localizedMessage
            )
        }.getOrNull()
        LogUtils.dTag("download_precheck",
            "updateIpIsChinaMainland checkIpIsDomestic:" + JsonUtils.toJson(result)
        )
        // ip的国内外结果
        domesticIpLiveData.postValue(result?.flag.unboxOrTrue())
    }

    /**
     * Tracks A0131 and A22083, then launches with an empty source and no environment or download
     * check.
     */
    fun launchAppDirectly(activity: Activity, basicAppInfoCard: BasicAppInfoCard, from: String = "") {
        EventTracker.sendTrackEvent("A0131", EventTracker.appInfoParams(basicAppInfoCard))

        Analytics.trackEventWithBlock(this, "A22083", OpenEventTracker(basicAppInfoCard, from))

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

    /**
     * Tracks the same two events as launchAppDirectly. It then either waits for environment
     * packages or launches at once with source.
     */
    fun launchAppWithEnvCheck(
        activity: Activity,
        appCard: BasicAppInfoCard,
        source: String = "",
        from: String = "",
    ) {
        EventTracker.sendTrackEvent("A0131", EventTracker.appInfoParams(appCard))

        Analytics.trackEventWithBlock(this, "A22083", OpenEventTracker(appCard, from))


        // If a download is running, only the callback and progress dialog are added. A new
        // download is requested only when packages are missing, and EnvUpgradeHandler launches the
        // app once it reports status 101.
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
        // Updates the cache synchronously, while observers receive the value through postValue.
        chinaMainlandCache = flag
        chinaMainlandMutableLiveData.postValue(flag)
    }

    fun initialize(context: Context) {
        // Runs checkIsChinaMainland inline, which can block on a location lookup. A null result is
        // kept as null in the cache but posted as false.
        chinaMainlandCache = checkIsChinaMainland(context)
        chinaMainlandMutableLiveData.postValue(chinaMainlandCache ?: false)
        // startGmsApp asserts it is off the main thread, so calling initialize on the main thread
        // reaches that assertion whenever the cache is false.
        if (this.isOverseasCached()) {
            startGmsApp()
        }
    }

    private fun isOverseasCached(): Boolean {
        return chinaMainlandCache == false
    }

    fun killAllVirtualApps() {
        // Off the main thread only. The names are first copied into a HashSet, so the loop walks a
        // copy while each package is killed.
        MainThreadChecker.assertNotMainThread()
        HashSet(CalviTia.impl.getRunningPackageNames()).forEach {
            Log.i(TAG, "killAllVirtualAppAsync: kill $it")
            CalviTia.impl.killApplication(it)
        }
    }

    // Status codes
    const val STATUS_UNKNOWN = 0

    const val STATUS_ACTIVE = 1

    const val STATUS_INACTIVE = 2

    /**
     * Tracks A0133 with no extra parameters, then starts location through the helper so that the
     * listener receives the result.
     */
    private fun startLocation(card: BasicAppInfoCard, listener: StateListener) {
        Analytics.trackEventWithBlock(card, "A0133") { _, _ -> }
        CalvitiaPingHelper.startLocation(null, listener)
    }

    /**
     * Fills the open event's parameters. A null versionName becomes the text "null" through the
     * string template.
     */
    private class OpenEventTracker(private val card: BasicAppInfoCard, private val entrance: String) :
        Function2<MutableMap<String, String>, VirtualAppManager, Unit> {

        override fun invoke(trackEventMap: MutableMap<String, String>, launcher: VirtualAppManager) {
            trackEventMap["pkgName"] = card.packageName
            trackEventMap["openAppEntrance"] = entrance
            trackEventMap["appVersion"] = "${card.versionName}"
        }
    }

    /**
     * Listens for environment download status while the progress dialog is shown. Status -2 or -3
     * dismisses the dialog, shows a failure toast and unregisters. Status 101 dismisses,
     * unregisters, requests the vending download and launches the card. Any other status only
     * moves the progress animation. Unregistering keeps a later status from launching the card
     * twice.
     */
    private class EnvUpgradeHandler(
        private val activity: Activity,
        private val card: BasicAppInfoCard,
        private val launchFrom: String
    ) : GpPackageManager.GpDownloadCallback {
        override fun onStatus(status: Int, progress: Long) {
            ProgressDialogManager.animateProgress(status)
            when (status) {
                -2, -3 -> {
                    ProgressDialogManager.dismiss()
                    ToastUtils.showShort("环境升级失败，请稍后重试")
                    GpPackageManager.removeCallback(this)
                }
                101 -> {
                    ProgressDialogManager.dismiss()
                    GpPackageManager.removeCallback(this)
                    GpPackageManager.downloadVendingApp()
                    AppLauncher.launchApp(activity, card.packageName, card.name, card.iconUrl, false, card.isSocialApp, launchFrom, card.versionCode)
                }
            }
        }
    }

    /**
     * popupView is a shared holder, so a loading popup created in onRetry or onResult can be
     * dismissed from any other callback.
     */
    private class EnvCheckHandler(
        private val activity: AppCompatActivity,
        private val popupView: Ref.ObjectRef<BasePopupView?>,
        private val card: BasicAppInfoCard,
        private val entrance: String,
        private val launchFrom: String
    ) : StateListener {
        /**
         * Always resumes the ping helper on a fresh MainScope and posts the VPN state. true
         * dismisses the loading popup and starts a location lookup that reports back to this
         * handler. false only tracks A0129.
         */
        override fun onVisibilityChanged(status: Boolean) {
            LogUtils.d("onEndPing", status)
            MainScope().launch {
                CalvitiaPingHelper.resume()
            }
            vpnLiveData.postValue(status)
            if (status) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    popupView.element?.dismiss()
                    VirtualAppManager.startLocation(card, this@EnvCheckHandler)
                }
            } else {
                EventTracker.trackEvent("A0129")
            }
        }

        /**
         * Dismisses the loading popup; the progress value is only logged.
         */
        override fun onProgress(progress: Int) {
            LogUtils.d("onCompleted", progress)
            activity.lifecycleScope.launch(Dispatchers.Main) {
                popupView.element?.dismiss()
            }
        }

        /**
         * Shows a loading popup that back and outside taps cannot close, replacing the held
         * reference.
         */
        override fun onRetry() {
            LogUtils.d("onStartPing")
            activity.lifecycleScope.launch(Dispatchers.Main) {
                popupView.element = XPopup.Builder(activity)
                    .hasShadowBg(false).isLightStatusBar(true).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asLoading("正在检测环境是否正常...", R.layout.layout_loading, LoadingPopupView.Style.Spinner)
                    .show()
            }
        }

        override fun onStart() = LogUtils.d("onStart")
        override fun onFinish() = LogUtils.d("onStartLocation")

        override fun onCancel() {
            LogUtils.d("onStartOpen")
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // Each guide is shown once per package; otherwise the app is opened directly.
                val mmkv = MMKV.defaultMMKV()
                val key = ConfigKeys
                // Both guide checks share one per-package key. Once either guide has been shown,
                // neither appears again for that package.
                if (!mmkv.decodeBool(key.domesticSimKey(card.packageName), false)) {
                    val popPrompt = DeviceInfoUtils.findAppPopPrompt(card.packageName)
                    if (popPrompt != null) {
                        MMKV.defaultMMKV().encode(key.domesticSimKey(card.packageName), true)
                        // The guide is sent through onDataChanged so it reuses that dialog path, which
                        // also ends with a call on the current loading popup.
                        onDataChanged(9, popPrompt)
                        return@launch
                    }
                }
                // The key is read again here. It is still unset at this point, because the first
                // branch returns whenever it sets the key.
                if (DeviceInfoUtils.isGreaterChinaSim() && !MMKV.defaultMMKV().decodeBool(key.domesticSimKey(card.packageName), false)) {
                    val simGuide = DeviceInfoUtils.findDomesticSimGuide(card.packageName)
                    if (simGuide != null) {
                        MMKV.defaultMMKV().encode(key.domesticSimKey(card.packageName), true)
                        onDataChanged(8, simGuide)
                        return@launch
                    }
                }
                popupView.element?.dismiss()
                // The open event (A22083) is tracked as the launch starts.
                Analytics.trackEventWithBlock(VirtualAppManager, "A22083", OpenEventTracker(card, entrance))
                AppLauncher.launchApp(
                    activity, card.packageName, card.name, card.iconUrl, false,
                    card.isSocialApp, launchFrom, card.versionCode
                )
            }
        }

        /**
         * A result of true (domestic) shows the VPN hint popup. false shows a loading popup and
         * starts a ping, which calls back into this handler. null falls back to the default type-0
         * prompt.
         */
        override fun onResult(result: Boolean?) {
            LogUtils.d("onEndLocation", "是否大陆$result")
            locationLiveData.postValue(result)
            activity.lifecycleScope.launch(Dispatchers.Main) {
                if (result == true) {
                    XPopup.Builder(activity).isLightStatusBar(true)
                        .asCustom(FreeVpnHintPopup(activity).setAppInfo(card))
                        .show()
                } else if (result == false) {
                    popupView.element = XPopup.Builder(activity)
                        .hasShadowBg(false).isLightStatusBar(true).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .asLoading("正在检测环境是否正常...", R.layout.layout_loading, LoadingPopupView.Style.Spinner)
                        .show()
                    CalvitiaPingHelper.startPing(activity, card, this@EnvCheckHandler)
                } else {
                    showPopPrompt(activity, card, entrance)
                }
            }
        }

        /**
         * Code 6 shows the type-1 prompt. Code 7 tracks an error event with the data as text. Code
         * 8 tracks A25080, then shows the guide alert when data is a DomesticSimGuide or a tip
         * with data as text otherwise. Code 9 does the same without tracking, and code 1 shows a
         * toast. The code-1 call from checkAndPrepareLaunch lands here too.
         */
        override fun onDataChanged(what: Int, data: Any) {
            LogUtils.e("onError", what, data)
            when (what) {
                6 -> activity.lifecycleScope.launch(Dispatchers.Main) {
                    showPopPrompt(activity, card, entrance, type = 1)
                }
                7 -> activity.lifecycleScope.launch(Dispatchers.Main) {
                    val attrs = mutableMapOf(
                        "appName" to card.name.orEmpty(),
                        "pkgName" to card.packageName,
                        "errorMessage" to data.toString()
                    ).apply {
                        entrance.let { put("entrance", it) }
                    }
                    EventTracker.trackEventWithBlock("A25065") { putAll(attrs) }
                }
                8 -> {
                    Analytics.trackEventWithBlock(card, "A25080") { _, _ -> }
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        if (data is DomesticSimGuide) {
                            launchWithSimGuide(activity, card, entrance, data)
                        } else {
                            showPopPrompt(activity, card, entrance, data.toString())
                        }
                    }
                }
                9 -> activity.lifecycleScope.launch(Dispatchers.Main) {
                    if (data is DomesticSimGuide) {
                        launchWithSimGuide(activity, card, entrance, data)
                    } else {
                        showPopPrompt(activity, card, entrance, data.toString())
                    }
                }
                1 -> activity.lifecycleScope.launch(Dispatchers.Main) {
                    showTipToastCoroutine(activity)
                }
            }
            // Runs for every code, including unlisted ones, so any data event closes the current
            // loading popup.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                popupView.element?.dismiss()
            }
        }
    }
}
