/*
 * Fetches an app's detail by package name from the file service. When the response succeeds and
 * carries app info, it either shows a wait toast or starts a translucent activity that shows the
 * package dialog.
 */
package com.easy.abroad.fragments

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.event.AppStatus
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.BasicAppInfoCard

suspend fun fetchAppDetail(packageName: String, fragment: AppSecondFragment) {
    try {
        val baseResponse = ApiFactory.getFileServiceInstance().getAppDetail(
            "", -1,
            "", packageName,
        )
        if (baseResponse.isSucceed) {
            baseResponse.data?.appInfo?.let { appInfo ->
               fragment.activity?.let {a->
                   val card: BasicAppInfoCard? = fragment.binding.installedApp.data.find { TextUtils.equals(packageName,it.packageName) }
                   var appStatus = card?.appStatus ?: AppStatus.NORMAL
                   if(appStatus == AppStatus.DOWNLOADING.code){
                       ToastUtils.showShort("正在下载${card?.name}中,请稍候")
                   }else if(appStatus == AppStatus.INSTALLING.code){
                       ToastUtils.showShort("正在安装${card?.name}中,请稍候")
                   }else{
                       TranslucentActivity.start(
                           a
                       ) { fragment.showPackageDialog(it, appInfo) }
                   }
               }
            }
        }
    } catch (e: Exception) {
        // Exceptions from the request are caught, and only their message is logged at debug level.
        LogUtils.d(e.message)
    }

}
