/*
 * Handles the wish dialog: positive dismisses and logs an event; negative dismisses, confirms the
 * wish with a toast and sends a wish event carrying the package name. Any dismissal finishes the
 * activity and removes its task.
 */
package com.easy.abroad.fragments

import android.app.Dialog
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker

class WishDialogCallback(
    private val activity: TranslucentActivity,
    private val packageName: String,
) : DialogActionListener {
    override fun onPositive(alertDialog: Dialog) {
        alertDialog.dismiss()
        EventTracker.trackEvent("A0903")
    }

    override fun onDismissed(alertDialog: Dialog) {
        activity.finishAndRemoveTask()
    }

    override fun onNegative(alertDialog: Dialog) {
        alertDialog.dismiss()
        ToastUtils.showShort("已收到您的许愿，我们将在适配后通知您！")
        EventTracker.sendTrackEvent("A0902",
            EventTracker.packageParams(
                packageName
            )
        )
    }
}
