/*
 * Handles the exit dialog's buttons: positive dismisses and logs an event; negative logs another,
 * shows download progress for the card and finishes the activity.
 */
package com.easy.abroad.fragments

import android.app.Dialog
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.model.BasicAppInfoCard
import kotlin.jvm.internal.Ref

class ExitDialogCallback(
    private val handled: Ref.BooleanRef,
    private val activity: TranslucentActivity,
    private val fragment: AppSecondFragment,
    private val card: BasicAppInfoCard,
) : DialogActionListener {
    override fun onPositive(alertDialog: Dialog) {
        alertDialog.dismiss()
        EventTracker.trackEvent("A0906")
    }

    override fun onDismissed(alertDialog: Dialog) {
        // Finishes the task only if the negative button has not already handled it.
        if (!handled.element) {
            activity.finishAndRemoveTask()
        }
    }

    override fun onNegative(alertDialog: Dialog) {
        // Set before dismissing, so a dismiss callback fired by it skips finishing.
        handled.element = true
        alertDialog.dismiss()
        EventTracker.trackEvent("A0905")
        fragment.showDownloadProgress(activity, card)
        activity.finishAndRemoveTask()
    }
}
