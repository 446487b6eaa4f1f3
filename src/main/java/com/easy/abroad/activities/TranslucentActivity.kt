/*
 * Hosts a see-through screen that takes one of three paths, chosen in initViews from its launch
 * intent. It can run a permission request for a named package and return the outcome as the
 * activity result. It can offer a download popup for a related app, built from a JSON extra.
 * Otherwise it only hands itself to a statically held consumer. Callers set that consumer through
 * the companion before launch, and each instance records the consumer it received so that
 * onDestroy clears only its own. A flag written into every saved state makes a recreated instance
 * close its task instead of resuming.
 */
package com.easy.abroad.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityTranslucentBinding
import com.easy.abroad.helper.PermissionRequestTask
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.RelationApplications
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.popup.RelationDownloadPopup
import com.easy.abroad.utils.setStatusBarStyle
import com.lxj.xpopup.core.BasePopupView
import com.calvitia.sdk.SandboxEngine
import java.util.function.Consumer

class TranslucentActivity : BaseCompatActivity<ActivityTranslucentBinding>() {

    /**
     * Built in initViews and reused if initViews runs again on this instance, so there is never a
     * second task.
     */
    private var permissionRequestDialog: PermissionRequestTask? = null

    private var ownListener: Consumer<TranslucentActivity>? = null

    override fun createBinding(inflater: LayoutInflater): com.easy.abroad.databinding.ActivityTranslucentBinding =
        ActivityTranslucentBinding.inflate(inflater)

    override fun initViews() {
        window.setStatusBarStyle(true, false, false, false)
        // The snapshot is taken before the consumer is called, so onDestroy can tell whether a
        // later launch has replaced the static listener.
        ownListener = listener
        listener?.accept(this)
        // The permission path takes priority. createIntent sets this flag and also clears the
        // listener, so in that flow the consumer call above does nothing.
        if (intent.getBooleanExtra(showPermissionRequestKey, false)) {
            // In this path the package name, app name and permissions extras are required; a
            // launch that sets the flag without them throws on the !! assertions.
            val pkgName = intent.getStringExtra(pkgNameKey)!!
            val appName = when {
                // For this one package the label comes from this app's own name string instead of
                // the passed extra.
                pkgName == "com.google.android.gms" -> getString(R.string.app_name)
                else -> intent.getCharSequenceExtra(appNameKey)!!
            }
            val permissions = intent.getStringArrayExtra(permissionsKey)!!
            if (permissionRequestDialog == null) {
                permissionRequestDialog = PermissionRequestTask(
                    this,
                    permissions,
                    layoutInflater,
                    appName,
                    pkgName
                ) { result: Array<String>, grantResults: IntArray ->
                    setResult(
                        Activity.RESULT_OK, SandboxEngine.getInstance().createPermissionIntent(result, grantResults)
                    )
                    // setResult is called before finish, so the caller receives RESULT_OK with the
                    // granted subset and grant codes packed into one intent by the sandbox engine.
                    finish()
                }
            }
            permissionRequestDialog?.requestPermissions()
        } else if (!TextUtils.isEmpty(intent.getStringExtra("app_info_extra"))) {
            // If the JSON cannot be parsed, the activity finishes and the result is null, which
            // the next line turns into an early return. A parsed bean with an empty or null
            // exPkgList also returns, but without finishing.
            val appInfoBean =
                kotlin.runCatching { com.blankj.utilcode.util.GsonUtils.fromJson(intent.getStringExtra("app_info_extra"), RelationApplications::class.java) }.getOrElse {
                    finish()
                    null
                }

            val firstAppInfo = appInfoBean?.exPkgList?.firstOrNull() ?: return
            // Only the first value of the status pair for the first package in the list is
            // consulted.
            val appStatus = DownloadQueueManager.getStatus(firstAppInfo.packageName).first

            // Status 4 shows a short toast naming the app and closes without showing the popup.
            if (appStatus == 4) {
                ToastUtils.showShort("${firstAppInfo.name}安装中，请稍后")
                finish()
            } else {
                val popup = RelationDownloadPopup(
                    this,
                    firstAppInfo.packageName,
                    "",
                    "taskType",
                    appInfoBean,
                    firstAppInfo
                )
                // Dismissing the popup ends the activity and its task, so the translucent screen
                // never outlives its popup.
                popup.showDialog(object : FeedbackQrPopupListener {
                    override fun onDismissed(popupView: BasePopupView?) {
                        finishAndRemoveTask()
                    }

                })
            }
        } else if (listener == null) {
            // With no listener and no recognised extras there is nothing to do, so the activity
            // closes at once. With a listener it stays open for the consumer to drive.
            finish()
        }
    }


    companion object {
        const val showPermissionRequestKey = "show_permission_request_extra"
        const val appNameKey = "app_name_extra"
        const val pkgNameKey = "pkg_name_extra"
        const val permissionsKey = "permissions_extra"

        /**
         * Shared across launches and read once per instance in initViews, so it must be set before
         * startActivity.
         */
        var listener: Consumer<TranslucentActivity>? = null

        fun createIntent(
            ctx: Context,
            appName: CharSequence,
            pkgName: String,
            permissions: Array<String>
        ): Intent {
            // Clearing here keeps a consumer left over from an earlier start from receiving the
            // permission instance.
            listener = null
            return Intent(ctx, TranslucentActivity::class.java).apply {
                putExtra(showPermissionRequestKey, true)
                putExtra(appNameKey, appName)
                putExtra(pkgNameKey, pkgName)
                putExtra(permissionsKey, permissions)
            }
        }

        /**
         * 设置下次启动时回调的监听
         */
        fun updateListener(consumer: Consumer<TranslucentActivity>? = null) {
            listener = consumer
        }

        fun start(
            activity: Activity,
            consumer: Consumer<TranslucentActivity>? = null
        ) {
            // Set before starting so that the new instance picks it up in initViews. A null
            // consumer with no extras makes that instance finish immediately.
            listener = consumer
            activity.startActivity(Intent(activity, TranslucentActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is written on every save, so any instance rebuilt from saved state closes its
        // task after super.onCreate has run.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isChangeModel")) {
            finishAndRemoveTask()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the static consumer this instance received so it does not outlive this instance.
        if (listener === ownListener) listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isChangeModel", true)
    }

    /**
     * 窗口焦点回调方法
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Reapplies the same status bar style that initViews sets whenever the window regains
            // focus.
            window.setStatusBarStyle(true, false, false, false)
        }
    }
}
