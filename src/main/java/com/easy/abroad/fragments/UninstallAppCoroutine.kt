/*
 * Uninstalls a card's app off the main thread and then drops its package from the installed-app
 * order saved in MMKV. It then shows a toast with the result and re-enables the view that started
 * the uninstall. The loading dialog is dismissed whatever happens.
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

class UninstallAppCoroutine(
    private val card: BasicAppInfoCard,
    private val view: View
) {
    suspend operator fun invoke() {
        try {
            try {
                val isUninstallSuccess = withContext(Dispatchers.IO) {
                    DownloadQueueManager.tryUninstallPackage(card.packageName)
                }
                // The sequence cleanup runs on a background executor and is not awaited, so the
                // toast may appear before it finishes.
                BackgroundExecutor.executor().execute {
                    removeFromInstalledSequence(card)
                }
                ToastUtils.showShort(card.name + "卸载" + (if (isUninstallSuccess) "成功" else "失败"))
                view.isEnabled = true
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        } finally {
            LoadingDialogHelper.dismissLoading()
        }
    }

    companion object {
        private fun removeFromInstalledSequence(card: BasicAppInfoCard) {
            // The stored JSON is read as a map from package name to Long.
            val map = JsonUtils.fromJsonMap(
                MMKV.defaultMMKV().decodeString(
                    "installed_app_sequence"
                ), Long::class.java
            )
            // The map is written back only when the package was present, so a missing entry causes
            // no write.
            if (map.remove(card.packageName) != null) {
                MMKV.defaultMMKV().encode(
                    "installed_app_sequence",
                    JsonUtils.toJson2(map)
                )
            }
        }
    }
}
