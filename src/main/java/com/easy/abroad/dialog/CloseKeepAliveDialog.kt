/*
 * Shows a two-button dialog from DialogCloseKeepAliveBinding and passes its outcomes to an
 * optional DialogActionListener. tvDialogCancel and tvDialogConfirm each call one listener method,
 * and any dismissal calls onDismissed, including a back press, since the dialog is cancelable.
 * setListener returns the dialog, so it can follow create in one chain.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.databinding.DialogCloseKeepAliveBinding

class CloseKeepAliveDialog(
    mCtx: Context, layoutInflater: LayoutInflater
) : BaseDialog<DialogCloseKeepAliveBinding>(mCtx, layoutInflater) {

    private var listener: DialogActionListener? = null

    init {
        // The listener field is read when the dismissal happens, not when this handler is
        // registered, so a listener set after construction still receives the event.
        mDialog?.setOnDismissListener {
            listener?.onDismissed(mDialog!!)
        }
        mDialog?.setCancelable(true)
        mBinding.tvDialogCancel.setOnClickListener {
            listener?.onPositive(mDialog!!)
        }
        mBinding.tvDialogConfirm.setOnClickListener {
            listener?.onNegative(mDialog!!)
        }
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Two thirds of ScreenUtils.getScreenWidth(), rounded down: 1080 gives 720.
        lp.width = ScreenUtils.getScreenWidth() * 2 / 3
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): DialogCloseKeepAliveBinding {
        return DialogCloseKeepAliveBinding.inflate(layoutInflater)
    }

    companion object {
        fun create(ctx: Context, layoutInflater: LayoutInflater): CloseKeepAliveDialog {
            return CloseKeepAliveDialog(ctx, layoutInflater)
        }
    }

    fun setListener(listener: DialogActionListener?): CloseKeepAliveDialog {
        this.listener = listener
        return this
    }
}
