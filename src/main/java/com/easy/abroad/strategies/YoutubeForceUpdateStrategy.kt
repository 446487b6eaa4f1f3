package com.easy.abroad.strategies

import android.app.Activity
import android.view.View
import com.easy.abroad.listeners.StrategyClickListener
import com.easy.abroad.utils.ViewUtils
import com.calvitia.sdk.client.VirtualClientManager as k

/**
 * Youtube 需要升级
 * 弹框
 */
class YoutubeForceUpdateStrategy(private val activity: Activity) : StrategyClickListener {

    companion object {
        const val TAG = "YoutubeForceUpdateCheck"

        // 检查 install_button 是否可见
        private fun checkInstallButton(
            strategy: YoutubeForceUpdateStrategy,
            callback: ClickStrategy,
            decorView: View
        ) {
            val viewUtils = ViewUtils
            // Both buttons are looked up by resource name on every call, so the check follows the
            // current layout.
            val installButton = viewUtils.findViewInActivity(k.getInst().context, "install_button", strategy.activity)
            val laterButton = viewUtils.findViewInActivity(k.getInst().context, "later_button", strategy.activity)
            // 只有 install_button 可见、later_button 存在但不可见时回调
            if (installButton != null && installButton.visibility == View.VISIBLE &&
                laterButton != null && laterButton.visibility != View.VISIBLE
            ) {
                callback.handleClick(decorView, Result.success(true))
            }
        }
    }

    override fun onApply(decorView: View, callback: ClickStrategy) {
        try {
            // 注册布局监听器
            decorView.viewTreeObserver.addOnGlobalLayoutListener {
                checkInstallButton(this, callback, decorView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
