/*
 * Handles the download-success dialog: dismissal finishes the translucent activity, while the
 * negative action tracks an event and opens the card's app.
 */
package com.easy.abroad.fragments

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.openApp
import com.easy.abroad.model.BasicAppInfoCard

class InstallConfirmDialogListener(
    private val activity: TranslucentActivity,
    private val card: BasicAppInfoCard,
    private val fragment: AppSecondFragment,
) :
    DialogActionListener {
    override fun onPositive(alertDialog: Dialog) {
        super.onPositive(alertDialog)
    }

    override fun onDismissed(alertDialog: Dialog) {
        activity.finish()
    }

    override fun onNegative(alertDialog: Dialog) {
        alertDialog.dismiss()
        EventTracker.sendTrackEvent("A0910", EventTracker.appInfoParams(card))
        // The app opens from the fragment's host activity rather than the translucent one, which
        // finishes on dismissal; nothing opens when the fragment is detached.
        fragment.activity?.let { card.openApp(it as AppCompatActivity, "1") }
    }

}
