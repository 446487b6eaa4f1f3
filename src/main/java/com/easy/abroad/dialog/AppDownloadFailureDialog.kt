/*
 * Shows a cancelable dialog for a failed download and forwards each user outcome to one optional
 * DialogActionListener. The init block registers dismiss and click handlers on the inherited
 * mDialog and mBinding. Each handler reads the listener when it fires, so setListener may be
 * called after create(). Every callback passes mDialog, not this wrapper.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.databinding.DialogAppDownloadFailureBinding

class AppDownloadFailureDialog(
    mCtx: Context,
    layoutInflater: LayoutInflater
) : BaseDialog<DialogAppDownloadFailureBinding>(mCtx, layoutInflater) {

    init {
        mDialog.setOnDismissListener { onDismiss(it) }
        mDialog.setCancelable(true)

        // Cancel reports onPositive and confirm reports onNegative, so listeners must rely on this
        // mapping and not on the view names.
        mBinding.tvDialogCancel.setOnClickListener { onPrimaryClick(it) }
        mBinding.tvDialogConfirm.setOnClickListener { onSecondaryClick(it) }
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Two thirds of ScreenUtils.getScreenWidth(), multiplied before dividing. For example, 1001 gives 667.
        lp.width = 2 * ScreenUtils.getScreenWidth() / 3
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DialogAppDownloadFailureBinding {
        return DialogAppDownloadFailureBinding.inflate(layoutInflater)
    }

    /**
     * Declared after init, but init only registers lambdas, so this null initializer runs before
     * any of them can fire.
     */
    private var listener: DialogActionListener? = null

    /**
     * Returns this so it can be chained after create(). Passing null makes every later event a
     * no-op.
     */
    fun setListener(listener: DialogActionListener?): AppDownloadFailureDialog {
        this.listener = listener
        return this
    }

    private fun onDismiss(di: DialogInterface) {
        listener?.onDismissed(mDialog)
    }

    private fun onPrimaryClick(view: View) {
        listener?.onPositive(mDialog)
    }

    private fun onSecondaryClick(view: View) {
        listener?.onNegative(mDialog)
    }

    companion object Factory {
        fun create(
            ctx: Context,
            layoutInflater: LayoutInflater
        ): AppDownloadFailureDialog {
            return AppDownloadFailureDialog(ctx, layoutInflater)
        }
    }
}
