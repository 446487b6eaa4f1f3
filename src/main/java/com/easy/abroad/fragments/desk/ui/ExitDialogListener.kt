/*
 * Handles an exit dialog. The positive button closes it and logs an event. The negative button
 * sets a shared flag, then opens the fragment's download dialog for the card. On dismissal, the
 * task is removed unless that flag is set.
 */
package com.easy.abroad.fragments.desk.ui

import android.app.Dialog
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.model.BasicAppInfoCard
import kotlin.jvm.internal.Ref

class ExitDialogListener(
    private val exitFlag: Ref.BooleanRef,
    private val activity: TranslucentActivity,
    private val fragment: DeskAppListFragment,
    private val card: BasicAppInfoCard,
) : DialogActionListener {
    override fun onPositive(alertDialog: Dialog) {
        alertDialog.dismiss()
        EventTracker.trackEvent("A0906")
    }

    override fun onDismissed(alertDialog: Dialog) {
        // Close the task unless the user chose to continue to the download dialog
        if (!exitFlag.element) {
            activity.finishAndRemoveTask()
        }
    }

    override fun onNegative(alertDialog: Dialog) {
        // Set before dismiss, so any onDismissed call from here on keeps the activity open.
        exitFlag.element = true
        alertDialog.dismiss()
        EventTracker.trackEvent("A0905")
        fragment.showDownloadDialog(activity, card)
    }
}
