package com.easy.abroad.dialog

import android.app.Dialog

interface DialogActionListener {
    fun onPositive(alertDialog: Dialog) {
        alertDialog.dismiss()
    }
    /**
     * Unlike the other defaults, this leaves the dialog open.
     */
    fun onNegative(alertDialog: Dialog) {
    }
    fun onDismissed(alertDialog: Dialog) {
        alertDialog.dismiss()
    }
}
