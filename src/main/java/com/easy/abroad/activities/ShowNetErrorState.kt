/*
 * Shows the network error layout with a retry message saying an overseas network is needed, then
 * applies load state 3.
 */
package com.easy.abroad.activities

import android.view.View

internal suspend fun AppDetailActivity.showNetErrorState() {
    binding.netErrorMessageText.text = "获取该应用数据需要海外网络，请点击重试"
    binding.netErrorLayout.visibility = View.VISIBLE
    applyLoadState(3)
}
