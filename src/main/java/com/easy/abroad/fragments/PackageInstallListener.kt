/*
 * Watches download-queue events for one card's package and ignores other packages; only reset,
 * error and download-failed go beyond the interface defaults. Reset unregisters, closes the
 * progress dialog and shows the success dialog. Error and failure pass this listener and the
 * dialog to the fragment's failure view. Each handled event first sets the shared flag to true.
 */
package com.easy.abroad.fragments

import android.text.TextUtils
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.AppDownloadProgressDialog
import com.easy.abroad.dialog.AppDownloadSuccessDialog
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import java.util.function.Consumer
import kotlin.jvm.internal.Ref

class PackageInstallListener(
    private val card: BasicAppInfoCard,
    private val ref: Ref.BooleanRef,
    private val fragment: AppSecondFragment,
    private val activity: TranslucentActivity,
    private val dialog: AppDownloadProgressDialog
) :
    DownloadQueueManager.DownloadCallback {
    override fun onChecked(pkgName: String) {
        super.onChecked(pkgName)
    }

    override fun onWaiting(pkgName: String) {
        super.onWaiting(pkgName)
    }

    override fun onDownloading(pkgName: String) {
        super.onDownloading(pkgName)
    }

    override fun onReset(pkgName: String) {
        if (TextUtils.equals(pkgName, card.packageName)) {
            DownloadQueueManager.removeCallback(this)
            // Set before dismissing the progress dialog, so anything that reads the flag on
            // dismissal sees the download as handled.
            ref.element = true
            dialog.dismiss()
            val result: Consumer<TranslucentActivity> =
                Consumer<TranslucentActivity> {
                    showInstallDialog(card, fragment, it)
                }
            // A live activity shows the dialog directly. A destroyed or finishing one is replaced
            // by a new translucent activity started from the fragment's host, and nothing appears
            // if the fragment is detached.
            if (!activity.isDestroyed && !activity.isFinishing) {
                result.accept(activity)
            } else {
                fragment.activity?.let {
                    TranslucentActivity.start(it, result)
                }
            }
        }
    }

    override fun onError(pkgName: String, error: String) {
        if (TextUtils.equals(pkgName, card.packageName)) {
            // Errors keep the callback registered, unlike reset, and are tracked with the failure
            // reason.
            ref.element = true
            EventTracker.sendTrackEvent("A0908", EventTracker.failReasonParams(error))
            fragment.showDownloadFailure(activity, this, dialog, card)
        }
    }

    override fun onDownloadFailed(pkgName: String, error: String) {
        if (TextUtils.equals(pkgName, card.packageName)) {
            ref.element = true
            EventTracker.sendTrackEvent("A0908", EventTracker.failReasonParams(error))
            fragment.showDownloadFailure(activity, this, dialog, card)
        }
    }

    override fun onStopped(pkgName: String) {
        super.onStopped(pkgName)
    }

    override fun onStatusUpdated(pkgName: String, statusCode: Int) {
        super.onStatusUpdated(pkgName, statusCode)
    }

    companion object {
        /**
         * Tracks the event, then shows the success dialog on the given activity with
         * InstallConfirmDialogListener handling its buttons.
         */
        private fun showInstallDialog(
            card: BasicAppInfoCard,
            fragment: AppSecondFragment,
            activity: TranslucentActivity
        ) {
            EventTracker.trackEvent("A0907")
            val successDialog = AppDownloadSuccessDialog.create(activity, activity.layoutInflater)
            successDialog
                .setListener(InstallConfirmDialogListener(activity, card, fragment))
                .show()
        }
    }

}
