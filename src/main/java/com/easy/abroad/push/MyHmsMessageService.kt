/*
 * Handles Huawei push callbacks. New tokens are uploaded to the server and cached in the default
 * MMKV store. Data messages are parsed as PushCustomData, and a "clear_notification" event cancels
 * all notifications. The cached token lets repeated token callbacks skip the upload.
 */
package com.easy.abroad.push

import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.common.notification.NotificationCanceller
import com.easy.abroad.common.push.PushCustomData
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.response.CommonResponse
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MyHmsMessageService: HmsMessageService() {
    val clearNotificationType = "clear_notification"

    fun handleCustomData(data: PushCustomData) {
        if(data.eventType == clearNotificationType){
            NotificationCanceller.cancelAll()
        }
    }

    fun uploadToken(token: String) {
        LogUtils.e("sending token to server. token:" + token)
        // Skips the upload when the token equals the one last confirmed by the server.
        if (token == MMKV.defaultMMKV().decodeString("hw_push_token")) return
        GlobalScope.launch {
            try {
                val response: CommonResponse =
                    ApiFactory.getFileServiceInstance().pushHwSdkUser(
                        mutableMapOf<String, Any>(
                            "hwPushAccessToken" to token
                        )
                    )

                if (response.isSucceed()) {

                    // Cached only after a successful response, so a failed upload is retried on
                    // the next token callback.
                    MMKV.defaultMMKV().encode("hw_push_token", token)

                }
                LogUtils.e("sending token to server. response.isSucceed:" + response + ".isSucceed")
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        LogUtils.e("MyHmsMessageService---" + message)
        // The elvis runs super when the message or its data is null, and also when parsing yields
        // null, because the inner let then returns null; a parsed payload returns Unit and skips
        // super.
        message?.data?.let {
            val data = try{
                JsonUtils.gson.fromJson<PushCustomData>(it, PushCustomData::class.java)
            }catch (e: Exception){
                null
            }
            data?.let { customData -> handleCustomData(customData) }
        } ?: super.onMessageReceived(message)
    }

    override fun onNewToken(token: String, bundle: Bundle) {
        if (token.isNotEmpty()) {
            uploadToken(token)
        } else {
            LogUtils.e("hwpush token为空")
        }

    }
}
