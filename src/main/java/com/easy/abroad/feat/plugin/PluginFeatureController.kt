/*
 * Handles a launch that carries a package name. It fetches the app's detail card inside the IO
 * context and reads the download queue's status for that package. Depending on the status code, it
 * shows a toast or opens a translucent activity with a dialog that either starts a download or
 * restarts the app in SandboxEngine. handleLaunchExtras stores the raw package name and the
 * fetched card in the object's two fields, which runWithTranslucentActivity and showRetryPrompt
 * read later, so it must run first. Each dialog keeps a local clickResult flag so that dismissing
 * it finishes the translucent task only when no action has taken over the flow.
 */
package com.easy.abroad.feat.plugin

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.AppDownloadProgressDialog
import com.easy.abroad.dialog.AppDownloadSuccessDialog
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.UpdateItemAppPopup
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As a singleton, its two pending fields are shared by every launch, so a later launch overwrites
 * whatever an earlier one stored.
 */
internal object PluginFeatureController {

    private const val LOG_TAG = "pluginFeat"

    /**
     * Raw package name from the latest launch extras; it is reset to null when the extras lack it,
     * and the retry prompt kills and relaunches this name.
     */
    private var pendingPackageName: String? = null
    /**
     * Detail card from the latest fetch; it is replaced whenever a response arrives, even a failed
     * one, so a null appInfo clears it and runWithTranslucentActivity then does nothing.
     */
    private var pendingCard: BasicAppInfoCard? = null

    fun handleLaunchExtras(activity: Activity?, lifecycleOwner: LifecycleOwner?, extras: Bundle) {
        lifecycleOwner ?: return
        val scope = lifecycleOwner.lifecycleScope ?: return
        scope.launch(Dispatchers.Main) {
            // Without a package name nothing is fetched and neither pending field changes.
            val packageName = extras.getString("package_name")
                ?: return@launch
            val rawPackageName = extras.getString("base_info_raw_package_name")
            // Assigned before the null check, so a launch without a raw name also clears the name
            // left by an earlier launch.
            pendingPackageName = rawPackageName
            rawPackageName ?: return@launch
            // The fetch and every branch below run inside the IO context, and any exception thrown
            // by them is only logged.
            withContext(Dispatchers.IO) {
                try {
                    val responseData = ApiFactory.getFileServiceInstance()
                        .getAppDetail("", -1, "", packageName)
                    val data = responseData.data
                    pendingCard = data?.appInfo
                    // The queue is consulted only when the response succeeded and carries data,
                    // although pendingCard may already have been updated above.
                    if (responseData.isSucceed && responseData.data != null) {
                        val currentDownloadStatus = DownloadQueueManager.getStatus(packageName)
                        // The listener is registered and refreshed before the branch because the
                        // toast branches and handleResume read PluginDownloadListener.active.
                        PluginDownloadListener.listen(packageName, rawPackageName)
                        PluginDownloadListener.refreshActiveState()
                        LogUtils.dTag(
                            LOG_TAG,
                            "isMyCallStart==>${PluginDownloadListener.active} rawPackageName==>$rawPackageName currentDownloadStatus==>$currentDownloadStatus packageName==>$packageName",
                        )
                        // Branch on the status code reported by the download queue
                        when (currentDownloadStatus.first) {
                            // For codes 2 and 4 the only feedback is the downloading toast, shown
                            // only if the listener is active and an activity was given.
                            2, 4 -> {
                                if (PluginDownloadListener.active && activity != null) {
                                    showDownloadingToast()
                                }
                            }

                            5 -> {
                                handleResume(activity)
                            }

                            // Code 6 opens the retry prompt; every other code, including ones not
                            // listed here, opens the install prompt.
                            6 -> {
                                runWithTranslucentActivity(activity) { translucentActivity, data ->
                                    showRetryPrompt(translucentActivity, data)
                                }
                            }

                            else -> {
                                runWithTranslucentActivity(activity) { translucentActivity, data ->
                                    showInstallPrompt(translucentActivity, data, rawPackageName)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.d(e.message)
                }
            }
        }
    }

    /**
     * Shows the install-failed toast only when the listener is active and an activity is given;
     * the code-5 branch calls it.
     */
    fun handleResume(activity: Activity?) {
        if (!PluginDownloadListener.active) return
        activity ?: return
        showInstallFailedToast()
    }

    /**
     * Reads pendingCard when called, not when the launch began, and returns silently if the card
     * or the activity is null; otherwise it starts TranslucentActivity and passes the activity it
     * hands back, with the card, to the callback.
     */
    fun runWithTranslucentActivity(
        activity: Activity?,
        callback: (AppCompatActivity, BasicAppInfoCard) -> Unit,
    ) {
        val card = pendingCard ?: return
        activity ?: return
        TranslucentActivity.start(activity) { translucentActivity ->
            callback(translucentActivity, card)
        }
    }

    fun showInstallPrompt(
        translucentActivity: AppCompatActivity,
        basicAppInfoCard: BasicAppInfoCard,
        rawPackageName: String,
    ) {
        EventTracker.trackEvent("A0904")
        // Set only by the negative action, so dismissal after the positive action or any other
        // close finishes and removes the translucent task, while after the negative action the
        // task stays open for the download dialogs.
        var clickResult = false
        NeedPluginDialog
            .create(
                translucentActivity,
                translucentActivity.layoutInflater,
                basicAppInfoCard,
            )
            .setListener(object : DialogActionListener {
                override fun onDismissed(dialog: Dialog) {
                    if (!clickResult) {
                        translucentActivity.finishAndRemoveTask()
                    }
                }

                override fun onNegative(dialog: Dialog) {
                    clickResult = true
                    dialog.dismiss()
                    EventTracker.trackEvent("A0905")
                    showDownloadingToast()
                    // rawPackageName is passed as fromPageId, which interceptDownload uses as the
                    // listener's second key.
                    interceptDownload(translucentActivity, basicAppInfoCard, rawPackageName)
                }

                override fun onPositive(dialog: Dialog) {
                    dialog.dismiss()
                    EventTracker.trackEvent("A0906")
                }
            })
            .show()
    }

    /**
     * Registers the listener and asks the queue to enqueue the card; on success it shows a
     * progress dialog and attaches a callback filtered to this card's package, and if
     * enqueueDownload returns false the translucent task is finished at once.
     */
    private fun interceptDownload(
        activity: AppCompatActivity,
        card: BasicAppInfoCard,
        fromPageId: String?,
    ) {
        // Handed to the queue so that closing its popup also finishes the translucent task.
        val dismissListener = object : UpdateItemAppPopup.DismissListener {
            override fun onDismiss() {
                activity.finishAndRemoveTask()
            }
        }
        LogUtils.dTag(LOG_TAG, "downloadInterceptedApp fromPageId ==> $fromPageId")
        PluginDownloadListener.listen(card.packageName, fromPageId.orEmpty())
        if (DownloadQueueManager.enqueueDownload(card, activity, fromPageId.orEmpty(), dismissListener)) {
            // Set by the callback once an outcome arrives, so the progress dialog's dismissal
            // finishes the task only if the user closes it first.
            var clickResult = false
            val layoutInflater = activity.layoutInflater
            val progressDialog =
                AppDownloadProgressDialog.create(activity, layoutInflater, card)
                    .setListener(object : DialogActionListener {
                        override fun onDismissed(dialog: Dialog) {
                            if (!clickResult) {
                                activity.finishAndRemoveTask()
                            }
                        }
                    })

            progressDialog.show()
            val downloadCallback = object : DownloadQueueManager.DownloadCallback {
                // TextUtils.equals tolerates nulls and filters out events for other packages
                // sharing the global callback list. Errors flag, track and unregister the callback.
                override fun onError(pkgName: String, errorMessage: String) {
                    if (TextUtils.equals(pkgName, card.packageName)) {
                        DownloadQueueManager.removeCallback(this)
                        clickResult = true
                        EventTracker.sendTrackEvent(
                            "A0908",
                            EventTracker.failReasonParams(errorMessage),
                        )
                    }
                }

                // Handled like onError: the progress dialog stays open, and its later dismissal no
                // longer finishes the task.
                override fun onDownloadFailed(pkgName: String, errorMessage: String) {
                    if (TextUtils.equals(pkgName, card.packageName)) {
                        DownloadQueueManager.removeCallback(this)
                        clickResult = true
                        EventTracker.sendTrackEvent(
                            "A0908",
                            EventTracker.failReasonParams(errorMessage),
                        )
                    }
                }

                // A reset for this package counts as completion; the flag is set before dismiss so
                // the progress dialog's onDismissed does not finish the activity, and the success
                // dialog is then shown if the activity is still alive.
                override fun onReset(pkgName: String) {
                    if (TextUtils.equals(pkgName, card.packageName)) {
                        DownloadQueueManager.removeCallback(this)
                        clickResult = true
                        progressDialog.dismiss()
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            showDownloadSuccess(card, activity)
                        }
                    }
                }
            }
            // Added only after the dialog is shown, so events fired before this line never reach
            // this callback.
            DownloadQueueManager.addCallback(downloadCallback)
        } else {
            activity.finishAndRemoveTask()
        }
    }


    /**
     * Any dismissal of the success dialog calls finish rather than finishAndRemoveTask; its
     * negative action tracks an event with the card's app info.
     */
    private fun showDownloadSuccess(card: BasicAppInfoCard, activity: AppCompatActivity) {
        EventTracker.trackEvent("A0907")
        val dialog =
            AppDownloadSuccessDialog.create(activity, activity.layoutInflater)
                .setListener(object : DialogActionListener {
                    override fun onDismissed(dialog: Dialog) {
                        activity.finish()
                    }

                    override fun onNegative(dialog: Dialog) {
                        dialog.dismiss()
                        EventTracker.sendTrackEvent("A0910", EventTracker.appInfoParams(card))
                    }
                })
        dialog.show()
    }

    /**
     * The negative action kills and relaunches pendingPackageName through SandboxEngine, relying
     * on handleLaunchExtras having stored it; the positive action only dismisses, which then
     * finishes the task because clickResult stayed false.
     */
    fun showRetryPrompt(
        translucentActivity: AppCompatActivity,
        basicAppInfoCard: BasicAppInfoCard,
    ) {
        var clickResult = false
        val dialog = PluginInstalledDialog
            .create(
                translucentActivity,
                translucentActivity.layoutInflater,
                basicAppInfoCard,
            )
            .setListener(object : DialogActionListener {
                override fun onDismissed(dialog: Dialog) {
                    if (!clickResult) {
                        translucentActivity.finishAndRemoveTask()
                    }
                }

                override fun onNegative(dialog: Dialog) {
                    clickResult = true
                    dialog.dismiss()
                    SandboxEngine.getInstance().killApplication(pendingPackageName)
                    SandboxEngine.getInstance().launchPackage(pendingPackageName)
                    // clickResult was set first, so onDismissed does not finish the task a second
                    // time; the task is finished here, after the relaunch.
                    translucentActivity.finishAndRemoveTask()
                }

                override fun onPositive(dialog: Dialog) {
                    dialog.dismiss()
                }
            })
        dialog.show()
    }

    /**
     * White text of size 12 on the ta_001 background, the same styling that showDownloadingToast
     * uses.
     */
    private fun showInstallFailedToast() {
        ToastUtils.make()
            .setTextColor(
                R.color.white.getColorCompat(),
            )
            .setTextSize(12)
            .setBgColor(
                R.color.ta_001.getColorCompat(),
            )
            .show("Chrome安装失败，请检查网络是否正常")
    }

    private fun showDownloadingToast() {
        ToastUtils.make()
            .setTextColor(
                R.color.white.getColorCompat(),
            )
            .setTextSize(12)
            .setBgColor(
                R.color.ta_001.getColorCompat(),
            )
            .show("Chrome下载中，请稍候...")
    }
}
