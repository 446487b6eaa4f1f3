/*
 * Handles the uninstall dialog's actions: dismissing it finishes the host TranslucentActivity,
 * while the negative action closes the dialog, sends the A0910 event with the card's parameters
 * and opens the app.
 */
package com.easy.abroad.fragments.desk.ui

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.openApp
import com.easy.abroad.model.BasicAppInfoCard

/**
 * 对话框操作监听器：关闭时结束 Activity，另一操作上报事件并打开应用。
 * Listener implementation for dialog actions: finishes the activity on dismiss, otherwise tracks an event and opens the app.
 */
class UninstallDialogListener(
    private val activity: TranslucentActivity,
    private val card: BasicAppInfoCard,
    private val fragment: DeskAppListFragment
) : DialogActionListener {

    override fun onPositive(alertDialog: Dialog) {
        super.onPositive(alertDialog)
    }

    override fun onDismissed(alertDialog: Dialog) {
        activity.finish()
    }

    override fun onNegative(alertDialog: Dialog) {
        alertDialog.dismiss()
        EventTracker.sendTrackEvent("A0910", EventTracker.appInfoParams(card))
        // The app is opened only while the fragment is attached to an activity, and that activity
        // is cast to AppCompatActivity.
        fragment.activity?.let { card.openApp(it as AppCompatActivity, "1") }
    }
}
