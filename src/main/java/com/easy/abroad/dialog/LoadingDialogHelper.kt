/*
 * Keeps one loading dialog in shared static fields. The first showLoading builds and shows a
 * non-cancelable AlertDialog around a LoadingLayoutKit, and later calls only change its text.
 * dismissLoading tears both down and clears the fields, so the next call builds a new dialog.
 * Failures while showing are printed and swallowed.
 */
package com.easy.abroad.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.easy.abroad.R
import com.easy.abroad.ktx.isDialogOwnerActive
import com.easy.abroad.view.LoadingLayoutKit

object LoadingDialogHelper {
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var loadingLayout: LoadingLayoutKit? = null

    /**
     * 关闭等待框
     */
    fun dismissLoading() {
        if (loadingLayout?.getParent() != null) {
            (loadingLayout?.getParent() as ViewGroup).removeView(loadingLayout)
        }
        (dialog as? AlertDialog)?.setView(null)
        // The dialog is dismissed only when isDialogOwnerActive returns true and it is showing,
        // but the fields are cleared either way.
        if (dialog?.takeIf { it.isDialogOwnerActive() }?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
        loadingLayout = null
    }
    /**
     * 显示等待框
     */
    fun showLoadingRes(context: Context, @StringRes res: Int) = showLoading(context, context.getString(res))

    /**
     * 显示等待框
     * @param loadingStr 显示文本
     * @param delay 延时关闭 单位毫秒
     */
    fun showLoading(context: Context, loadingStr: String? = null, cancelable: Boolean = false, indeterminateDrawable: Int? = null, delay: Long = 0) {
        try {
            if (dialog == null) {
                loadingLayout = LoadingLayoutKit(context).apply {
                    setText(loadingStr)
                    setLightStyle(true)
                }
                dialog = AlertDialog.Builder(context, R.style.Theme_Aboard_Dialog_Loading)
                    .setCancelable(false).setView(loadingLayout)
                    .create().also { it.show() }

            } else {
                loadingLayout?.setText(loadingStr)
            }

            //延时关闭
            if (delay != 0L) {
                // A delay of 0 means no auto-close. With 1500, dismissLoading runs 1.5 s later and
                // closes whichever dialog is held at that moment, even one shown by a later call.
                loadingLayout?.postDelayed({ dismissLoading() }, delay)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
