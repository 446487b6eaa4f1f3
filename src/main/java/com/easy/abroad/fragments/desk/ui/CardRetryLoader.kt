/*
 * Runs the same flow as loadCard. If GpPackageManager.init() returns true, the card is passed to
 * openApp, and otherwise a short failure toast is shown. After either branch, the loading dialog
 * is dismissed on the main thread.
 */
package com.easy.abroad.fragments.desk.ui

import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun retryLoadCard(fragment: DeskAppListFragment, item: BasicAppInfoCard, position: Int) {
    if (GpPackageManager.init()) {
        // This passes installedType where loadCard passes the tab index.
        fragment.openApp(item, fragment.installedType, position)
    } else {
        ToastUtils.showShort("数据加载失败，请稍后重试")
    }
    // 切换回主线程
    withContext(Dispatchers.Main) {
        // This is reached whether init succeeded or not, so a failed init does not leave the
        // dialog showing.
        LoadingDialogHelper.dismissLoading()
    }
}
