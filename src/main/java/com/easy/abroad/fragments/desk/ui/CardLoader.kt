/*
 * Opens a desk card only if GpPackageManager.init() returns true, and otherwise shows a short
 * failure toast. In both cases the loading dialog is then dismissed on the main thread.
 */
package com.easy.abroad.fragments.desk.ui

import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadCard(fragment: DeskAppListFragment, item: BasicAppInfoCard, position: Int) {
    if (GpPackageManager.init()) {
        // The tab argument here is the fragment's tab index.
        fragment.openApp(item, fragment.tabIndex, position)
    } else {
        ToastUtils.showShort("数据加载失败，请稍后重试")
    }
    // 切换回主线程
    withContext(Dispatchers.Main) {
        // This runs after both branches, so the dialog also closes when init fails.
        LoadingDialogHelper.dismissLoading()
    }
}
