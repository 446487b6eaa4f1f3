/*
 * Reacts to the buttons of a dialog about one package. The positive button dismisses the dialog
 * and tracks event A0903. The negative button dismisses it, shows a short toast and sends A0902
 * with the package's params. When onDismissed is called, the host activity is finished and its
 * task removed.
 */
package com.easy.abroad.fragments.desk.ui

import android.app.Dialog
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker

class DragNotifyDialogListener(
    private val activity: TranslucentActivity,
    private val packageName: String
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
        EventTracker.sendTrackEvent("A0902", EventTracker.packageParams(packageName))
    }
}
