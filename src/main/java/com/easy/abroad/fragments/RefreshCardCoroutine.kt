package com.easy.abroad.fragments

import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Handles the card if [GpPackageManager] initializes, else shows a load error; then dismisses the loading dialog. */
internal suspend fun ThirdAppControllerFragment.refreshCard(card: BasicAppInfoCard) {
  if (GpPackageManager.init()) {
    handleAppStatusClick(card)
  } else {
    ToastUtils.showShort("数据加载失败，请稍后重试")
  }
  // Runs after both branches, so the loading dialog is dismissed whether or not initialization
  // succeeded.
  withContext(Dispatchers.Main) { LoadingDialogHelper.dismissLoading() }
}
