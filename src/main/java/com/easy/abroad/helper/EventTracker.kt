/*
 * Builds parameter maps for TalkingData analytics events, sends them, and also reports activity
 * lifecycle changes as events. Every builder starts from a fresh commonParams map holding device
 * brand, channel, a fixed app version, API level, an optional platform version and region. It then
 * adds its own keys, so callers can change the result without affecting other events. As an
 * ActivityLifecycleListener, the object pairs page begin and end calls on resume and pause. It
 * also logs create, resume, pause and destroy events that carry the activity's simple class name.
 */
package com.easy.abroad.helper

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.easy.abroad.ChannelHelper
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.FeedbackActivity
import com.easy.abroad.activities.GpAppListActivity
import com.easy.abroad.activities.LoginActivity
import com.easy.abroad.activities.LoginVerifyTelActivity
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.activities.PermissionManagerActivity
import com.easy.abroad.activities.PersonalInfoActivity
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.listeners.ActivityLifecycleListener
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.DeviceInfoUtils
import com.tendcloud.tenddata.TalkingDataSDK
import java.util.HashMap
import java.util.Locale

object EventTracker : ActivityLifecycleListener {
    fun appInstallFailParams(basicAppInfoCard: BasicAppInfoCard, failReason: String): Map<String, Any> = HashMap<String, Any>(commonParams()).apply {
        put("应用信息", "应用名：${basicAppInfoCard.name}, 包名：${basicAppInfoCard.packageName}, 版本：${basicAppInfoCard.versionName}")
        put("应用安装失败原因", failReason)
    }

    fun appInfoParams(basicAppInfoCard: BasicAppInfoCard): Map<String, Any> = HashMap<String, Any>(commonParams()).apply {
        put("应用信息", "应用名：${basicAppInfoCard.name}, 包名：${basicAppInfoCard.packageName}, 版本：${basicAppInfoCard.versionName}")
    }

    fun packageParams(packageName: String): Map<String, Any> = HashMap<String, Any>(commonParams()).apply {
        put("包名", packageName)
    }

    /**
     * A capacity of 6 fits the most entries this map can get: four that are always present, the
     * platform version when it differs, and the region.
     */
    fun commonParams(): Map<String, Any> = HashMap<String, Any>(6).apply {
        // Uppercased with Locale.ROOT so the value does not change with the device language.
        put("设备品牌", Build.BRAND.uppercase(Locale.ROOT))
        put("应用渠道", ChannelHelper.getChannel(Utils.getApp()).uppercase(Locale.ROOT))
        put("应用版本", 18350)
        put("安卓版本API", Build.VERSION.SDK_INT)

        val virtualizerPlatformVersion = DeviceInfoUtils.getPlatformVersion()
        // TextUtils.equals treats two nulls as equal, so the platform version is added only when
        // it differs from the Android release string.
        if (!TextUtils.equals(virtualizerPlatformVersion, Build.VERSION.RELEASE)) {
            put("鸿蒙版本", virtualizerPlatformVersion)
        }

        val isChinaMainLand = VirtualAppManager.chinaMainlandCache
        // The cache is nullable. True and false give the mainland and overseas labels, and null
        // gives the unknown label.
        val regionStr = when (isChinaMainLand) {
            true -> "大陆"
            false -> "境外"
            else -> "未知"
        }
        put("设备地区", regionStr)
    }

    fun failReasonParams(failReason: String): Map<String, Any> = HashMap<String, Any>(commonParams()).apply {
        put("失败原因", failReason)
    }

    fun searchKeywordParams(keyword: String): Map<String, Any> = HashMap<String, Any>(commonParams()).apply {
        put("搜索关键字", keyword)
    }

    /**
     * Because the common map is copied first, a key equal to a common key, such as the brand key,
     * replaces the common value.
     */
    fun keyValueParams(key: String, value: String): Map<String, Any> = HashMap<String, Any>(commonParams()).apply {
        put(key, value)
    }

    fun trackEvent(labelID: String) {
        // Sends only the common parameters.
        sendTrackEvent(labelID, commonParams())
    }

    fun sendTrackEvent(labelID: String, paramMap: Map<String, Any>) {
        TalkingDataSDK.onEvent(Utils.getApp(), labelID, paramMap)
    }

    // The same builders and senders under the names other callers use.
    val instance: EventTracker get() = this
    fun cardParams(basicAppInfoCard: BasicAppInfoCard) = appInfoParams(basicAppInfoCard)
    fun buildParams(packageName: String) = packageParams(packageName)
    /**
     * A null package name is sent as an empty string.
     */
    fun locationParams(packageName: String?) = packageParams(packageName.orEmpty())
    fun messageParams(message: String) = failReasonParams(message)
    fun track(labelID: String) = trackEvent(labelID)
    fun onEvent(labelID: String) = trackEvent(labelID)
    fun trackEvent(labelID: String, paramMap: Map<String, Any>) = sendTrackEvent(labelID, paramMap)
    fun onEventWithParams(labelID: String, paramMap: Map<String, Any>) = sendTrackEvent(labelID, paramMap)
    fun trackWithParams(labelID: String, paramMap: Map<String, Any>) = sendTrackEvent(labelID, paramMap)

    /** An analytics event (see [com.easy.abroad.ktx.trackEventMap]) whose parameters the block fills. */
    fun trackEventWithBlock(eventId: String, block: MutableMap<String, String>.() -> Unit) =
        trackEventMap(eventId) { block() }

    override fun onActivityResumed(activity: Activity) {
        // The page name is the simple class name, the same one used in onActivityPaused, so the
        // begin and end calls refer to the same page.
        TalkingDataSDK.onPageBegin(activity, activity.javaClass.simpleName)
        trackEventMap("A15030") {
            this["activityName"] = activity.javaClass.simpleName
        }
    }

    override fun onActivityPaused(activity: Activity) {
        TalkingDataSDK.onPageEnd(activity, activity.javaClass.simpleName)
        trackEventMap("A15040") {
            this["activityName"] = activity.javaClass.simpleName
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        trackEventMap("A15010") {
            this["activityName"] = activity.javaClass.simpleName
        }
        // Only the listed activity types send a screen event, and the first matching branch wins.
        // Any other activity gets only the generic created event above.
        when (activity) {
            is MainActivity -> trackEvent("A0101")
            is GpAppListActivity -> trackEvent("A0201")
            is AppDetailActivity -> trackEvent("A0301")
            is LoginActivity -> trackEvent("A0501")
            is LoginVerifyTelActivity -> trackEvent("A0502")
            is PersonalInfoActivity -> trackEvent("A0601")
            is PermissionManagerActivity -> trackEvent("A0701")
            is FeedbackActivity -> trackEvent("A0801")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // No page-end call is made here, because page timing is closed in onActivityPaused.
        trackEventMap("A15020") {
            this["activityName"] = activity.javaClass.simpleName
        }
    }
}
