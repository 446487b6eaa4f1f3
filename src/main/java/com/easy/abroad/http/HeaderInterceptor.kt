/*
 * Adds app, account, region and device headers to every outgoing request, lets a per-request
 * "timeout" header change that call's timeouts, and inspects the JSON response. The device key,
 * OAID, platform version and brand are computed once per interceptor instance. The token, region,
 * channel and hardware details are read again on each request. After the call the body is read
 * fully into memory and replaced with a copy, so its JSON "code" can be checked without consuming
 * the body the caller reads. A code of 1001 calls kickOffAbroadLogin unless the app is running as
 * server.
 */
package com.easy.abroad.http

import android.os.Build
import com.blankj.utilcode.util.GsonUtils
import com.easy.abroad.ChannelHelper
import com.easy.abroad.ktx.SessionKt.kickOffAbroadLogin
import com.easy.abroad.ktx.logError
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.manager.RegionManager
import com.easy.abroad.utils.DeviceInfo
import com.easy.abroad.utils.DeviceInfoUtils
import com.easy.abroad.utils.mapModelName
import com.google.gson.JsonObject
import com.calvitia.sdk.context.AppContext
import com.calvitia.sdk.context.BuildFieldCache
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class HeaderInterceptor : Interceptor {

    /**
     * Each value is computed on this instance's first request. ApiFactory gives each client its
     * own HeaderInterceptor, so they are computed once per client.
     */
    private val deviceKeyProvider: Lazy<String> = lazy { DeviceInfoUtils.getDeviceUniqueId(AppContext.getApplicationContext()) }
    /**
     * Nullable, unlike the others; when it is null, the device key is sent in the device-oaid
     * header instead.
     */
    private val deviceOaidProvider: Lazy<String?> = lazy { DeviceInfoUtils.getOaid() }
    private val deviceVersionProvider: Lazy<String> = lazy { DeviceInfoUtils.getPlatformVersion() }
    private val deviceBrandProvider: Lazy<String> = lazy { DeviceInfoUtils.getBrand() }

    val deviceBrand by deviceBrandProvider
    val deviceKey by deviceKeyProvider
    val deviceVersion by deviceVersionProvider
    val deviceOaid by deviceOaidProvider

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Inside the app, a non-empty cached MODEL value is used. A null or empty cache, or
        // running outside the app, falls back to Build.MODEL.
        var model = if (AppContext.isApp()) {
            BuildFieldCache.getString("MODEL").takeUnless { it.isNullOrEmpty() } ?: Build.MODEL
        } else {
            Build.MODEL
        }
        // addHeader appends rather than replaces, so a header the caller already set under the
        // same name is sent twice. Null fallbacks become empty strings because addHeader takes
        // only non-null values.
        request = request.newBuilder()
            .addHeader("access-token", AccountManager2.instance.getAccessToken())
            .addHeader("version-code", "18350")
            .addHeader("version-name", "1.83.50")
            .addHeader("build-type", "release")
            .addHeader("package-name", AppContext.getPackageName())
            .addHeader("sdk-int", Build.VERSION.SDK_INT.toString())
            .addHeader("model", mapModelName(Build.MODEL))
            .addHeader("build-model", model)
            .addHeader("country", RegionManager.regionId)
            .addHeader("language", RegionManager.languageCode)
            .addHeader("channel", ChannelHelper.getChannel(AppContext.getApplicationContext()).trim())
            .addHeader("device-key", deviceKey)
            .addHeader("device-brand", deviceBrand)
            .addHeader("device-version", deviceVersion)
            .addHeader("device-oaid", deviceOaid ?: deviceKey)
            .addHeader("soc_model", DeviceInfo.getSocModel() ?: "")
            .addHeader("cam_cut", DeviceInfo.getCameraIds(AppContext.getApplicationContext()).size.toString())
            .addHeader("simstus", DeviceInfo.hasSimCard(AppContext.getApplicationContext()).toString())
            .addHeader("scr_orig", DeviceInfo.getOrientation(AppContext.getApplicationContext()).toString())
            .addHeader("resolution", DeviceInfo.getScreenInfo() ?: "")
            .addHeader("time-zone", TimeZone.getDefault()?.id ?: "")

            .build()
        // A "timeout" header (milliseconds) overrides the chain's timeouts for this call
        var activeChain = chain
        // Read from the rebuilt request, and the header itself is still sent. "30000" sets the
        // connect, read and write timeouts to 30 seconds each. A non-integer such as "5s" is
        // ignored, and the client's own timeouts stay.
        var timeoutHeader = request.header("timeout")
        if (timeoutHeader != null) {
            timeoutHeader.toIntOrNull()?.let {
                // These calls return new chains, so only this call changes; the client's
                // callTimeout still bounds the whole call.
                activeChain = chain.withConnectTimeout(it, TimeUnit.MILLISECONDS)
                    .withReadTimeout(it, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(it, TimeUnit.MILLISECONDS)
            }
        }
        // Failures are logged and rethrown unchanged, so callers see the original exception.
        val response = try {
            activeChain.proceed(request)
        } catch (e: Exception) {

            logError("proceedException encodedPath->\$ e->${e}")
            throw e
        }

        // 读取 bytes，重新构造 body
        val oldBody = response.body
        if (oldBody != null) {
            // bytes() reads the whole body and closes it, so a new body must replace it before
            // returning. The full response is held in memory.
            val bodyBytes = oldBody.bytes()
            val newBody = bodyBytes.toResponseBody(oldBody.contentType())
            val newResponse = response.newBuilder()
                .body(newBody)
                .build()
            // 后续用 responseString 判断 code
            val responseString = String(bodyBytes, Charsets.UTF_8)

            try {
                val jsonObject =
                    GsonUtils.fromJson(responseString, JsonObject::class.java)
                // A body that isn't a JSON object, or has no "code" member, throws here. The catch
                // prints the error and the rebuilt response is still returned.
                val code = jsonObject["code"].asInt
                // Never triggers a logout when AppContext.isServer() is true.
                if (code == 1001 && !AppContext.isServer()) {
                    kickOffAbroadLogin()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return newResponse
        }

        // body 为 null，直接返回
        return response

    }

}
