/*
 * Checks that the package manager initializes, then lets the fragment handle the card's status at
 * its last position, or shows a load-failure toast; the loading dialog is dismissed on the main
 * thread either way.
 */
package com.easy.abroad.fragments

import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstallCheckAction(
    private val fragment: AppSecondFragment,
    private val card: BasicAppInfoCard,
    private val cardStatus: Int,
) {
    suspend fun execute() {
        if (GpPackageManager.init()) {
            fragment.handleCardStatus(
                card,
                fragment.lastPosition,
                cardStatus
            )
        } else {
            ToastUtils.showShort("数据加载失败，请稍后重试")
        }
        withContext(Dispatchers.Main) {
            LoadingDialogHelper.dismissLoading()
        }
    }
}
