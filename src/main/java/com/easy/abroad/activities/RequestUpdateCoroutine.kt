/*
 * Sends an update request for one app package to the file service and logs the response. It then
 * shows a success popup on the main thread; any exception instead produces a short network-error
 * toast.
 */
package com.easy.abroad.activities

import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.request.ReqRequestUpdate
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.utils.CantOpenAppCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.requestUpdateCoroutine(appPkgName: String, activity: AppDetailActivity) {
    try {
        val baseResp = ApiFactory.getFileServiceInstance().requestConfigUpdate(
            ReqRequestUpdate(appPkgName)
        )
        CantOpenAppCache.logDebug("baseResp", "baseResp :$baseResp")
        // Both UI calls switch to Dispatchers.Main because this function may be called from a
        // background context.
        withContext(Dispatchers.Main) {
            ToastPopup(activity,"催更成功，我们将尽快更新~").showPopup()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ToastUtils.showShort("网络错误")
        }
    }
}
