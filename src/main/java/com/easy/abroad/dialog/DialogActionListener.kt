/*
 * Callbacks for dialog buttons and dismissal; by default each one simply dismisses the dialog.
 */
package com.easy.abroad.dialog

import android.app.Dialog

interface DialogActionListener {
    fun onPositive(alertDialog: Dialog) {
        alertDialog.dismiss()
    }
    fun onNegative(alertDialog: Dialog) {
        alertDialog.dismiss()
    }
    fun onDismissed(alertDialog: Dialog) {
        alertDialog.dismiss()
    }
}
