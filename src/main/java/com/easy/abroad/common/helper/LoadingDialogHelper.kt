/*
 * Shows a non-cancelable loading dialog that wraps a LoadingLayoutKit, and takes both down again
 * on dismiss. showLoading builds the dialog only when none is held; otherwise it just updates the
 * text of the existing layout. dismiss clears both references, so the next showLoading builds
 * fresh ones.
 */
package com.easy.abroad.common.helper

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.easy.abroad.R
import com.easy.abroad.ktx.isDialogOwnerActive
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.view.LoadingLayoutKit

class LoadingDialogHelper(val context: Context) {

    private var dialog: Dialog? = null
    private var loadingLayout: LoadingLayoutKit? = null

    fun dismiss() {
        kotlin.runCatching {
            // Detaching the layout and clearing the AlertDialog's view both happen before
            // dismissing it. Any exception in this block is handed to printFailure and does not
            // stop the references from being cleared below.
            loadingLayout?.parent?.apply {
                (this as ViewGroup).removeView(loadingLayout)
            }

            dialog?.apply {
                if (this is AlertDialog) {
                    setView(null)
                }

                if (isDialogOwnerActive() && isShowing) {
                    dismiss()
                }
            }
        }.printFailure()
        // These are cleared even when teardown threw, so the next showLoading creates a new dialog
        // instead of reusing a broken one.
        dialog = null
        loadingLayout = null
    }

    fun showLoadingFromResource(msgId: Int) {
        showLoading(context.getString(msgId))
    }

    fun showLoading(msg: String? = null, autoDismissTimeout: Long = 0) {
        try {
            if (dialog == null) {
                loadingLayout = LoadingLayoutKit(context).apply {
                    setText(msg)
                    setLightStyle(true)
                }
                val builder = AlertDialog.Builder(context, R.style.Theme_Aboard_Dialog_Loading)
                dialog = builder.setCancelable(false)
                    .setView(loadingLayout)
                    .create()
                dialog?.show()
            } else {
                loadingLayout?.setText(msg)
            }

            // A timeout of 0 means no auto-dismiss. Otherwise dismiss is posted on the layout, so
            // a timeout of 3000 closes the dialog about 3 s later.
            if (autoDismissTimeout != 0L) {
                loadingLayout?.postDelayed({
                    dismiss()
                }, autoDismissTimeout)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
