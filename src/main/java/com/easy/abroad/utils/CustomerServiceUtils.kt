package com.easy.abroad.utils

import android.content.Context
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** WeChat customer service: opens the service chat of a customer-service URL in WeChat. */
object CustomerServiceUtils {
    private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    private const val WECHAT_CORP_ID = "YOUR_WECHAT_CORP_ID"

    /** WeChat is installed and new enough to open a customer-service chat. */
    fun isCustomerServiceEnabled(): Boolean {
        val api = WXAPIFactory.createWXAPI(com.blankj.utilcode.util.Utils.getApp(), WECHAT_APP_ID)
        return api.isWXAppInstalled && api.wxAppSupportAPI >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT
    }

    fun openCustomerService(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        val api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID)
        val req = WXOpenCustomerServiceChat.Req()
        req.corpId = WECHAT_CORP_ID
        req.url = url
        api.sendReq(req)
    }
}
