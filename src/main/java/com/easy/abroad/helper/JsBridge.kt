/*
 * Exposes native operations to WebView JavaScript through @JavascriptInterface methods. The
 * generic call entry parses its JSON argument into a JsDta and stamps it with this bridge's
 * hashCode. It then either returns a string answer directly, such as screen sizes, install state
 * or the token, or posts the payload with a numeric code to the shared JSLiveData for other code
 * to act on. The direct methods further down mirror several of call's branches and post the same
 * codes.
 */
package com.easy.abroad.helper

import com.blankj.utilcode.util.Utils
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.activities.WhatsAppFixActivity
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.utils.DeviceInfoUtils
import com.easy.abroad.ktx.json.JsonFieldReader
import com.easy.abroad.ktx.json.asJsonString
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.livedata.JSLiveData
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.JsDta
import com.easy.abroad.utils.CustomerServiceUtils
import com.easy.abroad.utils.WhatsAppResetUtils
import com.easy.abroad.utils.isAppModuleHidden
import com.easy.abroad.utils.isDarkMode
import com.easy.abroad.utils.isSupportTjt
import com.huawei.hms.android.SystemUtils
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine

/**
 * This is a constructor value copied into posted JsDta payloads, and is separate from
 * Object.hashCode.
 */
class JsBridge(@JvmField val hashCode: Int) {


    /**
     * Malformed JSON, or JSON that Gson maps to null so that the !! throws, is caught and becomes
     * a JsDta with code -1. Dispatch then continues with that placeholder.
     */
    private fun parseJsData(data: String): JsDta {
        return try {
            GsonUtils.fromJson(data, JsDta::class.java)!!
        } catch (e: Exception) {
            JsDta(-1)
        }
    }

    /**
     * method selects the branch, arg carries the JSON payload, and extras is not read. Branches
     * that only post fall through to the final return, so JavaScript receives "false" for them and
     * for any unknown method name.
     */
    @JavascriptInterface
    fun call(method: String, arg: String, extras: String): String {
        LogUtils.e("method $method ", "arg$arg")
        var jsData = parseJsData(arg)
        // The hashCode is stamped before dispatch, so payloads reused through apply carry this
        // bridge's value. Branches that build a new JsDta(3), JsDta(6) or JsDta(9) do not get it.
        jsData.hashCode = this.hashCode
        when (method) {
            "installedAndOpen" -> {
                // postValue delivers later on the main thread, because JavaScript interface calls
                // arrive off it. If several posts happen before delivery, observers see only the
                // last one.
                JSLiveData.INSTANCE.postValue(
                    jsData.apply {
                        code = 1
                    })
            }

            "openAPP" -> JSLiveData.INSTANCE.postValue(jsData.apply { code = 2 })

            "isInstalledAPP" -> return SandboxEngine.getInstance().isPackageInstalled(jsData.pkgName)
                .toString()

            "getToken" -> {
                return AccountManager2.instance.accessToken
            }

            "onBackPressed" -> JSLiveData.INSTANCE.postValue(JsDta(3))

            "startLogin" -> JSLiveData.INSTANCE.postValue(jsData.apply { code = 4 })

            "getVersionCode" -> return "18350"
            "getHideAppModule" -> return isAppModuleHidden().toString()
            "setWebVisible" -> JSLiveData.INSTANCE.postValue(JsDta(6))
            "share" -> {
                JSLiveData.INSTANCE.postValue(jsData.apply { code = 7 })
            }

            "getStatusBarHeight" -> {
                // Converts pixels to dp. For example, 72 px at density 3 gives 24.
                return SizeUtils.px2dp(BarUtils.getStatusBarHeight().toFloat()).toString()
            }

            "getScreenHeight" -> {
                return SizeUtils.px2dp(ScreenUtils.getScreenHeight().toFloat()).toString()
            }

            "getScreenHeightPx" -> {
                return ScreenUtils.getScreenHeight().toString()
            }

            "getScreenWidth" -> {
                return SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()).toString()
            }

            "getScreenWidthPx" -> {
                return ScreenUtils.getScreenWidth().toString()
            }

            "isDarkMode" -> {
                return isDarkMode().toString()
            }

            "showPic" -> {
                // The raw arg string is passed as iconUrl, not the parsed payload.
                JSLiveData.INSTANCE.postValue(JsDta(9, iconUrl = arg))
            }

            "deepLink" -> JSLiveData.INSTANCE.postValue(jsData.apply { code = 10 })

            "getDeviceId" -> {
                // The device id is returned only once the start-protocol flag in the "mark" MMKV
                // store is true. Otherwise JavaScript gets an empty string.
                val isAgreedProtocol = MMKV.mmkvWithID("mark")
                    .decodeBool("agree_start_protocol", false)
                return if (isAgreedProtocol) DeviceInfoUtils.getDeviceUniqueId(Utils.getApp()) else ""
            }

            "showSavePicDialog" -> JSLiveData.INSTANCE.postValue(jsData.apply { code = 11 })

            "isAppSupportTjt" -> return isSupportTjt().toString()
            "clickAction" -> JSLiveData.INSTANCE.postValue(jsData.apply { code = 12 })
            "startWxCustomerService" -> JSLiveData.INSTANCE.postValue(jsData.apply { code = 14 })
            "isShowWxCustomerService" -> {
                // Both conditions must hold: an EMUI system and the customer service switch.
                val isShow = SystemUtils.isEMUI() && CustomerServiceUtils.isCustomerServiceEnabled()
                return isShow.toString()
            }

            "getInstalledPackages" -> {
                return SandboxEngine.getInstance().getInstalledPackages(0).toString()
            }

            "getFeedbackUnreadSize" -> {
                val isLogin = AccountManager2.instance.isLoggedIn()
                // Logged-out users get "0". Otherwise the stored count is returned, and decodeInt
                // reads it as 0 when the key is absent.
                return if (isLogin) MMKV.defaultMMKV().decodeInt(ConfigKeys.getFeedbackUnreadKey())
                    .toString() else "0"
            }

            "reportEvent" -> {
                // Each reportMap entry is copied into the event, with null values written as empty
                // strings. A null map sends the event with no extra fields.
                trackEventMap(jsData.reportEventId) { _ ->
                    jsData.reportMap?.keys?.forEach { key ->
                        put(key, jsData.reportMap?.get(key) ?: "")
                    }
                }
            }
            "errorEvent" -> {
                JSLiveData.INSTANCE.postValue(jsData.apply { code = 13 })
            }
            "addWhatappWhite" -> {
                // The environment reset runs before the activity starts. key falls back to an
                // empty string when arg does not parse as a JSON object.
                WhatsAppResetUtils.resetWhatsAppEnvironment()
                val key = JsonFieldReader.parseJsonObject(arg)?.optString("key")
                WhatsAppFixActivity.start(ActivityUtils.getTopActivity(), (key ?: ""))
                return "true"
            }
            "getAppList" -> {
                return SandboxEngine.getInstance().getInstalledPackageNames().asJsonString()
            }
            "getFeedbackNum" -> {
                // Unlike getFeedbackUnreadSize, this ignores login state. Any failure while
                // reading MMKV yields an empty string.
                return runCatching { MMKV.defaultMMKV().decodeInt(ConfigKeys.getFeedbackUnreadKey()).toString() }.getOrNull() ?: ""
            }
            // A const val can serve as a when branch, which keeps the event name and its code 15
            // together in the companion.
            stateChangeEvent -> {
                JSLiveData.INSTANCE.postValue(jsData.apply { code = stateChangeCode })
            }
        }
        return false.toString()
    }

    @JavascriptInterface
    fun getHideAppModule(): Boolean {
        LogUtils.e("getHideAppModule")
        return isAppModuleHidden()
    }

    @JavascriptInterface
    fun getToken(): String {
        LogUtils.e("getToken")
        return AccountManager2.instance.accessToken
    }

    @JavascriptInterface
    fun getVersionCode(): Int {
        LogUtils.e("getVersionCode")
        return 18350
    }

    @JavascriptInterface
    fun installedAndOpen(pkgName: String, url: String, hwUrl: String, intentUri: String) {
        LogUtils.e(
            """
                $pkgName
                $url
                $hwUrl
                $intentUri
                """.trimIndent()
        )
        // The positional arguments follow JsDta's constructor order after the code, and the fourth
        // one is fixed to true. Code 1 matches call's installedAndOpen branch.
        JSLiveData.INSTANCE.postValue(JsDta(1, pkgName, url, hwUrl, true, intentUri).apply {
            this.hashCode = this@JsBridge.hashCode
        })
    }

    @JavascriptInterface
    fun isInstalledAPP(pkgName: String?): Boolean {
        LogUtils.e(pkgName)
        return SandboxEngine.getInstance().isPackageInstalled(pkgName)
    }

    @JavascriptInterface
    fun onBackPressed() {
        LogUtils.e("onBackPressed")
        JSLiveData.INSTANCE.postValue(JsDta(3).apply {
            this.hashCode = this@JsBridge.hashCode
        })
    }

    @JavascriptInterface
    fun openAPP(pkgName: String, intentUri: String) {
        LogUtils.e(
            """
                $pkgName
                $intentUri
                """.trimIndent()
        )
        // The named argument skips the constructor parameters between the package name and
        // intentUri, which keep their defaults. Code 2 matches call's openAPP branch.
        JSLiveData.INSTANCE.postValue(JsDta(2, pkgName, intentUri = intentUri).apply {
            this.hashCode = this@JsBridge.hashCode
        })
    }

    @JavascriptInterface
    fun setWebVisible() {
        LogUtils.e("setWebVisible")
        JSLiveData.INSTANCE.postValue(JsDta(6).apply {
            this.hashCode = this@JsBridge.hashCode
        })
    }

    @JavascriptInterface
    fun startLogin() {
        LogUtils.e("startLogin")
        JSLiveData.INSTANCE.postValue(JsDta(4).apply {
            this.hashCode = this@JsBridge.hashCode
        })
    }

    companion object {
        const val stateChangeEvent = "newsInfoStateChange"
        const val stateChangeCode = 15
    }
}
