/*
 * Wraps a non-cancelable AlertDialog showing an upgrade success layout with one confirm button.
 * The layout and the builder are set up when the object is constructed. show creates the
 * AlertDialog on its first call and reuses it afterwards, then resizes the window. Confirm calls
 * the optional Listener before dismissing the dialog.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogUpgradeAppSuccessBinding

class UpgradeSuccessDialog private constructor(context: Context, inflater: LayoutInflater) {

    val rootView = inflater.inflate(R.layout.dialog_upgrade_app_success, null)
    val binding = DialogUpgradeAppSuccessBinding.bind(rootView)
    val builder = AlertDialog.Builder(context)
        .setView(rootView)
        .setCancelable(false)

    var dialog: AlertDialog? = null

    init {
        binding.confirmButton.setOnClickListener {
            // The listener is read at tap time, so setListener can be called after construction or
            // between shows.
            listener?.onConfirm()
            dialog?.dismiss()
        }
    }

    private var listener: Listener? = null
    fun setListener(listener: Listener?): UpgradeSuccessDialog {
        this@UpgradeSuccessDialog.listener = listener
        return this
    }

    fun show(){
        // Created only once, so repeated show calls reuse the same dialog instead of putting
        // rootView into a second window, since a view can have only one parent.
        if (dialog == null) {
            dialog = builder.create()
        }
        dialog?.show()
        // The current window attributes are copied so that only the width changes, to two thirds
        // of ScreenUtils.getScreenWidth().
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog?.window?.attributes)
        lp.width = ScreenUtils.getScreenWidth() * 2/3
        dialog?.window?.attributes = lp
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object Factory {
        fun create(ctx: Context, layoutInflater: LayoutInflater) =
            UpgradeSuccessDialog(ctx, layoutInflater)
    }

    interface Listener {
        fun onConfirm()
    }
}
