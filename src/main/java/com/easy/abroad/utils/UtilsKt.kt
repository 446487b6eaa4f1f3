/*
 * Helpers shared across the app for three kinds of work: persisting small settings, reading them
 * back, and adjusting views, windows and lifecycle callbacks. Most settings come in save/get pairs
 * that store a JSON string or a flag under a fixed SharedPreferences file and key, or in an MMKV
 * instance. Getters return null or a built-in default list when the value is missing or cannot be
 * parsed, and savers given null clear the whole preferences file. getAppConfig re-parses the
 * cached config JSON on every call, and the config-backed flags go through it. saveOffendingMatch
 * writes the timestamp history that shouldShowAntiFraudDialog counts, so the two must use the same
 * MMKV ID and key format.
 */
@file:JvmName("UtilsKt")

package com.easy.abroad.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.easy.abroad.AppConstants
import com.easy.abroad.R
import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.activities.FindPwdActivity
import com.easy.abroad.activities.LoginActivity
import com.easy.abroad.activities.LoginVerifyMsgActivity
import com.easy.abroad.activities.LoginVerifyTelActivity
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.activities.PsdLoginActivity
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.activities.WechatBandTelActivity
import com.easy.abroad.adapters.HorizontalPageLayoutManager
import com.easy.abroad.conf.PackageConfig
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.logError
import com.easy.abroad.model.AppConfigCard
import com.easy.abroad.model.AppConfigWhatsappPrompt
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.CjyAppCard
import com.easy.abroad.model.ClickAction
import com.easy.abroad.model.PermissionIssueBean
import com.easy.abroad.model.RelationApplications
import com.easy.abroad.model.SeachAssociationBean
import com.easy.abroad.provider.AppConfigCache
import com.easy.abroad.response.VirtualDeviceInfo
import com.easy.abroad.special.SpecialAppSets
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.easy.abroad.view.IndicatorView
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONException

/**
 * Default target for isUrlReachable and isGoogleReachable.
 */
const val googleUrl = "https://www.google.com"

/**
 * The map is insertion-ordered and mutable, and mapModelName returns the first key it finds inside
 * the model string, so entries added at runtime take part in the lookup. Where two keys could both
 * match, order decides.
 */
val modelNameMap: MutableMap<String, String> = mutableMapOf(
    "CET" to "Mate 50",
    "DCO" to "Mate 50 Pro",
    "NOH" to "Mate 40 Pro",
    "NOP" to "Mate 40 Pro+",
    "OCE" to "Mate 40",
    "ABR" to "P50",
    "JAD" to "P50 Pro",
    "BAL" to "P50 Pocket",
    "PAL" to "Mate Xs2",
    "TAH" to "Mate Xs",
    "ANA" to "P40",
    "ELS" to "P40 Pro",
    "TAS" to "Mate 30",
    "LIO" to "Mate 30 Pro",
    "ELE" to "P30",
    "VOG" to "P30 Pro",
    "HMA" to "Mate 20",
    "LYA" to "Mate 20 Pro",
    "NCO" to "nova 10",
    "NAM" to "nova 9",
    "ANG" to "nova 8"
)

// 登录相关的界面
val loginActivityClasses: Array<Class<out BaseCompatActivity<out ViewBinding>>> = arrayOf(
    LoginActivity::class.java, LoginVerifyMsgActivity::class.java,
    LoginVerifyTelActivity::class.java, WechatBandTelActivity::class.java,
    PsdLoginActivity::class.java, FindPwdActivity::class.java
)

/**
 * Any exception from toInt() yields the default, so "12" gives 12, while "1.5", " 3" (toInt does
 * not trim) and "99999999999" (out of Int range) all give the default.
 */
fun String?.parseIntOrDefault(default: Int = 0): Int {
    if (this == null) {
        return default
    }
    return try {
        toInt()
    } catch (e: Exception) {
        default
    }
}

/**
 * Created on first use and bound to the main looper, so runnables posted by scheduleDelayedAction
 * always run on the UI thread.
 */
val mainHandler: Handler by lazy {
    Handler(Looper.getMainLooper())
}

val copySwitchOnAction: () -> Unit = {
    AppConfigCache.cachedConfig.registrationpageverificationcodecopyswitch
}

val copySwitchOffAction: () -> Unit = {
    AppConfigCache.cachedConfig.registrationpageverificationcodecopyswitch
}

/**
 * Kept as single instances because Handler.removeCallbacks matches by identity; a fresh Runnable
 * per call could not cancel an earlier pending post.
 */
private val copySwitchOnRunnable = Runnable { copySwitchOnAction() }

private val copySwitchOffRunnable = Runnable { copySwitchOffAction() }

/**
 * Uses the application's density, not a view's, and adds 0.5 before truncating to round to
 * nearest: 2f at density 2.75 gives 5.5 + 0.5 = 6.
 */
fun Float.dpToPx(): Int {
    val density = Utils.getApp().resources.displayMetrics.density
    return (this * density + 0.5f).toInt()
}

/**
 * @param context
 * @param pxValue px值
 * @return dp值
 */
fun pxToDp(context: Context, pxValue: Float): Int {
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to nearest: 100px at density 3 gives 33.33 + 0.5, which
    // truncates to 33.
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * Counts of 10000 and above are shown in units of ten thousand with a "w" suffix. Remainders under
 * 500 or from 9500 up snap to whole units: 20300 gives "2w" and 29600 gives "3w". Others get one
 * decimal: 12345 gives "1.2w".
 */
fun formatCount(count: Int): String {
    return when {
        count < 10000 -> count.toString()
        else -> {
            val fraction = count % 10000
            when {
                fraction < 500 -> {
                    "${count / 10000}w"
                }

                fraction >= 9500 -> {
                    "${count / 10000 + 1}w"
                }

                else -> {
                    val df = DecimalFormat("0.0")
                    df.format(count.toDouble() / 10000) + "w"
                }
            }
        }
    }
}

/**
 * Stored in a multi-process MMKV instance, so other processes of the app read the same value
 * through getYoutubeStuckTime, which returns 0 when nothing was saved.
 */
fun saveYoutubeStuckTime(time: Long) {
    MMKV.mmkvWithID("youtube_feat", MMKV.MULTI_PROCESS_MODE)
        .putLong("youtubeStuckTime", time)
}

fun getYoutubeStuckTime(): Long =
    MMKV.mmkvWithID("youtube_feat", MMKV.MULTI_PROCESS_MODE)
        .getLong("youtubeStuckTime", 0)

/**
 * ThreadUtils.runOnUiThread runs the block at once when already on the main thread and posts it
 * otherwise, so callers cannot rely on it being deferred.
 */
fun postOnMainThread(block: () -> Unit) {
    ThreadUtils.runOnUiThread {
        block()
    }
}

fun Context.isPortrait(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

/**
 * Builds one complete systemUiVisibility value from the four switches and makes the status bar
 * transparent. It does not read the old flags, so every flag the caller wants must be requested in
 * this single call.
 */
fun Window.setStatusBarStyle(
    layoutFullscreen: Boolean,
    fullscreen: Boolean,
    lightStatusBar: Boolean,
    hideNavigation: Boolean
) {
    // These three flags are set whatever the switches say, so immersive behaviour and stable
    // layout are always on.
    @Suppress("DEPRECATION")
    var systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_IMMERSIVE or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE

    if (layoutFullscreen) {
        @Suppress("DEPRECATION")
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    if (fullscreen) {
        @Suppress("DEPRECATION")
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    if (hideNavigation) {
        @Suppress("DEPRECATION")
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    // The light-status-bar flag only exists from API 23 (M), so on older devices the request is
    // silently dropped.
    if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION")
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    // Assigning the value replaces any flags set earlier on this window rather than adding to
    // them.
    @Suppress("DEPRECATION")
    decorView.systemUiVisibility = systemUiVisibility
    statusBarColor = Color.TRANSPARENT
}

/**
 * MainActivity is started before the login screens are finished, so the task still has an activity
 * left when every login screen closes.
 */
fun finishLoginActivities() {
    if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
        ActivityUtils.startActivity(MainActivity::class.java)
    }

    // 然后关闭所有登录相关 Activity
    val activityStack = ActivityUtils.getActivityList()
    for (activity in activityStack) {
        // Matching is by exact class, so a subclass of a listed login activity is not finished.
        if (loginActivityClasses.contains<Class<*>>(activity.javaClass)) {
            activity.finish()
        }
    }
}

/**
 * sp读取 json string
 */
fun readStringList(context: Context, spName: String, spKey: String): List<String> {
    // Unlike the other list getters in this file, this returns an empty list, never null, both
    // when the key is missing and when the stored JSON fails to parse.
    try {
        val spStr =
            context.getSharedPreferences(spName, Context.MODE_PRIVATE)
                .getString(spKey, null)
        if (!TextUtils.isEmpty(spStr)) {
            val mClassList: List<String> = GsonUtils.fromJson(
                spStr,
                GsonUtils.getListType(String::class.java)
            )
            return mClassList
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return emptyList<String>()
}

/**
 * 设置控件显示隐藏
 */
fun setVisible(v: View?, visible: Boolean) {
    if (visible) {
        v?.visibility = View.VISIBLE
    } else {
        v?.visibility = View.GONE
    }
}

/**
 * 按包名查找卡片
 */
fun findCardByPackage(
    packageName: String,
    appCardList: List<BasicAppInfoCard>
): Pair<BasicAppInfoCard, Int>? {
    // Returns the first card whose packageName equals the argument, with its index;
    // TextUtils.equals treats two nulls as equal and null against text as unequal.
    appCardList.forEachIndexed { index, card ->
        if (TextUtils.equals(card.packageName, packageName)) {
            return card to index
        }
    }
    return null
}

// 读取危险列表
fun getDangerList(context: Context): List<String>? {
    // Returns null both when nothing is stored and when parsing fails, so callers such as
    // isAppLaunchAllowed cannot tell the two cases apart.
    val dangerJson = context.getSharedPreferences(
        "danger_list",
        Context.MODE_PRIVATE
    ).getString("appDangerList", null)
    try {
        if (!dangerJson.isNullOrEmpty()) {
            return GsonUtils.fromJson(
                dangerJson,
                GsonUtils.getListType(String::class.java)
            )
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return null
}

/**
 * 检查窗口期内的敏感匹配记录是否已达到配置阈值
 * 配置格式 "24小时4次"
 * @return true=必须弹窗阻断,false=允许继续
 */
fun shouldShowAntiFraudDialog(packageName: String): Boolean {
    // Both texts must be present in the config, and the policy must match the pattern; any missing
    // piece returns false, which never blocks.
    val config = getAppConfig().antiFraudAlertConfig ?: return false
    if (
        config.fraudPreventionText.isNullOrBlank() ||
        config.riskControlPolicy.isNullOrBlank()
    ) {
        return false
    }
    // With the policy "24小时4次" the groups give withinValue = 24 (hours) and timesValue = 4
    // (matches).
    val regex = """(\d+)小时(\d+)次""".toRegex()
    val matchResult = regex.find(
        getAppConfig().antiFraudAlertConfig?.riskControlPolicy.toString()
    )
    if (matchResult == null || matchResult.groupValues.size != 3) {
        return false
    }

    val withinValue = matchResult.groupValues[1].toInt()
    val timesValue = matchResult.groupValues[2].toInt()

    // Reads the same MMKV ID and "match_times_<package>" key that saveOffendingMatch writes, as a
    // JSON array of millisecond timestamps.
    val sensitiveMatchDataMMKV = MMKV.mmkvWithID(
        "sensitive_match",
        MMKV.MULTI_PROCESS_MODE
    )
    val sensitiveMatchDaTKey = "match_times_$packageName"
    val matchTimesJson = sensitiveMatchDataMMKV.decodeString(sensitiveMatchDaTKey, "[]")
    val jsonArray = JSONArray(matchTimesJson)
    // 计算当前时间在窗口期内的记录数
    val nowTime = System.currentTimeMillis()
    var currentWithinCount = 0
    for (i in 0 until jsonArray.length()) {
        val time = jsonArray.optLong(i)
        val diff = nowTime - time
        // For a 24-hour window the limit is 24 * 60 * 60 * 1000 = 86,400,000 ms.
        // saveOffendingMatch keeps only ten days of history, so windows longer than 240 hours
        // never count older matches.
        if (diff <= withinValue * 60 * 60 * 1000L) {
            currentWithinCount++
        }
    }

    LogUtils.d("shouldShowAntiFraudDialog: key:$sensitiveMatchDaTKey count:$currentWithinCount threshold:$timesValue")
    // With a threshold of 4, the fourth match inside the window is enough to return true.
    return currentWithinCount >= timesValue
}

/**
 * Parses the cached JSON on every call, with no in-memory copy, so frequent callers pay a Gson
 * parse each time. A missing value, the literal text "null" or a parse failure all yield a
 * default-constructed AppConfigCard.
 */
fun getAppConfig(): AppConfigCard {
    val appConfigMMKV = MMKV.defaultMMKV()
    val configJson = appConfigMMKV.decodeString("app_config_cache")
    if (!configJson.isNullOrEmpty() && "null" != configJson) {
        try {
            val appConfig: AppConfigCard =
                GsonUtils.fromJson(
                    configJson,
                    AppConfigCard::class.java
                )
            return appConfig
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return AppConfigCard()
}

// 读取 GPMS 隐藏状态
fun isHiddenGpms(context: Context): Boolean {
    // Written by saveVirtualDeviceInfo into the same preferences file as the device JSON; reads
    // false when never saved.
    val flag = context.getSharedPreferences(
        "whatsapp_virtualdeviceinfo",
        Context.MODE_PRIVATE
    ).getBoolean("hiddenGpms", false)
    LogUtils.d("readHiddenGpms:$flag")
    return flag
}

/**
 * 将指定位置的项平滑滚动到 RecyclerView 的水平中心
 */
fun RecyclerView.smoothScrollToCenter(position: Int) {
    // runCatching is inline, so the return on a non-linear layout manager exits
    // smoothScrollToCenter itself.
    runCatching {
        val manager = layoutManager as? LinearLayoutManager ?: return
        val itemView = manager.findViewByPosition(position)
        if (itemView != null) {
            val parentWidth = width
            val childWidth = itemView.width
            // 将目标项居中
            val distanceToCenter = (parentWidth - childWidth) / 2
            val distance = itemView.left - distanceToCenter
            smoothScrollBy(distance, 0)
        } else {
            // 如果项未渲染，先滚动到该位置再重试
            scrollToPosition(position)
            // The retry runs once after the jump has been laid out, and only if the item view
            // then exists.
            post { manager.findViewByPosition(position)?.let { smoothScrollToCenter(position) } }
        }
    }.onFailure {
        // 滚动异常时只记录日志
        logError("smoothScrollToCenter failed, position: $position ${it.message}")
    }
}

// 是否应该隐藏应用模块
fun isAppModuleHidden(): Boolean {
    // Unlike getAppConfig, a missing or unparseable config makes this return true, so the app
    // module stays hidden until a config has been cached.
    val appConfigMMKV = MMKV.defaultMMKV()
    val configJson = appConfigMMKV.decodeString("app_config_cache")
    // 如果没有，隐藏应用模块
    if (!configJson.isNullOrEmpty() && "null" != configJson) {
        try {
            val appConfig: AppConfigCard = GsonUtils.fromJson(
                configJson,
                AppConfigCard::class.java
            )
            return appConfig.hideAppModule
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return true
}

/**
 * 读取 VPN 隐藏状态
 */
fun isHiddenVpn(context: Context): Boolean {
    // Reads false when saveVirtualDeviceInfo has never stored the flag.
    val flag = context.getSharedPreferences(
        "whatsapp_virtualdeviceinfo",
        Context.MODE_PRIVATE
    ).getBoolean("hiddenVpn", false)
    LogUtils.d("readHiddenVpn:$flag")
    return flag
}

fun getDefaultDeviceType(context: Context?): Int {
    return 4
}

/**
 * 读取原版谷歌列表，无数据时返回默认包名列表
 */
fun getOriginGoogleList(context: Context): List<String>? {
    // Missing or unparseable data falls back to getDefaultWhatsappPackages rather than null. The
    // same preferences file also holds the speech, TTS and URI interceptor lists.
    val sp = context.getSharedPreferences(
        "origin_google_list",
        Context.MODE_PRIVATE
    ).getString("origin_google_list", null)
    try {
        if (!sp.isNullOrEmpty()) {
            return GsonUtils.fromJson(
                sp,
                GsonUtils.getListType(String::class.java)
            )
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return getDefaultWhatsappPackages()
}

/**
 * 此函数用于处理延迟事件的调度。
 * @param code 0 延迟执行 copySwitchOnAction，1 延迟执行 copySwitchOffAction
 */
fun scheduleDelayedAction(code: Int) {
    // Each call cancels the pending runnable of the same kind before reposting, so repeated calls
    // within 3000 ms push the run back; codes other than 0 and 1 are ignored.
    if (code == 0) {
        mainHandler.removeCallbacks(copySwitchOnRunnable)
        mainHandler.postDelayed(
            copySwitchOnRunnable,
            3000
        )
    } else if (code == 1) {
        mainHandler.removeCallbacks(copySwitchOffRunnable)
        mainHandler.postDelayed(
            copySwitchOffRunnable,
            3000
        )
    }
}

/**
 * 按包名查找卡片
 */
fun findCardByPackageAny(packageName: String, appCardList: List<Any>): Pair<BasicAppInfoCard, Int>? {
    // Same as findCardByPackage, but skips list items that are not BasicAppInfoCard, so the
    // returned index is the position in the mixed list.
    appCardList.forEachIndexed { index, card ->
        if (card is BasicAppInfoCard && TextUtils.equals(card.packageName, packageName)) {
            return card to index
        }
    }
    return null
}

/**
 * 获取跳转谷歌商店的正则列表
 */
fun getJumpGpRegexList(context: Context): List<String>? {
    // Returns null when the key is missing or the JSON does not parse.
    val sp = context.getSharedPreferences(
        "jump_gp_regex_list",
        Context.MODE_PRIVATE
    ).getString("jumpGPRegexList", null)
    try {
        if (!sp.isNullOrEmpty()) {
            return GsonUtils.fromJson(
                sp,
                GsonUtils.getListType(String::class.java)
            )
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return null
}

/**
 * 获取屏幕宽度
 */
fun getScreenWidth(context: Context?): Int {
    // The nested apply blocks return widthPixels as soon as the context, its resources and their
    // display metrics are all non-null; otherwise the app screen width from ScreenUtils is used.
    context?.apply {
        resources?.apply {
            displayMetrics?.apply {
                return widthPixels
            }
        }
    }
    return ScreenUtils.getAppScreenWidth()
}

// 获取跳转谷歌商店白名单
fun getJumpGpWhiteList(context: Context): List<String>? {
    // Returns null when the key is missing or the JSON does not parse.
    val sp = context.getSharedPreferences(
        "jump_gp_white_list",
        Context.MODE_PRIVATE
    ).getString("jumpGPWhiteList", null)
    try {
        if (!sp.isNullOrEmpty()) {
            return GsonUtils.fromJson(
                sp,
                GsonUtils.getListType(String::class.java)
            )
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return null
}

fun mapModelName(model: String): String {
    // Case-insensitive substring test against each key in map order: "noh-an00" contains "NOH" and
    // gives "Mate 40 Pro", and a model with no key inside it is returned unchanged.
    return modelNameMap.entries
        .find { (key, value) -> model.contains(key, ignoreCase = true) }
        ?.value
        ?: model
}

fun isChinaMainland(context: Context): Boolean {
    // Defaults to true when saveChinaMainland has never run or after clearLocationAndNetwork.
    return context.getSharedPreferences(
        "Location_and_network",
        Context.MODE_PRIVATE
    ).getBoolean("isChinaMainland", true)
}

fun getAndroidVersionName(apiLevel: Int): String {
    val map = mapOf(
        24 to "7.0",
        25 to "7.1",
        26 to "8.0",
        27 to "8.1",
        28 to "9",
        29 to "10",
        30 to "11",
        31 to "12",
        32 to "12",
        33 to "13",
        34 to "14",
        35 to "15"
    )
    // Levels 31 and 32 both map to "12"; any level outside 24..35 falls back to
    // Build.VERSION.CODENAME.
    return map[apiLevel]?.takeIf { it.isNotBlank() } ?: android.os.Build.VERSION.CODENAME
}

fun getInterceptPackageMap(context: Context): Map<String, List<String>>? {
    // The map type is built with a raw List class, so the element type of each value list is not
    // checked during parsing.
    val sp = context.getSharedPreferences(
        "intercept_package_map",
        Context.MODE_PRIVATE
    ).getString("interceptPackageMap", null)
    try {
        if (!sp.isNullOrEmpty()) {
            return GsonUtils.fromJson<Map<String, List<String>>>(
                sp,
                GsonUtils.getMapType(String::class.java, List::class.java)
            )
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return null
}

// 获取安装包在缓存目录中的路径
fun CjyAppCard.getLocalDownloadPath(): String {
    // Returns "" when downloadUrl is null; otherwise the cache directory is joined with the part
    // of the URL from its last "/" onward.
    val app = downloadUrl ?: return ""
    val cacheDir = Utils.getApp().cacheDir.absolutePath
    val fileName = app.substring(app.lastIndexOf("/"))
    return "${cacheDir}/${fileName}"
}

fun isPingGoogle(context: Context): Boolean {
    // Defaults to false; only isUrlReachable, through savePingGoogle, sets it to true.
    return context.getSharedPreferences(
        "Location_and_network",
        Context.MODE_PRIVATE
    ).getBoolean("isPingGoogle", false)
}

fun View.startRotation() {
    // The pivot is the view's centre (0.5 of its own size on both axes), and each turn lasts 1500
    // ms, repeating without end until the animation is cleared.
    val rotateAnimation = RotateAnimation(
        0f, // fromDegrees
        360f, // toDegrees
        Animation.RELATIVE_TO_SELF, // pivotXType
        0.5f, // pivotXValue
        Animation.RELATIVE_TO_SELF, // pivotYType
        0.5f // pivotYValue
    ).apply {
        duration = 1500
        fillAfter = true
        interpolator = LinearInterpolator() // 线性插值器
        repeatCount = Animation.INFINITE // 无限重复
    }
    // Setting the view's animation before start() ties the animation to this view.
    animation = rotateAnimation
    rotateAnimation.start()
}

/**
 * 将Uri指向的文件复制到应用的私有缓存目录中
 * @param context 上下文
 * @return 返回本地文件
 */
fun copyUriToFile(context: Context, uri: Uri): File {
    // Each call writes a new cache file named from the current time with a .PNG extension,
    // whatever the content type. Nothing in this file removes these copies.
    return try {
        val inputStream = context.contentResolver.openInputStream(uri)
        // 创建目标文件
        val targetFile = File(context.cacheDir, "temp_file_${System.currentTimeMillis()}.PNG")
        // If openInputStream returns null, nothing is copied and the returned File has not been
        // created on disk.
        inputStream?.use { input ->
            FileOutputStream(targetFile).use { output ->
                input.copyTo(output)
            }
        }
        targetFile
    } catch (e: Exception) {
        e.printStackTrace()
        // On any exception the result of UriUtils.uri2File(uri) is returned instead. If that is null, !!
        // throws.
        UriUtils.uri2File(uri)!!
    }
}

/**
 * po_token 开关
 */
fun isPoTokenEnabled(): Boolean {
    val poTokenConfigMMKV = MMKV.mmkvWithID("id_multi_process", MMKV.MULTI_PROCESS_MODE)
    // Defaults to true when savePoTokenSwitch has never run; the multi-process ID shares the
    // switch across processes.
    val result = poTokenConfigMMKV.decodeBool("get_po_token", true)
    LogUtils.d("readPoTokenSwitch:$result")
    return result
}

// 启动验证码的倒计时
suspend fun startVerifyCountdown(tv: TextView, num: String = "", msg: String = "发送验证码") {
    // Must run in a coroutine on the main thread, because it changes the TextView between delays.
    // It only reads "msg_code_time"; the caller has to store the send time for the countdown to
    // resume correctly.
    tv.isEnabled = false
    val diff = System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("msg_code_time")
    // Sent 15,400 ms ago gives 60 - 15 = 45 seconds left. If no time is stored, the default of 0
    // makes the difference huge, and a future time makes it negative; both restart at 60.
    val leftSec = if (diff <= 60000 &&
        System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("msg_code_time") >= 0
    ) {
        60 - ((System.currentTimeMillis() - MMKV.defaultMMKV()
            .decodeLong("msg_code_time")) / 1000).toInt()
    } else 60
    // Shows leftSec down to "1s" with num appended, one step per second; when leftSec is 0 the
    // loop is skipped and the button is enabled at once.
    repeat(leftSec) {
        tv.text = "${leftSec - it}s${num}"
        delay(1000)
    }
    tv.text = msg
    tv.isEnabled = true
}

/**
 * Fallback returned by getUriInterceptorList when no list is stored.
 */
fun getDefaultDownloadUrls(): ArrayList<String> {
    val list = ArrayList<String>()
    list.add("https://modder.me/tiktok-mod.html")
    list.add("https://www.whatsapp.com/android/current/WhatsApp.apk")
    return list
}

/**
 * 读取关联应用下载配置
 */
fun getRelationApplications(context: Context): List<RelationApplications>? {
    val sp = context.getSharedPreferences(
        "config_relationdownloadmap",
        Context.MODE_PRIVATE
    ).getString("relationdownloadmap", null)
    try {
        if (!sp.isNullOrEmpty()) {
            // Parse errors are turned into null here, so the outer catch only sees errors from
            // reading the preferences.
            return runCatching {
                GsonUtils.fromJson<List<RelationApplications>>(
                    sp,
                    GsonUtils.getListType(RelationApplications::class.java)
                )
            }.getOrNull()
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return null
}

/**
 * Fallback returned by getSpeechDependencyFixPkgList when no list is stored.
 */
fun getDefaultPackageList(): ArrayList<String> {
    val list = ArrayList<String>()
    list.add("com.google.android.apps.maps")
    list.add("com.gpsnavigation.maps.gpsroutefinder.routema")
    return list
}

/**
 * 获取 GMS 依赖修补的包名列表(语音输入)
 */
fun getSpeechDependencyFixPkgList(context: Context): List<String>? {
    val sp = context.getSharedPreferences(
        "origin_google_list",
        Context.MODE_PRIVATE
    ).getString("speechDependencyFixPkgList", null)
    try {
        if (!sp.isNullOrEmpty()) {
            return GsonUtils.fromJson(
                sp,
                GsonUtils.getListType(String::class.java)
            )
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return getDefaultPackageList()
}

/**
 * From API 28 longVersionCode is used, which also carries the major version in its upper 32 bits;
 * older releases only have the int versionCode.
 */
val PackageInfo.versionCodeLong: Long
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        longVersionCode
    } else {
        @Suppress("DEPRECATION")
        versionCode.toLong()
    }

/**
 * 获取 GMS 依赖修补的包名列表(语音合成)
 */
fun getTtsDependencyFixPkgList(context: Context): List<String>? {
    // Falls back to getGoogleTranslatePackages when nothing is stored or the JSON does not parse.
    val sp = context.getSharedPreferences(
        "origin_google_list",
        Context.MODE_PRIVATE
    ).getString("ttsDependencyFixPkgList", null)
    try {
        if (!sp.isNullOrEmpty()) {
            return GsonUtils.fromJson(
                sp,
                GsonUtils.getListType(String::class.java)
            )
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return getGoogleTranslatePackages()
}

/**
 * 获取设备类型
 */
fun getDeviceType(context: Context?): Int {
    // A null context gives 2. A near-square screen gives 4 even on tablets, a large tablet gives 3
    // in portrait and 4 in landscape, and anything else gives 2.
    context ?: return 2
    if (isSquareScreen(context)) {
        return 4
    }
    if (isTabletScreen(context)) {
        return if (context.isPortrait()) 3 else 4
    }
    return 2
}

/**
 * 获取 URI 拦截列表
 */
fun getUriInterceptorList(context: Context): List<String>? {
    // Falls back to getDefaultDownloadUrls when nothing is stored or the JSON does not parse.
    val sp = context.getSharedPreferences(
        "origin_google_list",
        Context.MODE_PRIVATE
    ).getString("uriInterceptorList", null)
    try {
        if (!sp.isNullOrEmpty()) {
            return GsonUtils.fromJson(
                sp,
                GsonUtils.getListType(String::class.java)
            )
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return getDefaultDownloadUrls()
}

fun getPermissionGroup(permission: String): Array<String> {
    // Groups are checked in a fixed order, and the first group holding the permission is returned.
    // A permission in no group comes back as a new one-element array.
    val permisions = PackageConfig.PermissionConfig.HOLDER
    when {
        permisions.locationPermissions.contains(permission) -> return permisions.locationPermissions
        permisions.phonePermissions.contains(permission) -> return permisions.phonePermissions
        permisions.smsPermissions.contains(permission) -> return permisions.smsPermissions
        permisions.storagePermissions.contains(permission) -> return permisions.storagePermissions
        permisions.mediaPermissions.contains(permission) -> return permisions.mediaPermissions
        permisions.calendarPermissions.contains(permission) -> return permisions.calendarPermissions
        permisions.cameraPermissions.contains(permission) -> return permisions.cameraPermissions
        permisions.contactsPermissions.contains(permission) -> return permisions.contactsPermissions
        permisions.microphonePermissions.contains(permission) -> return permisions.microphonePermissions
        else -> return arrayOf(permission)
    }
}

/**
 * 用于返回读取到的 VirtualDeviceInfo, 或者 null（异常或无数据时）
 */
fun getVirtualDeviceInfo(context: Context): VirtualDeviceInfo? {
    // Reads the JSON written by saveVirtualDeviceInfo; the hidden flags next to it are read
    // separately by isHiddenVpn and isHiddenGpms.
    val deviceJson = context.getSharedPreferences(
        "whatsapp_virtualdeviceinfo",
        Context.MODE_PRIVATE
    ).getString("virtualdeviceinfo", null)
    try {
        if (!deviceJson.isNullOrEmpty()) {
            return GsonUtils.fromJson(
                deviceJson,
                VirtualDeviceInfo::class.java
            )
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return null
}

// 通过反射调用隐藏 API 获取指定进程的内存信息
fun getMemoryInfoCompat(pid: Int): Debug.MemoryInfo? {
    return try {
        // Looks up the non-public Debug.getMemoryInfo(int, MemoryInfo) overload by reflection and
        // fills a fresh MemoryInfo for the given pid. Any reflection or invocation failure is
        // logged and returns null.
        val method = Debug::class.java.getDeclaredMethod(
            "getMemoryInfo",
            Int::class.javaPrimitiveType,
            Debug.MemoryInfo::class.java
        ).apply { isAccessible = true }
        val memoryInfo = Debug.MemoryInfo()
        method.invoke(null, pid, memoryInfo) // 填充内存信息
        memoryInfo
    } catch (e: Exception) {
        com.calvitia.sdk.logger.Logger.d(e)
        null
    }
}

/**
 * 获取需要转到 Chrome 打开的网站列表
 */
fun getWebsiteToChromeList(context: Context): List<String>? {
    // Returns null when the key is missing or the JSON does not parse.
    val sp = context.getSharedPreferences(
        "web_to_chrome_list",
        Context.MODE_PRIVATE
    ).getString("website2chromeList", null)
    try {
        if (!sp.isNullOrEmpty()) {
            return GsonUtils.fromJson(
                sp,
                GsonUtils.getListType(String::class.java)
            )
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return null
}

/**
 * 按包名查找卡片
 */
fun findSearchCardByPackage(packageName: String, appCardList: List<Any>): Pair<SeachAssociationBean, Int>? {
    // A search item with a null app is compared as "", so it only matches an empty package name.
    appCardList.forEachIndexed { index, card ->
        if (card is SeachAssociationBean && TextUtils.equals(card.app?.packageName ?: "", packageName)) {
            return card to index
        }
    }
    return null
}

/**
 * 读取 WhatsApp 提示配置
 */
fun getWhatsappPrompt(context: Context): AppConfigWhatsappPrompt? {
    // Stored in "local_sp_cache", which saveWhatsappPrompt clears entirely when given null.
    val sp = context.getSharedPreferences(
        "local_sp_cache",
        Context.MODE_PRIVATE
    ).getString("whatsappPrompt", null)
    try {
        if (!sp.isNullOrEmpty()) {
            return GsonUtils.fromJson(
                sp,
                AppConfigWhatsappPrompt::class.java
            )
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return null
}

fun getServerDeviceInfo(context: Context): VirtualDeviceInfo? {
    // Kept in its own preferences file, apart from the device info in
    // "whatsapp_virtualdeviceinfo", so saving one never overwrites the other.
    val deviceJson = context.getSharedPreferences(
        "service_virtualdeviceinfo",
        Context.MODE_PRIVATE
    ).getString("serverdeviceinfo", null)
    try {
        if (!deviceJson.isNullOrEmpty()) {
            return GsonUtils.fromJson(
                deviceJson,
                VirtualDeviceInfo::class.java
            )
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return null
}

/**
 * wifi 升级 开关
 */
fun isWifiUpgradeEnabled(): Boolean {
    val poTokenConfigMMKV =
        MMKV.mmkvWithID("switch_app_wifi_upgrade", MMKV.MULTI_PROCESS_MODE)
    // Defaults to false when saveWifiUpgradeSwitch has never run.
    val result = poTokenConfigMMKV.decodeBool("switch", false)
    LogUtils.d("wifi_upgrades_witch:$result")
    return result
}

/**
 * Both removeWhere overloads on lists erase to the same JVM signature, so this one gets a
 * different JVM name.
 */
@JvmName("removeIf")
fun <E> List<E>.removeWhere(block: (E) -> Boolean): List<E> {
    // Works on a mutable copy, so the receiver is left unchanged. A MutableList receiver picks the
    // in-place overload instead.
    return toMutableList().removeWhere(block)
}

fun getGoogleTranslatePackages(): ArrayList<String> {
    val list = ArrayList<String>()
    list.add("com.google.android.apps.translate")
    return list
}

fun <E> MutableList<E>.removeWhere(block: (E) -> Boolean): MutableList<E> {
    // Removing through the iterator avoids ConcurrentModificationException while the list is being
    // walked; the same list is returned for chaining.
    val each = iterator()
    while (each.hasNext()) {
        if (block(each.next())) {
            each.remove()
        }
    }
    return this
}

fun getNightModeFlags(): Int {
    // Returns only the night bits of uiMode, i.e. one of the UI_MODE_NIGHT_* values, which
    // isDarkMode compares with UI_MODE_NIGHT_YES.
    return Utils.getApp().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}

fun <E> MutableSet<E>.removeWhere(block: (E) -> Boolean): MutableSet<E> {
    val each = iterator()
    while (each.hasNext()) {
        if (block(each.next())) {
            each.remove()
        }
    }
    return this
}

fun Context.getAppVersionName(): String? {
    // Looks up the app's own package, so the PackageManager name lookup is expected to succeed;
    // versionName itself may be null.
    return packageManager.getPackageInfo(packageName, 0).versionName
}

// 通知未开启时跳转到通知设置页
fun Activity.checkNotificationEnabled() {
    // isNotificationEnabled reports false when its check throws, so an exception also opens the
    // settings screen.
    if (!isNotificationEnabled()) {
        openNotificationSettings()
    }
}

/**
 * 当 owner 到达指定生命周期事件时执行一次 block，销毁时自动移除监听
 */
fun doOnLifecycleEvent(owner: LifecycleOwner?, lifecycleEvent: Lifecycle.Event, block: () -> Unit) {
    if (owner == null) {
        return
    }
    val lifecycle = owner.lifecycle
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return
    }
    // The callback starts as null so that events delivered while the observer is being added are
    // ignored.
    val observer = object : LifecycleEventObserver {
        var callback: ((Lifecycle.Event) -> Unit)? = null

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            callback?.invoke(event)
        }
    }
    // addObserver replays the events needed to reach the current state, for example ON_RESUME on
    // an already resumed owner. Because the callback is set only afterwards, those replays never
    // run the block; only a later matching event does.
    lifecycle.addObserver(observer)
    // The block runs at most once, and the observer removes itself either after the block or on
    // ON_DESTROY, so nothing stays registered on a destroyed owner.
    observer.callback = { event ->
        if (lifecycleEvent == event) {
            block()
            lifecycle.removeObserver(observer)
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(observer)
        }
    }
}

fun Activity.openNotificationSettings() {
    val intent = Intent()
    val sdkInt = Build.VERSION.SDK_INT
    // From API 26 the public EXTRA_APP_PACKAGE string is used, API 21 to 25 use the "app_package"
    // and "app_uid" extras, and older releases open the app-details screen instead.
    if (sdkInt >= 26) {
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
    } else if (sdkInt >= 21) {
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
    } else {
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

// 11 位手机号中间 4 位替换为 *
fun maskPhoneNumber(phone: String?): String? {
    // Only 11-character strings are changed: the inclusive range 3..6 covers four characters, so
    // "13812345678" becomes "138****5678". Null and other lengths come back as given.
    if (phone != null && phone.length == 11) {
        val range = 3..6
        return phone.replaceRange(range, "*".repeat(range.count()))
    }
    return phone
}

/**
 * Builds the checkbox text with the user-agreement and privacy-policy parts coloured and
 * clickable. Each clickable part opens its URL from AppConstants.
 */
fun Context.initPrivacyCheckbox(checkBox: CheckBox) {
    val userAgreement = getString(R.string.message_arg_start_protocol_user_agreement)
    val privacyPolicy = getString(R.string.message_arg_start_protocol_privacy_policy)
    val builder = SpannableStringBuilder("阅读并同意示例应用的" + userAgreement + "和" + privacyPolicy)
    val span = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary))

    // Local class that captures the receiver context, so it only exists for this call. An empty
    // URL makes the click do nothing except clear the highlight.
    class UrlClickSpan(private val urlRes: String, private val context: Context) : ClickableSpan() {
        @Suppress("DEPRECATION")
        override fun onClick(widget: View) {
            (widget as TextView).highlightColor =
                this@initPrivacyCheckbox.resources.getColor(android.R.color.transparent)
            if (urlRes.isNotEmpty()) {
                with(WebViewOnlineActivity) {
                    ClickAction(
                        "",
                        ClickType.web.value,
                        urlRes,
                        position = 0,
                        extra = "",
                        eventSource = EventSource.UNKOWN.value,
                        pageSource = PageSource._34000,
                        openMode = 1
                    ).openPage(context)
                }
            }
        }

        // Keeps the colour set by the span but removes the default link underline.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    // indexOf finds the first occurrence, so if the agreement text also appeared in the leading
    // phrase, the span would land there.
    val agreementStart = builder.indexOf(userAgreement)
    val agreementEnd = userAgreement.length + agreementStart
    builder.setSpan(span, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(
        UrlClickSpan(AppConstants.USER_AGREEMENT_URL, this),
        agreementStart,
        agreementEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val policyStart = builder.indexOf(privacyPolicy)
    val policyEnd = privacyPolicy.length + policyStart
    // A new ForegroundColorSpan is needed here, because setting the same span object again would
    // move it off the agreement range.
    builder.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
        policyStart,
        policyEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    builder.setSpan(
        UrlClickSpan(AppConstants.PRIVACY_POLICY_URL, this),
        policyStart,
        policyEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Without LinkMovementMethod the ClickableSpans never receive taps.
    checkBox.movementMethod = LinkMovementMethod.getInstance()
    checkBox.text = builder
}

/**
 * Same rules as parseIntOrDefault: null, surrounding spaces or values outside the Long range all
 * give the default.
 */
fun String?.parseLongOrDefault(default: Long = 0L): Long {
    if (this == null) {
        return default
    }
    return try {
        toLong()
    } catch (e: Exception) {
        default
    }
}

/**
 * The com.android.vending package is refused whenever it is on the danger list. Any other package
 * is allowed if a danger list exists and omits it, or if the device is outside the China time
 * zones, or if isChinaMainland is false.
 */
fun Context.isAppLaunchAllowed(packageName: String): Boolean {
    var allowed = false
    try {
        val list = getDangerList(this)
        if ("com.android.vending" == packageName && list?.contains(packageName) == true) {
            return false
        }
        // With no stored danger list, a China time zone and isChinaMainland true, nothing is
        // allowed; an exception also leaves the result false.
        if ((list != null && !list.contains(packageName)) || !isChinaTimeZone() || !isChinaMainland(this)) {
            allowed = true
        }
    } catch (e: Exception) {
    }
    return allowed
}

fun isSupportTjt(): Boolean {
    return getAppConfig().supportTjt
}

/**
 * Null clears the whole "intercept_package_map" file; otherwise the map is stored as JSON for
 * getInterceptPackageMap.
 */
fun saveInterceptPackageMap(map: Map<String, List<String>>?) {
    val editor = Utils.getApp().getSharedPreferences("intercept_package_map", Context.MODE_PRIVATE).edit()
    if (map == null) {
        editor.clear()
    } else {
        editor.putString("interceptPackageMap", JsonUtils.toJson(map))
    }
    editor.apply()
}

fun isChinaTimeZone(): Boolean {
    // Exact match on four time zone IDs; other zones with the same offset return false.
    val id = TimeZone.getDefault().id
    return id != null && (id == "Asia/Shanghai" || id == "Asia/Urumqi" ||
            id == "Asia/Harbin" || id == "Asia/Chongqing")
}

/**
 * Passing null clears every key in the spName file, not only spKey.
 */
fun saveStringList(list: List<String>?, spName: String, spKey: String) {
    val editor = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).edit()
    if (list == null) {
        editor.clear()
    } else {
        editor.putString(spKey, JsonUtils.toJson(list))
    }
    editor.apply()
}

fun isDarkMode(): Boolean {
    // True only when the night bits equal UI_MODE_NIGHT_YES; "undefined" counts as not dark.
    return (Utils.getApp().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}

/**
 * Null clears the file, after which getDangerList returns null and isAppLaunchAllowed treats the
 * list as missing.
 */
fun saveDangerList(list: List<String>?) {
    val editor = Utils.getApp().getSharedPreferences("danger_list", Context.MODE_PRIVATE).edit()
    if (list == null) {
        editor.clear()
    } else {
        editor.putString("appDangerList", JsonUtils.toJson(list))
    }
    editor.apply()
}

fun isLogCollectionEnabled(): Boolean {
    return getAppConfig().enableLogCollection
}

/**
 * The "origin_google_list" file also holds the speech, TTS and URI interceptor lists, so passing
 * null erases all four.
 */
fun saveOriginGoogleList(list: List<String>?) {
    val editor = Utils.getApp().getSharedPreferences("origin_google_list", Context.MODE_PRIVATE).edit()
    if (list == null) {
        editor.clear()
    } else {
        editor.putString("origin_google_list", JsonUtils.toJson(list))
    }
    editor.apply()
}

/**
 * Runs the block on the next ON_PAUSE after this call, not on a pause that has already happened.
 */
fun doOnPause(owner: LifecycleOwner?, block: () -> Unit) {
    doOnLifecycleEvent(owner, Lifecycle.Event.ON_PAUSE, block)
}

// 宽高比接近 1:1 的屏幕
fun isSquareScreen(context: Context): Boolean {
    val dm = context.resources.displayMetrics
    // Width divided by height between 0.8 and 1.2 counts as square: 1812x2176 gives about 0.83 and
    // qualifies, while 1080x2400 gives 0.45 and does not.
    val ratio = (dm.widthPixels.toFloat() / dm.heightPixels).toDouble()
    return 0.8 <= ratio && ratio <= 1.2
}

/**
 * Null clears the whole "jump_gp_regex_list" file.
 */
fun saveJumpGpRegexList(list: List<String>?) {
    val editor = Utils.getApp().getSharedPreferences("jump_gp_regex_list", Context.MODE_PRIVATE).edit()
    if (list == null) {
        editor.clear()
    } else {
        editor.putString("jumpGPRegexList", JsonUtils.toJson(list))
    }
    editor.apply()
}

fun doOnResume(owner: LifecycleOwner?, block: () -> Unit) {
    doOnLifecycleEvent(owner, Lifecycle.Event.ON_RESUME, block)
}

fun isMwcApp(packageName: String): Boolean {
    return "com.gsma.mwcapp" == packageName
}

fun saveJumpGpWhiteList(list: List<String>?) {
    val editor = Utils.getApp().getSharedPreferences("jump_gp_white_list", Context.MODE_PRIVATE).edit()
    if (list == null) {
        editor.clear()
    } else {
        editor.putString("jumpGPWhiteList", JsonUtils.toJson(list))
    }
    editor.apply()
}

fun doOnStop(owner: LifecycleOwner?, block: () -> Unit) {
    doOnLifecycleEvent(owner, Lifecycle.Event.ON_STOP, block)
}

fun isOverOneWeek(time1: Long, time2: Long): Boolean {
    // The order of the two times does not matter; a gap of 604,800,000 ms or more counts.
    return Math.abs(time1 - time2) >= TimeUnit.DAYS.toMillis(7)
}

/**
 * Stored next to the isPingGoogle flag; clearLocationAndNetwork resets both.
 */
fun saveChinaMainland(isChinaMainland: Boolean) {
    val editor = Utils.getApp().getSharedPreferences("Location_and_network", Context.MODE_PRIVATE).edit()
    editor.putBoolean("isChinaMainland", isChinaMainland)
    editor.apply()
}

fun getAppCarouselRule(): String? {
    return getAppConfig().appCarouselRule
}

/**
 * Exact membership test against SpecialAppSets.packageNames.
 */
fun isSpecialApp(packageName: String): Boolean {
    if (SpecialAppSets.packageNames.contains(packageName)) {
        return true
    }
    return false
}

/**
 * 记录一次敏感匹配，只保留最近 10 天的记录
 */
@Throws(JSONException::class)
fun saveOffendingMatch(packageName: String) {
    // Uses the same MMKV ID and key format that shouldShowAntiFraudDialog reads. A stored value
    // that is not a JSON array makes the JSONArray constructor throw, as the annotation declares.
    val mmkv = MMKV.mmkvWithID("sensitive_match", MMKV.MULTI_PROCESS_MODE)
    val key = "match_times_$packageName"
    val matchTimesJson = mmkv.decodeString(key, "[]")
    val jsonArray = JSONArray(matchTimesJson)
    val nowTime = System.currentTimeMillis()
    // The new time is added before pruning, so the current match is always kept.
    jsonArray.put(nowTime)
    // 864,000,000 ms is 10 days; older timestamps are dropped, so the stored array stays short.
    val threshold = nowTime - 864000000L
    val keptArray = JSONArray()
    for (i in 0 until jsonArray.length()) {
        val time = jsonArray.optLong(i)
        if (time >= threshold) {
            keptArray.put(time)
        }
    }
    // The pruned array replaces the stored value, which also writes back the newly added
    // timestamp.
    mmkv.encode(key, keptArray.toString())
    LogUtils.d("saveOffendingMatch: key:$key $keptArray")
}

fun getInformationCarouselRule(): String? {
    return getAppConfig().informationCarouselRule
}

/**
 * Exceptions from the compat check are swallowed and reported as false.
 */
fun Context.isNotificationEnabled(): Boolean {
    return try {
        NotificationManagerCompat.from(this).areNotificationsEnabled()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Only isUrlReachable calls this, and only with true, so nothing in this file resets the flag
 * except clearLocationAndNetwork.
 */
fun savePingGoogle(isPingGoogle: Boolean) {
    val editor = Utils.getApp().getSharedPreferences("Location_and_network", Context.MODE_PRIVATE).edit()
    editor.putBoolean("isPingGoogle", isPingGoogle)
    editor.apply()
}

/**
 * 为使用 HorizontalPageLayoutManager 的 RecyclerView 绑定分页指示器
 */
fun RecyclerView.bindPageIndicator(
    indicator: IndicatorView?,
    indicatorLayout: View?,
    contentLayout: View?
) {
    // Throws IllegalStateException with this message when the list uses any other layout manager.
    val manager = checkNotNull(layoutManager as? HorizontalPageLayoutManager) {
        "RecyclerView must use HorizontalPageLayoutManager"
    }
    // Every kind of adapter change triggers a full refresh, because page count and current page
    // can change with any insert, move or removal.
    val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updatePageIndicator(this@bindPageIndicator, indicator, indicatorLayout, contentLayout, manager)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            updatePageIndicator(this@bindPageIndicator, indicator, indicatorLayout, contentLayout, manager)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updatePageIndicator(this@bindPageIndicator, indicator, indicatorLayout, contentLayout, manager)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            updatePageIndicator(this@bindPageIndicator, indicator, indicatorLayout, contentLayout, manager)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updatePageIndicator(this@bindPageIndicator, indicator, indicatorLayout, contentLayout, manager)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            updatePageIndicator(this@bindPageIndicator, indicator, indicatorLayout, contentLayout, manager)
        }
    }
    // When no adapter is set yet, registration waits for the first attach. If the adapter is still
    // missing then, the listener is removed anyway and the data observer is never registered.
    if (adapter != null) {
        adapter?.registerAdapterDataObserver(dataObserver)
    } else {
        // adapter 尚未设置时，等到 attach 后再注册
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                this@bindPageIndicator.adapter?.registerAdapterDataObserver(dataObserver)
                this@bindPageIndicator.removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
    // Single-page lists are skipped so that scrolling never shows an indicator that
    // updatePageIndicator has hidden.
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!manager.hasMultiplePages()) {
                return
            }
            // Posting lets the layout manager settle its page before getCurrentPage is read.
            this@bindPageIndicator.post {
                indicator?.visibility = View.VISIBLE
                indicatorLayout?.visibility = View.VISIBLE
                indicator?.selectPage(manager.getCurrentPage())
            }
        }
    })
    // Initial refresh so the views match the data already present at bind time.
    updatePageIndicator(this, indicator, indicatorLayout, contentLayout, manager)
}

fun isChinaUser(): Boolean {
    MMKV.defaultMMKV().decodeString("cur_user_country_code", "+86")
    return false
}

fun savePoTokenSwitch(enabled: Boolean) {
    MMKV.mmkvWithID("id_multi_process", MMKV.MULTI_PROCESS_MODE).encode("get_po_token", enabled)
}

/**
 * Sets visibility for the indicator, the content and the list, and syncs the indicator with the
 * layout manager's page count and current page.
 */
private fun updatePageIndicator(
    recyclerView: RecyclerView,
    indicator: IndicatorView?,
    indicatorLayout: View?,
    contentLayout: View?,
    manager: HorizontalPageLayoutManager
) {
    // Posted so the layout manager has laid out the new data before its pages are counted.
    recyclerView.post {
        // No adapter or zero items hides the indicator, both layouts and the list itself.
        if ((recyclerView.adapter?.itemCount ?: 0) == 0) {
            indicator?.visibility = View.GONE
            indicatorLayout?.visibility = View.GONE
            contentLayout?.visibility = View.GONE
            recyclerView.visibility = View.GONE
            return@post
        }
        val pageCount = manager.getPageCount()
        val currentPage = manager.getCurrentPage()
        if (manager.hasMultiplePages()) {
            indicator?.visibility = View.VISIBLE
            indicatorLayout?.visibility = View.VISIBLE
            if (indicator != null) {
                // If the indicator still selects a page that no longer exists (for example, page 2
                // selected after pages shrink from 3 to 2), the list scrolls with pageCount - 1
                // before the indicator is rebuilt.
                if (indicator.selectedPage >= pageCount && pageCount > 0) {
                    recyclerView.smoothScrollToPosition(pageCount - 1)
                }
                // A changed page count rebuilds the indicator dots; otherwise only the selected
                // dot moves, when it differs.
                if (indicator.curPageCount != pageCount) {
                    indicator.setupPages(pageCount, currentPage)
                } else if (indicator.selectedPage != currentPage) {
                    indicator.selectPage(currentPage)
                }
            }
        } else {
            // With a single page the indicator is hidden and the list scrolls back to position 0.
            indicator?.visibility = View.GONE
            indicatorLayout?.visibility = View.GONE
            recyclerView.smoothScrollToPosition(0)
        }
        contentLayout?.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
    }
}

/**
 * Substring test on the default time zone ID, so an entry such as "Asia" matches every zone whose
 * ID contains it.
 */
fun isInRestrictedRegion(restrictedRegions: List<String>): Boolean {
    val id = TimeZone.getDefault().id
    return restrictedRegions.any { id != null && id.contains(it) }
}

/**
 * If serialization throws, "" is stored, which getRelationApplications treats like a missing value
 * and returns null.
 */
fun saveRelationApplications(list: List<RelationApplications>?) {
    val editor = Utils.getApp().getSharedPreferences("config_relationdownloadmap", Context.MODE_PRIVATE).edit()
    if (list == null) {
        editor.clear()
    } else {
        editor.putString("relationdownloadmap", runCatching { JsonUtils.toJson(list) }.getOrDefault(""))
    }
    editor.apply()
}

/**
 * Relies on getSpeechDependencyFixPkgList, so without a stored list the default package list
 * decides.
 */
fun needsSpeechDependencyFix(context: Context, packageName: String): Boolean {
    val list = getSpeechDependencyFixPkgList(context)
    return list != null && list.contains(packageName)
}

/**
 * Stores the JSON in its own file; getServerDeviceInfo reads it back.
 */
fun saveServerDeviceInfo(context: Context, deviceInfo: VirtualDeviceInfo) {
    val editor = context.getSharedPreferences("service_virtualdeviceinfo", Context.MODE_PRIVATE).edit()
    editor.putString("serverdeviceinfo", JsonUtils.toJson(deviceInfo))
    editor.apply()
}

/**
 * Blocks for up to 5 seconds like isUrlReachable, so it should not be called on the main thread.
 */
fun isGoogleReachable(): Boolean {
    return isUrlReachable(googleUrl)
}

fun isTabletScreen(context: Context): Boolean {
    // Only LARGE and XLARGE screen layouts count; NORMAL and SMALL return false.
    val screenSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
            screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE
}

/**
 * The "origin_google_list" file is shared, so passing null also erases the other three lists
 * stored there.
 */
fun saveSpeechDependencyFixPkgList(list: List<String>?) {
    val editor = Utils.getApp().getSharedPreferences("origin_google_list", Context.MODE_PRIVATE).edit()
    if (list == null) {
        editor.clear()
    } else {
        editor.putString("speechDependencyFixPkgList", JsonUtils.toJson(list))
    }
    editor.apply()
}

/**
 * 在后台线程请求 url，5 秒内返回 1xx~3xx 响应码视为可访问
 */
fun isUrlReachable(url: String = googleUrl): Boolean {
    // The request runs on the background executor, but the calling thread waits on the future
    // below.
    val future = BackgroundExecutor.executorService().submit(Callable {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.useCaches = false
            connection.instanceFollowRedirects = true
            connection.connectTimeout = 2500
            connection.readTimeout = 2500
            connection.connect()
            val responseCode = connection.responseCode
            connection.disconnect()
            // A 1xx to 3xx response after redirects counts as reachable and is saved through
            // savePingGoogle; failures never save false.
            if (responseCode in 100..399) {
                savePingGoogle(true)
            }
            responseCode in 100..399
        } catch (e: Exception) {
            false
        }
    })
    var reachable = false
    try {
        // The wait is capped at 5 seconds, and a timeout or any error returns false. The
        // background task keeps running after a timeout and may still save the flag later.
        reachable = future.get(5, TimeUnit.SECONDS)
    } catch (e: Exception) {
    }
    return reachable
}

/**
 * Exact match against three fixed package names.
 */
fun isTikTok(packageName: String): Boolean {
    return "com.ss.android.ugc.trill" == packageName ||
            "com.zhiliaoapp.musically" == packageName ||
            "com.zhiliaoapp.musically.go" == packageName
}

/**
 * Passing null clears the whole shared "origin_google_list" file, including the other lists stored
 * there.
 */
fun saveTtsDependencyFixPkgList(list: List<String>?) {
    val editor = Utils.getApp().getSharedPreferences("origin_google_list", Context.MODE_PRIVATE).edit()
    if (list == null) {
        editor.clear()
    } else {
        editor.putString("ttsDependencyFixPkgList", JsonUtils.toJson(list))
    }
    editor.apply()
}

/**
 * Relies on getTtsDependencyFixPkgList, so without a stored list only the packages from
 * getGoogleTranslatePackages match.
 */
fun needsTtsDependencyFix(context: Context, packageName: String): Boolean {
    val list = getTtsDependencyFixPkgList(context)
    return list != null && list.contains(packageName)
}

/**
 * Passing null clears the whole shared "origin_google_list" file.
 */
fun saveUriInterceptorList(list: List<String>?) {
    val editor = Utils.getApp().getSharedPreferences("origin_google_list", Context.MODE_PRIVATE).edit()
    if (list == null) {
        editor.clear()
    } else {
        editor.putString("uriInterceptorList", JsonUtils.toJson(list))
    }
    editor.apply()
}

/**
 * Looks up the list stored for the package name that SandboxEngine.getInstance() reports, then
 * checks for an exact match of the uri string.
 */
fun isUriIntercepted(context: Context, uri: String): Boolean {
    val map = getInterceptPackageMap(context)
    var intercepted = false
    if (map != null) {
        val list = map[com.calvitia.sdk.SandboxEngine.getInstance().packageName]
        if (list != null && list.contains(uri)) {
            intercepted = true
        }
    }
    return intercepted
}

/**
 * Writes the device JSON and both hidden flags in one edit; a null flag is saved as false, not
 * left as it was.
 */
fun saveVirtualDeviceInfo(
    context: Context,
    deviceInfo: VirtualDeviceInfo,
    hiddenVpn: Boolean? = null,
    hiddenGpms: Boolean? = null
) {
    val editor = context.getSharedPreferences("whatsapp_virtualdeviceinfo", Context.MODE_PRIVATE).edit()
    editor.putString("virtualdeviceinfo", JsonUtils.toJson(deviceInfo))
    editor.putBoolean("hiddenVpn", hiddenVpn ?: false)
    editor.putBoolean("hiddenGpms", hiddenGpms ?: false)
    editor.apply()
}

/**
 * 按权限组合并权限项，同组只保留第一项，并记录列表中同组的其他权限
 */
fun mergePermissionGroups(mPermissions: MutableList<PermissionIssueBean>) {
    // Merges in place and keeps order: the first bean of each group stays, and a later bean is
    // skipped when its group yields the same key string.
    val handledGroups = HashMap<String, Boolean>()
    val mergedList = ArrayList<PermissionIssueBean>()
    val allPermissions = mPermissions.map { it.permission }.toMutableList()
    for (bean in mPermissions) {
        // The key is the group array's toString(), computed again on each use.
        val handled = handledGroups[getPermissionGroup(bean.permission).toString()] ?: false
        if (handled) {
            continue
        }
        // The kept bean collects every permission of its group that appears anywhere in the input,
        // its own included.
        for (permission in getPermissionGroup(bean.permission)) {
            if (allPermissions.contains(permission)) {
                bean.exPermissions.add(permission)
            }
        }
        mergedList.add(bean)
        handledGroups[getPermissionGroup(bean.permission).toString()] = true
    }
    // The caller's list is refilled with the merged beans, so references to it see the result.
    mPermissions.clear()
    mPermissions.addAll(mergedList)
}

fun isUseCacheInformation(): Boolean {
    return getAppConfig().useCacheInformation
}

/**
 * Clears both isChinaMainland and isPingGoogle, so isChinaMainland falls back to true and
 * isPingGoogle to false.
 */
fun clearLocationAndNetwork(context: Context) {
    val editor = context.getSharedPreferences("Location_and_network", Context.MODE_PRIVATE).edit()
    editor.clear()
    editor.apply()
}

fun isNetworkAvailable(): Boolean {
    return try {
        NetworkUtils.isUsingVPN()
    } catch (e: Exception) {
        LogUtils.e(e)
        false
    }
}

/**
 * Null clears the whole "web_to_chrome_list" file.
 */
fun saveWebsiteToChromeList(list: List<String>?) {
    val editor = Utils.getApp().getSharedPreferences("web_to_chrome_list", Context.MODE_PRIVATE).edit()
    if (list == null) {
        editor.clear()
    } else {
        editor.putString("website2chromeList", JsonUtils.toJson(list))
    }
    editor.apply()
}

/**
 * Only the device JSON is removed; the hiddenVpn and hiddenGpms flags in the same file stay.
 */
fun removeVirtualDeviceInfo(context: Context) {
    val editor = context.getSharedPreferences("whatsapp_virtualdeviceinfo", Context.MODE_PRIVATE).edit()
    editor.remove("virtualdeviceinfo")
    editor.apply()
}

/**
 * Returns a subList view backed by the receiver; a count of zero or less, or larger than the size,
 * returns the list itself.
 */
fun <E> List<E>.takeFirst(count: Int): List<E> {
    return if (count > 0 && size >= count) subList(0, count) else this
}

/**
 * Null clears every key in "local_sp_cache", not only "whatsappPrompt".
 */
fun saveWhatsappPrompt(prompt: AppConfigWhatsappPrompt? = null) {
    val editor = Utils.getApp().getSharedPreferences("local_sp_cache", Context.MODE_PRIVATE).edit()
    if (prompt == null) {
        editor.clear()
    } else {
        editor.putString("whatsappPrompt", JsonUtils.toJson(prompt))
    }
    editor.apply()
}

/**
 * Fallback list for getOriginGoogleList.
 */
fun getDefaultWhatsappPackages(): List<String>? {
    return listOf(
        "com.whatsapp",
        "com.whatsapp.w4b",
        "com.bpi.ng.app",
        "com.global.foodpanda.android",
        "sg.gov.stb.visitsingapore",
        "com.latuabancaperandroid",
        "com.scotiabank.banking",
        "hk.com.hsbc.paymefromhsbc"
    )
}

/**
 * An empty list gives 0 instead of the NoSuchElementException that maxOf throws.
 */
fun <T> List<T>.maxOfOrZero(block: (T) -> Long): Long {
    if (isEmpty()) {
        return 0L
    }
    return maxOf(block)
}

// 只执行一次，删除 GMS 的 micorg 配置文件
fun deleteMicorgPrefs() {
    // The flag is turned off before the delete, so a failed deletion is not retried on later
    // calls. The delete result is logged at error level.
    if (MMKV.defaultMMKV().decodeBool("delmicorg", true)) {
        MMKV.defaultMMKV().encode("delmicorg", false)
        try {
            LogUtils.e(
                FileUtils.delete(
                    File(
                        com.calvitia.sdk.SandboxEngine.getInstance().getPackageDir("com.google.android.gms", com.calvitia.sdk.SandboxService.DATA_DIR),
                        "/shared_prefs/micorg.xml"
                    )
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * An empty list gives 0 instead of the NoSuchElementException that minOf throws.
 */
fun <T> List<T>.minOfOrZero(block: (T) -> Int): Int {
    if (isEmpty()) {
        return 0
    }
    return minOf(block)
}

/**
 * Written to the multi-process MMKV instance that isWifiUpgradeEnabled reads.
 */
fun saveWifiUpgradeSwitch(enabled: Boolean) {
    MMKV.mmkvWithID("switch_app_wifi_upgrade", MMKV.MULTI_PROCESS_MODE).encode("switch", enabled)
}

fun <T> List<T>.ignoreEach(block: (T) -> Any?) {
}

/** Columns of the news feed: 3 on a square (folded-open) screen, else 2 (also without a context). */
fun getSpanCount(context: Context?): Int = if (context != null && isSquareScreen(context)) 3 else 2
