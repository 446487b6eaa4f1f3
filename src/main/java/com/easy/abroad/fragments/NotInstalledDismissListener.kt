/*
 * Dialog listener that finishes the translucent activity and removes its task on dismissal, unless
 * the shared flag is already true; the other actions use the interface defaults.
 */
package com.easy.abroad.fragments

import android.app.Dialog
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import kotlin.jvm.internal.Ref

class NotInstalledDismissListener(private val ref: Ref.BooleanRef, private val activity: TranslucentActivity) :
    DialogActionListener {
    override fun onPositive(alertDialog: Dialog) {
        super.onPositive(alertDialog)
    }

    override fun onDismissed(alertDialog: Dialog) {
        if (!ref.element) {
            activity.finishAndRemoveTask()
        }
    }

    override fun onNegative(alertDialog: Dialog) {
        super.onNegative(alertDialog)
    }

}
