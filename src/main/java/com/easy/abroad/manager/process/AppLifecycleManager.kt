/*
 * Turns activity start/stop counts, screen on/off broadcasts and connectivity broadcasts into
 * foreground or background signals. A foreground signal cancels any tracked job and launches an IO
 * coroutine that refreshes a day-cached location, re-checks the IP region after network changes,
 * and posts a Google reachability result to VirtualAppManager.vpnLiveData; it also stamps the
 * session start. A background signal cancels that job and adds the elapsed session time to
 * AppDataStore. registerLifecycle must run before any events arrive, and unregisterLifecycle
 * undoes it. The object's fields are shared between these callbacks and the launched coroutine,
 * which writes cachedLocation.
 */
package com.easy.abroad.manager.process

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import com.easy.abroad.ktx.GoogleAccessChecker
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.provider.BooleanFlagHolder
import com.easy.abroad.utils.CantOpenAppCache
import com.easy.abroad.utils.LocationUtil
import com.easy.abroad.utils.mmkv.AppDataStore
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calvitia.sdk.context.AppContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AppLifecycleManager {
    private var foreground = false //应用是否在前台
    private var activityCount = 0 // 记录当前应用的Activity数量
    /**
     * Keyed by each activity's packageName; the foreground and background decisions read only the
     * count for the package of the activity being started or stopped.
     */
    private val activityCounts = mutableMapOf<String, Int>() // 记录每个应用的Activity数量
    /**
     * First is the millisecond time of the last successful location fix, where 0 means none yet;
     * second is that fix's domestic result, defaulting to true when isDomestic gave null.
     */
    private var cachedLocation = Pair(0L, true)
    /**
     * Zero means no open session; a foreground signal sets it and the background branch resets it
     * after saving the duration.
     */
    private var sessionStartTime = 0L
    private var locationJob: Job? = null
    private var lastCheckTime = 0L

    //统计应用使用时长
    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            // The count is read before incrementing, so only the first started activity of a
            // package (0 to 1) fires foreground; a second activity starting sees 1 and fires
            // nothing.
            if (queryPackageCount(activity) == 0) {
                // 如果之前没有Activity在运行，表示应用进入前台
                foreground = true
                dispatchForegroundState(true, context = activity)
            }
            activityCount++
            // 增加该应用包名的Activity计数
            incrementPackageCount(activity)
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            activityCount--
            // 减少该应用包名的Activity计数
            decrementPackageCount(activity)
            // The count is decremented before this check, so only the last stop (1 to 0) fires
            // background; when one activity opens another, the new one starts before the old one
            // stops, so the count stays above zero. A stop for a package stored at 0 leaves it at
            // -1.
            if (queryPackageCount(activity) == 0) {
                // 如果Activity计数为0，表示应用进入后台
                foreground = false
                dispatchForegroundState(false, context = activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * 监听屏幕亮屏与熄屏
     */
    private val screenStateReceiver  = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Screen events signal regardless of activity counts, so screen off closes the session
            // even while activities are started.
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    dispatchForegroundState(false, context = context)
                }

                Intent.ACTION_SCREEN_ON -> {
                    dispatchForegroundState(true, context = context)
                }
            }
        }
    }

    /**
     * 检测是否有网络切换
     */
    private val networkChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                // Check if there is a valid network connection.
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val connectivityCapability = connectivityManager.getNetworkCapabilities(
                    connectivityManager.activeNetwork
                )
                // Null capabilities means there is no active network.
                if (connectivityCapability != null) {
                    // 有网络连接
                    when {
                        // These branches only log; the foreground dispatch below runs for any
                        // transport, including ones not listed.
                        connectivityCapability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            // WiFi networks are available.
                            logInfo("AppLifecycleManager", "networkChangeReceiver -> TRANSPORT_WIFI")
                        }

                        connectivityCapability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            // Cellular networks are available.
                            logInfo("AppLifecycleManager", "networkChangeReceiver -> TRANSPORT_CELLULAR")
                        }

                        connectivityCapability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> {
                            logInfo("AppLifecycleManager", "networkChangeReceiver -> TRANSPORT_WIFI_AWARE")
                        }
                    }
                    // Passing true for isNetworkChange makes the launched job also refresh the
                    // mainland IP check.
                    dispatchForegroundState(true, true, context)
                } else {
                    // Without a network the session is closed, and the LiveData values are set to
                    // no VPN and domestic IP.
                    dispatchForegroundState(false, true, context)
                    VirtualAppManager.vpnLiveData.postValue(false)
                    VirtualAppManager.domesticIpLiveData.postValue(true)
                }
            }
        }
    }

    /**
     * Added to the launch context so an exception thrown inside the location job is printed
     * instead of reaching the default handler.
     */
    private class ExceptionLogger(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * 增加包名的Activity计数
     */
    private fun incrementPackageCount(activity: Activity) {
        val appName = activity.packageName
        val count = (activityCounts[appName] ?: 0) + 1
        activityCounts[appName] = count
    }

    /**
     * 减少包名的Activity计数
     */
    private fun decrementPackageCount(activity: Activity) {
        val appName = activity.packageName
        val count = activityCounts[appName]
        if (count != null) {
            activityCounts[appName] = count - 1
        }
    }

    /**
     * 查询包名的Activity的count
     * @return Activity的count
     */
    private fun queryPackageCount(activity: Activity): Int {
        val appName = activity.packageName
        return activityCounts[appName] ?: 0
    }

    private fun cancelLocationJob() {
        if (locationJob?.isActive == true) {
            locationJob?.cancel()
            locationJob = null
        }
    }

    private fun dispatchForegroundState(isForeground: Boolean, isNetworkChange: Boolean = false, context: Context) {
        if (isForeground) {
            // Cancelling first keeps a single tracked job, so rapid screen or network events
            // restart the work rather than running it twice.
            cancelLocationJob()

            locationJob = GlobalScope.launch(Dispatchers.IO + ExceptionLogger(CoroutineExceptionHandler)) {
                refreshLocation(context)
                if (isNetworkChange) {
                    VirtualAppManager.updateIpIsChinaMainland()
                }
                val vpn = GoogleAccessChecker.checkGoogleInIo()
                // postValue is used because this runs on an IO thread.
                VirtualAppManager.vpnLiveData.postValue(vpn)
            }
            // Restamped on every foreground signal, even inside an open session: started at 1000,
            // a network change at 5000 and background at 9000 save 4000, not 8000.
            sessionStartTime = System.currentTimeMillis()
        } else {
            cancelLocationJob()
            // Prevents double counting when two background signals arrive, such as screen off
            // followed by the last activity stopping; the second finds 0.
            if (sessionStartTime > 0) {
                val sessionDuration = System.currentTimeMillis() - sessionStartTime
                val prevUseTime: Long = AppDataStore.getCjyUseTime()
                AppDataStore.setCjyUseTime(prevUseTime + sessionDuration)
                sessionStartTime = 0L
            }
        }
    }

    /**
     * 刷新位置信息
     * @param context 上下文环境
     */
    private fun refreshLocation(context: Context) {
        CantOpenAppCache.logDebug("location", "getLocationIsChina")
        // 缓存的位置信息未过期，跳过
        if (cachedLocation.first > 0 && System.currentTimeMillis() - cachedLocation.first < 24 * 3600 * 1000) {
            return
        }
        try {
            // Returns without touching the cache or flag when these location permissions are not
            // granted.
            if (!XXPermissions.isGranted(
                    context,
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION,
                )
            ) return
            if (!LocationUtil.isLocationEnabled(context)) return
            val location =
                LocationUtil.getCurrentLocation(context, if (VirtualAppManager.isLongLocationTimeout()) 8L else 5L)
            CantOpenAppCache.logDebug("location", "location:$location")
            val isDomestic = location?.isDomestic()
            // Only a non-null fix stamps the cache, so a failed attempt is retried on the next
            // foreground signal.
            if (location != null) {
                cachedLocation = Pair(System.currentTimeMillis(), isDomestic ?: true)
            }
            // Set even when no fix was obtained, in which case the flag becomes null.
            BooleanFlagHolder.flag = isDomestic
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 注册生命周期事件
     */
    fun registerLifecycle(application: Application) {
        application.registerActivityLifecycleCallbacks(AppLifecycleManager.activityCallbacks)
        application.registerReceiver(
            AppLifecycleManager.screenStateReceiver, IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_SCREEN_ON)
            })
        application.registerReceiver(
            AppLifecycleManager.networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        // 单独触发一次前台事件
        if (AppContext.isMain()) {
            // Registration reacts only to later events, so the main process gets one immediate
            // foreground pass with the network-change work; other processes wait for events.
            dispatchForegroundState(true, true, AppContext.getApplicationContext())
        }
    }

    /**
     * 取消注册生命周期事件
     */
    fun unregisterLifecycle(application: Application) {
        // unregisterReceiver throws for a receiver that is not registered, so this must follow
        // registerLifecycle.
        application.unregisterActivityLifecycleCallbacks(AppLifecycleManager.activityCallbacks)
        application.unregisterReceiver(AppLifecycleManager.screenStateReceiver)
        application.unregisterReceiver(AppLifecycleManager.networkChangeReceiver)
    }
}
