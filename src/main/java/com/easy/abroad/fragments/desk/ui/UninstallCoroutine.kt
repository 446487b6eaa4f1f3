/*
 * Uninstalls the card's package on the IO dispatcher, then handles the outcome in a fixed order.
 * On success, a background executor removes the package from the stored install sequence. A toast
 * then reports the result, the triggering view is re-enabled, and the loading dialog is dismissed
 * last on every path.
 */
package com.easy.abroad.fragments.desk.ui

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

/**
 * 应用卸载协程：在 IO 线程执行卸载操作，提示结果，并从安装序列中移除该应用。
 * Coroutine for app uninstallation: performs uninstall in IO, shows the result and removes the app from the installed app sequence.
 */
class UninstallCoroutine(private val card: BasicAppInfoCard, private val view: View) {

    suspend fun uninstall() {
        try {
            var isSuccess = false
            try {
                // Suspends until the uninstall attempt finishes on the IO dispatcher, then resumes
                // in the caller's context.
                isSuccess = withContext(Dispatchers.IO) {
                    DownloadQueueManager.tryUninstallPackage(card.packageName)
                }
                // Only a successful uninstall changes the stored sequence.
                if (isSuccess) BackgroundExecutor.getExecutor().execute { removeFromSequence(card) }
                ToastUtils.showShort("${card.name}卸载${if (isSuccess) "成功" else "失败"}")
                view.isEnabled = true
            } catch (e: Exception) {
                LogUtils.e(e)
                ToastUtils.showShort("${card.name}卸载失败")
                // The view is re-enabled on the exception path as well, so it is not left disabled
                // after a failure.
                view.isEnabled = true
            }
        } finally {
            LoadingDialogHelper.dismissLoading()
        }
    }

    companion object {
        /**
         * 从安装序列中移除指定卡片。
         * Removes the specified card from install sequence.
         */
        fun removeFromSequence(card: BasicAppInfoCard) {
            val sequence = JsonUtils.fromJsonMap<Long>(
                MMKV.defaultMMKV().decodeString("installed_app_sequence"),
                Long::class.java
            )
            // remove returns null when the package had no entry, so storage is rewritten only when
            // an entry was actually removed.
            if (sequence.remove(card.packageName) != null) {
                MMKV.defaultMMKV().encode("installed_app_sequence", JsonUtils.toJsonCompact(sequence))
            }
        }
    }
}
