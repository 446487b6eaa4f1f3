package com.easy.abroad.fragments

import android.app.Dialog
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.model.BasicAppInfoCard
import kotlin.jvm.internal.Ref

class InstallDialogCallback(
    private val ref: Ref.BooleanRef,
    private val activity: TranslucentActivity,
    private val fragment: AppSecondFragment,
    private val card: BasicAppInfoCard,
) :
    DialogActionListener {
    override fun onPositive(alertDialog: Dialog) {
        alertDialog.dismiss()
    }

    /**
     * Keeps the activity open when the negative action has moved on to the download progress.
     */
    override fun onDismissed(alertDialog: Dialog) {
        if (!ref.element) {
            activity.finish()
        }
    }

    override fun onNegative(alertDialog: Dialog) {
        // Set before dismissing so onDismissed does not finish the activity that showDownloadProgress
        // uses.
        ref.element = true
        alertDialog.dismiss()
        EventTracker.trackEvent("A0909")
        fragment.showDownloadProgress(activity, card)
    }

}
