/*
 * Runs the uninstall of one card's package from a coroutine. The blocking call runs on the IO
 * dispatcher, and the code then resumes on the caller's context to show a toast and re-enable the
 * view. Because of this, `uninstall` must run where touching views is allowed. The loading dialog
 * is dismissed in every case. On success, a background executor removes the package from the JSON
 * map stored in MMKV under "installed_app_sequence".
 */
package com.easy.abroad.fragments

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UninstallCoroutine(
    private val card: BasicAppInfoCard,
    private val view: View
) {


    suspend fun uninstall() {

        try {
            // The result decides both the toast text and whether the stored sequence is updated.
            // An exception thrown here skips to the catch block, which shows the failure toast.
            val success = withContext(Dispatchers.IO) {//耗时
                DownloadQueueManager.tryUninstallPackage(card.packageName)
            }
            // The stored sequence is updated only when the uninstall succeeded, and this work is
            // not awaited.
            if (success) BackgroundExecutor.executor().execute {
                removeFromInstalledSequence(card)
            }
            ToastUtils.showShort("${card.name}卸载${if (success) "成功" else "失败"}")
            // The view is re-enabled on both paths; the loading dialog is dismissed in every case.
            view.isEnabled = true
        } catch (e: Exception) {
            LogUtils.e(e)
            ToastUtils.showShort("${card.name}卸载失败")
            view.isEnabled = true
        } finally {
            LoadingDialogHelper.dismissLoading()
        }

    }

    companion object {

        /**
         * Parses the stored JSON into a map keyed by package name with Long values, then removes
         * this card's entry.
         */
        private fun removeFromInstalledSequence(card: BasicAppInfoCard) {
            val json = MMKV.defaultMMKV().decodeString("installed_app_sequence")
            val installedAppSequenceMap = JsonUtils.fromJsonMap(json, Long::class.java)
            val remove = installedAppSequenceMap.remove(card.packageName)
            // A null result means the package had no entry, so nothing is written back.
            if (remove != null) {
                //有修改时提交，防止无效写入MMKV
                val json2 = JsonUtils.toJson2(installedAppSequenceMap, false)
                MMKV.defaultMMKV().encode(
                    "installed_app_sequence",
                    json2
                )
            }
        }
    }
}
