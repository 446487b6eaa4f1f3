/*
 * Reacts to the buttons of a dialog about one app card and shares a BooleanRef flag with its
 * creator. The positive button dismisses the dialog and tracks A0906. The negative button tracks
 * A0905 and opens the fragment's install dialog. On dismissal, the activity's task is finished
 * unless the flag is set.
 */
package com.easy.abroad.fragments.desk.ui

import android.app.Dialog
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.model.BasicAppInfoCard
import kotlin.jvm.internal.Ref

class DragPermissionDialogListener(
    private val ref: Ref.BooleanRef,
    private val activity: TranslucentActivity,
    private val fragment: DeskAppDragFragment,
    private val card: BasicAppInfoCard
) : DialogActionListener {

    override fun onPositive(alertDialog: Dialog) {
        alertDialog.dismiss()
        EventTracker.trackEvent("A0906")
    }

    override fun onDismissed(alertDialog: Dialog) {
        if (!ref.element) {
            activity.finishAndRemoveTask()
        }
    }

    override fun onNegative(alertDialog: Dialog) {
        // The flag is set before dismiss() so that onDismissed, if dismissing calls it, sees true
        // and keeps the activity for the install dialog.
        ref.element = true
        alertDialog.dismiss()
        EventTracker.trackEvent("A0905")
        fragment.showInstallDialog(activity, card)
    }
}
