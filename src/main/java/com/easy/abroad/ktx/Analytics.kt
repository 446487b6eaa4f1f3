/*
 * Collects analytics events and sends them one of two ways. Inside the app process
 * (AppContext.isApp()), an event is posted on EventBus as a Bundle with code 1004. Otherwise it
 * goes straight to VMOSAnalysis with a parameter map. Only the direct path runs fillCommonParams,
 * which adds device, build, network, time-zone, account and address fields to the caller's
 * parameters and may start a background location refresh. lastLocateTime is the shared state:
 * fillCommonParams and requestLocation both compare it with the clock to space refresh attempts an
 * hour apart, and requestLocation sets it back to 0 when a fix fails. The remaining overloads and
 * the Analytics object only forward to trackEvent and trackEventWithBlock.
 */
package com.easy.abroad.ktx

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.conf.PermissionConfig
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.utils.DeviceInfo
import com.easy.abroad.utils.DeviceInfoUtils
import com.easy.abroad.utils.LocationUtil
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.easy.abroad.utils.isNetworkAvailable
import com.hjq.permissions.XXPermissions
import com.calvitia.sdk.context.AppContext
import com.calvitia.sdk.event.EventBus
import com.galtator.analysis.VMOSAnalysis
import java.util.TimeZone

/**
 * Writes the common fields into map and returns that same map, replacing any value the caller's
 * block put under the same key. eventId only decides whether a location refresh may be scheduled.
 */
private fun fillCommonParams(
    eventId: String,
    map: MutableMap<String, String> = mutableMapOf()
): MutableMap<String, String> {
    map["model"] = Build.BRAND.uppercase() + " " + Build.MODEL.uppercase()
    map["brand"] = Build.BRAND.uppercase()
    map["cjyVersionCode"] = "18350"
    map["cjyVersionName"] = "1.83.50"
    map["sdkint"] = Build.VERSION.SDK_INT.toString()
    map["deviceKey"] = CommonConfig.channelName
    map["networkType"] = getNetworkType()
    map["createTime"] = TimeUtils.getNowString()
    if (!TextUtils.equals(CommonConfig.deviceInfo, Build.VERSION.RELEASE)) {
        map["HarmonyOS"] = CommonConfig.deviceInfo
    }
    // Read from a cached value before any refresh below, so a refresh started by this call only
    // affects later events: true gives "0", false gives "1" and null gives "-1".
    val flag = when (VirtualAppManager.chinaMainlandCache) {
        true -> "0" //大陆
        false -> "1" // 非大陆
        else -> "-1"  // 未获取到位置
    }
    // 3,600,000 ms is one hour. With lastLocateTime at 0 the difference is the whole epoch time,
    // so the first event after start, or after a failed fix, schedules a refresh. The two excluded
    // ids never schedule one, and requestLocation repeats the hour check on the executor thread.
    if (System.currentTimeMillis() - lastLocateTime > 3_600_000L
        && eventId != "A9900"
        && eventId != "A9901"
    ) {
        BackgroundExecutor.getExecutor().execute {
            requestLocation()
        }
    }
    map["isAbroad"] = flag
    // The backend's user id, not the access token; "" when signed out or not yet known.
    map["userId"] = AccountManager2.currentUser?.id?.takeIf { it != 0L }?.toString() ?: ""
    map["timeZoneId"] = TimeZone.getDefault().id
    map["appBuildId"] = "2601212111"
    map["simCountryIso"] = DeviceInfoUtils.checkDomesticSim().second
    map["socModel"] = DeviceInfo.getSocModel().toString()
    map["camCut"] = DeviceInfo.getCameraIds(AppContext.getApplicationContext()).size.toString()
    map["dvcScr"] = DeviceInfo.getScreenInfo().toString()
    map["scrOrig"] = DeviceInfo.getOrientation(AppContext.getApplicationContext()).toString()
    // Address keys go in last, and only those the region state has are added.
    putAddressParams(map)
    return map
}

/**
 * Epoch millis of the last location attempt; 0 means there has been none yet or the last attempt
 * gave no usable fix.
 */
var lastLocateTime = 0L

/**
 * Each null region field is skipped, so its key is absent rather than empty. This writes into map
 * and returns nothing.
 */
private fun putAddressParams(map: MutableMap<String, String> = mutableMapOf()) {
    val regionState = LocationUtil.getCurrentRegionState()
    regionState.countryCode2?.let {
        map["addressCountryCode"] = it
    }
    regionState.getAdminArea()?.let {
        map["addressAdminArea"] = it
    }
    regionState.getLocality()?.let {
        map["addressLocality"] = it
    }
    regionState.getSubLocality()?.let {
        map["addressSublocality"] = it
    }
    regionState.getLatitude()?.let {
        map["addressLatitude"] = it
    }
    regionState.getLongitude()?.let {
        map["addressLongitude"] = it
    }
}

private fun getNetworkType(): String {
    if (isNetworkAvailable()) {
        return "vpn"
    }
    return NetworkUtils.getNetworkType().toString()
}

/**
 * Does nothing without the location permission or within an hour of the last attempt.
 */
private fun requestLocation() {
    //如果取位置的权限没有授权，则不尝试获取位置信息
    if (XXPermissions.isGranted(Utils.getApp(), PermissionConfig.HOLDER.getLocationPermission()) &&
        System.currentTimeMillis() - lastLocateTime > 3_600_000L
    ) {
        // Stamped before the blocking lookup, so a refresh task that runs while this one waits
        // finds the hour already started and returns.
        lastLocateTime = System.currentTimeMillis()
        try {
            val location = LocationUtil.getCurrentLocation(Utils.getApp(), 5)
            // A null location or a null isDomestic() counts as a failure and clears the stamp, so
            // the next event retries. A thrown exception leaves the stamp set, so there is no
            // retry for an hour.
            if (location?.isDomestic() == null) {
                lastLocateTime = 0L
            }
        } catch (e: Exception) {
            // 忽略获取位置时的异常
        }
    }
}


/**
 * In the app process only the event id is posted, with no common parameters and nothing from the
 * receiver. Elsewhere the id is reported with fillCommonParams. Any exception is printed and
 * swallowed, so tracking never throws to the caller.
 */
fun <T> T.trackEvent(eventId: String) {
    try {
        if (AppContext.isApp()) {
            sendBundleEvent(this, eventId)
            return
        }
        LogUtils.d("eventId : $eventId")
        VMOSAnalysis.getInstance().reportEventWithParams(eventId, fillCommonParams(eventId))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * block fills the map from the receiver before fillCommonParams runs, so common keys override
 * block keys with the same name. In the app process the block's map is serialized to JSON instead,
 * and no common fields are added.
 */
fun <T> T.trackEventWithBlock(
    eventId: String,
    block: (MutableMap<String, String>, T) -> Unit
) {
    try {
        if (AppContext.isApp()) {
            sendBlockEvent(this, eventId, block)
            return
        }
        val map = mutableMapOf<String, String>()
        block.invoke(map, this)
        LogUtils.d("eventId : $eventId map:$map")
        VMOSAnalysis.getInstance()
            .reportEventWithParams(eventId, fillCommonParams(eventId, map))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Has no event id. Outside the app process the event is logged as an error and dropped; inside it,
 * the event is posted under sendBlockEvent's fallback id.
 */
fun <T> T.trackDefaultEvent(block: (MutableMap<String, String>, T) -> Unit) {
    if (!AppContext.isApp()) {
        LogUtils.e("\u51fa\u5883\u6613\u81ea\u5df1\u7684\u8fdb\u7a0b\u57cb\u70b9\u65e0\u9ed8\u8ba4ID")
        return
    }
    sendBlockEvent(this, null, block)
}

/**
 * t is not used; the bundle carries only the event id and the fixed event name, with no data
 * entry.
 */
private fun <T> sendBundleEvent(
    t: T,
    eventId: String?
) {
    try {
        val bundle = Bundle()
        bundle.putString("bury_event_id", eventId)
        bundle.putString("event_name", "bury_common_event")
        EventBus.post(1004, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun <T> sendBlockEvent(
    t: T,
    eventId: String?,
    callback: (MutableMap<String, String>, T) -> Unit
) {
    val map = mutableMapOf<String, String>()
    try {
        // A throwing callback stops the post and is printed here rather than passed to the caller.
        callback.invoke(map, t)
        val bundle = Bundle()
        // A null id, as trackDefaultEvent passes, falls back to "B10000".
        bundle.putString("bury_event_id", eventId ?: "B10000")
        bundle.putString("event_name", "bury_common_event")
        val params = JsonUtils.toJson(map)
        bundle.putString("bury_event_data", params)
        EventBus.post(1004, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The same as [trackEventWithBlock], with the parameter map as the block's receiver.
 */
fun <T> T.trackEventMap(eventId: String, block: MutableMap<String, String>.(T) -> Unit) =
    trackEventWithBlock(eventId, block)

/** [trackEvent] with parameters: the same as [trackEventMap]. */
fun <T> T.trackEvent(eventId: String, block: MutableMap<String, String>.(T) -> Unit) =
    trackEventMap(eventId, block)

// The forms that take the tracked value as the first argument instead of as the receiver.
@JvmName("trackEventMapOf")
fun <T> trackEventMap(t: T, eventId: String, block: MutableMap<String, String>.(T) -> Unit) =
    t.trackEventMap(eventId, block)

/**
 * The value-first forms and the extension forms compile to static methods with the same JVM
 * parameters in this file's class, so these names keep them from clashing.
 */
@JvmName("trackEventWithBlockOf")
fun <T> trackEventWithBlock(t: T, eventId: String, block: (MutableMap<String, String>, T) -> Unit) =
    t.trackEventWithBlock(eventId, block)

/**
 * Member forms of the value-first calls; each one delegates to the extension of the same name.
 * trackEvent here has no block variant.
 */
object Analytics {
    fun <T> trackEvent(t: T, eventId: String) = t.trackEvent(eventId)

    fun <T> trackEventWithBlock(t: T, eventId: String, block: (MutableMap<String, String>, T) -> Unit) =
        t.trackEventWithBlock(eventId, block)

    fun <T> trackEventMap(t: T, eventId: String, block: MutableMap<String, String>.(T) -> Unit) =
        t.trackEventMap(eventId, block)
}
