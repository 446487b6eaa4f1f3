/*
 * Shows a network-error notice built directly on AlertDialog instead of a view binding. Each
 * instance inflates the view and makes the builder once. The AlertDialog itself is created on the
 * first show() and reused on later calls, and tapping tv_net_error_i_know dismisses it.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.R

class NetErrorDialog private constructor(context: Context, inflater: LayoutInflater) {

    val view = inflater.inflate(R.layout.dialog_net_error, null)
    val builder = AlertDialog.Builder(context).setView(view).setCancelable(true)
    var dialog: AlertDialog? = null

    init {
        view.findViewById<View>(R.id.tv_net_error_i_know).setOnClickListener {
            dialog?.dismiss()
        }
    }

    fun show() {
        if (dialog == null) {
            dialog = builder.create()
        }
        // Width and background are changed after show(). The current window attributes are copied
        // first, so only width differs, and this repeats on every call.
        dialog!!.show()
        val attr = WindowManager.LayoutParams()
        attr.copyFrom(dialog!!.window!!.attributes)
        //窗口宽度
        attr.width = ScreenUtils.getScreenWidth() * 2 / 3
        dialog!!.window!!.attributes = attr
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        fun create(ctx: Context, layoutInflater: LayoutInflater): NetErrorDialog {
            return NetErrorDialog(ctx, layoutInflater)
        }
    }
}
