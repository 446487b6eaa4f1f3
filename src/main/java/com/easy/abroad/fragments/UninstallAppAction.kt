/*
 * Uninstalls a card's app on the IO dispatcher, then removes its package from the installed-app
 * sequence stored in MMKV on a background executor, toasts the outcome and re-enables the view.
 * Any exception is logged, and the loading dialog is dismissed in every case.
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

class UninstallAppAction(
    private val card: BasicAppInfoCard,
    private val view: View,
) {
    suspend fun execute() {
        try {
            val uninstallSuccess =
                withContext(Dispatchers.IO) { DownloadQueueManager.tryUninstallPackage(card.packageName) }

            // 标记该应用已经被卸载
            BackgroundExecutor.executor().execute {
                val installedAppSequence =
                    JsonUtils.fromJsonMap(MMKV.defaultMMKV()
                        .decodeString("installed_app_sequence"), Long::class.java)
                val removeElement = installedAppSequence.remove(card.packageName)
                // remove returns null when the package was absent, so storage is rewritten only on
                // an actual removal.
                if (removeElement != null) {
                    MMKV.defaultMMKV()
                        .encode("installed_app_sequence",
                            JsonUtils.toJsonCompact(installedAppSequence))
                }
            }

            ToastUtils.showShort("${card.name}卸载${if (uninstallSuccess) "成功" else "失败"}")
            // Skipped if an earlier step throws.
            view.isEnabled = true
        } catch (e: Exception) {
            LogUtils.e(e)
        } finally {
            LoadingDialogHelper.dismissLoading()
        }
    }
}
