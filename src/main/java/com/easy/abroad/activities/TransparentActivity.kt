/*
 * Shows a transparent screen that guides the install of the app described by a card passed through
 * a static field. start stores the card before launching, initViews reads it, and onDestroy clears
 * it, so each card is consumed by a single instance. Cards with status 2 or 4 go straight to
 * install handling. Any other status first shows a dialog whose negative button leads to the same
 * handling and whose positive button just closes. Install handling either closes with a toast when
 * the sandbox already has the package, or posts an install event and shows a progress dialog.
 */
package com.easy.abroad.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.databinding.ActivityTranslucentBinding
import com.easy.abroad.dialog.AppInstallProgressDialog
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.dialog.OpenPluginInstallDialog
import com.easy.abroad.event.DeepLinkInstallPackageNames
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.setStatusBarStyle
import com.calvitia.sdk.SandboxEngine
import org.greenrobot.eventbus.EventBus

class TransparentActivity : BaseCompatActivity<ActivityTranslucentBinding>() {

    companion object {
        /**
         * The card is not carried in the intent. A recreated instance therefore finds it already
         * cleared by the old instance's onDestroy and closes.
         */
        var appInfo: BasicAppInfoCard? = null
        fun start(activity: Activity, appInfo: BasicAppInfoCard) {
            this.appInfo = appInfo
            Intent(activity, TransparentActivity::class.java).apply {
                activity.startActivity(this)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): com.easy.abroad.databinding.ActivityTranslucentBinding =
        ActivityTranslucentBinding.inflate(inflater)

    override fun initViews() {
        window.setStatusBarStyle(true, false, false, false)
        // Without a card, the activity closes.
        val card = appInfo ?: run {
            finishAndRemoveTask()
            return
        }
        // Logs the card's status before the branch picks a path.
        com.calvitia.sdk.logger.Logger.log("onAfterViews: app current status: ${card.appStatus}")
        if (card.appStatus == 2
            || card.appStatus == 4
        ) {
            handleAppStatus()
        } else {
            // Both buttons end in a result: positive closes the task, and negative continues to
            // the install check.
            OpenPluginInstallDialog(this, layoutInflater, "")
                .setListener(object : DialogActionListener {
                    override fun onPositive(alertDialog: Dialog) {
                        super.onPositive(alertDialog)
                        finishAndRemoveTask()
                    }

                    override fun onNegative(alertDialog: Dialog) {
                        super.onNegative(alertDialog)
                        handleAppStatus()
                    }
                })
                .show()
        }
    }

    private fun handleAppStatus() {
        // Reads the static card again instead of taking a parameter, so a null card here does
        // nothing and leaves the activity open.
        appInfo?.also { appInfo ->
            if (SandboxEngine.getInstance().isPackageInstalled(appInfo.packageName)) {
                ToastUtils.showShort("谷歌已安装，请使用")
                finishAndRemoveTask()
            } else {
                // The event carries a one-element list holding this card and is posted before the
                // progress dialog is shown.
                EventBus.getDefault().post(DeepLinkInstallPackageNames(arrayListOf(appInfo)))
                AppInstallProgressDialog(
                    this, layoutInflater, appInfo
                ).setListener(object : DialogActionListener {
                    override fun onDismissed(alertDialog: Dialog) {
                        super.onDismissed(alertDialog)
                        // Closing on dismissal ties the activity's lifetime to the progress
                        // dialog.
                        finishAndRemoveTask()
                    }
                })
                    .show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the hand-off, so the card does not outlive this instance.
        appInfo = null
    }

    /**
     * 窗口焦点回调方法
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Reapplies the status bar style from initViews whenever focus returns.
            window.setStatusBarStyle(true, false, false, false)
        }
    }
}
