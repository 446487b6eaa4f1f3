/*
 * Runs the splash startup work, then returns control to the activity on the main thread. It first
 * fills the Google Play package cache if it is empty. Only when asked, on Android P or later, and
 * while an MMKV flag is unset, it fetches the first-page config and stores its lists in memory and
 * MMKV. If the activity has no app id, the app module is not hidden and some apps are marked
 * recommended, it opens the recommended-app screen and ends the splash. Otherwise, including after
 * any failure, it calls onAppIdPresent or onAppIdMissing.
 */
package com.easy.abroad

import android.os.Build
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.activities.AppRecommendedActivity
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.provider.AppConfigCache
import com.easy.abroad.utils.*
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initConfigCoroutine(showRecommended: Boolean, activity: SplashActivity) {
    try {
        // A failure while loading the package cache is only logged, so startup goes on.
        if (GpPackageManager.isCacheEmpty()) {
            GpPackageManager.init()
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }

    if (showRecommended &&
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) &&
        !MMKV.defaultMMKV().decodeBool("is_started_app_recommended_activity")
    ) {
        try {
            // 缓存启动状态，启动过后不需要再次启动该页面
            MMKV.defaultMMKV().encode("is_started_app_recommended_activity", true)

            // The flag is written before this request, so a failed or empty fetch still counts as
            // shown and is not retried on later launches.
            val firstPageConfigResponse = ApiFactory.getFileServiceInstance().getFirstPageConfig()
            val config = firstPageConfigResponse.data
            val app = config?.applicationConfigData
            // 请求失败或无配置时直接走下方的正常启动流程
            if (firstPageConfigResponse.isSucceed() && app != null) {

                // 缓存配置
                AppConfigCache.cachedConfig = app
                MMKV.defaultMMKV().encode("app_config_cache", GsonUtils.toJson(app))

                // 缓存危险应用包名列表
                saveDangerList(app.sensitiveAppList)

                // 缓存原生谷歌三方应用包名列表
                saveOriginGoogleList(app.installOriginGpAppList)

                // 缓存语音识别依赖修复 APP 包名列表
                saveSpeechDependencyFixPkgList(app.speechDependencyFixPkgList)

                // 缓存 TTS 本地依赖修复 APP 包名列表
                saveTtsDependencyFixPkgList(app.ttsDependency)

                // 缓存拦截 APP 包名列表
                saveInterceptPackageMap(app.appUriInterceptorList)

                // 缓存 Uri 拦截列表
                saveUriInterceptorList(app.uriInterceptorList)

                // 缓存网址名单
                saveWebsiteToChromeList(app.website2chromeList)

                // 跳转 GP 白名单
                saveJumpGpWhiteList(app.jumpGPWhiteList)

                // 跳转 GP 正则
                saveJumpGpRegexList(app.jumpGPRegexList)

                // 缓存 APP 推荐数据
                config?.appRecommendData?.let {
                    MMKV.defaultMMKV().encode("app_recommend_cache", GsonUtils.toJson(it))
                }

                if (activity.getAppId().isEmpty() && !app.hideAppModule) {
                    config?.appRecommendData?.filter { it.isRecommended }?.let { appList ->
                        if (appList.isNotEmpty()) {
                            // Starting the screen and finishing the splash are done on the main
                            // thread.
                            withContext(Dispatchers.Main) {
                                AppRecommendedActivity.start(activity, Gson().toJson(appList))
                                activity.finish()
                            }
                            // Returning here skips the callbacks below, so the recommended screen
                            // replaces the normal launch path.
                            return
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    // Reached when the recommended screen was not opened, including after any exception in the
    // fetch or caching, which is swallowed.
    withContext(Dispatchers.Main) {
        if (activity.getAppId().isNotEmpty()) {
            activity.onAppIdPresent()
        } else {
            activity.onAppIdMissing()
        }
    }
}
