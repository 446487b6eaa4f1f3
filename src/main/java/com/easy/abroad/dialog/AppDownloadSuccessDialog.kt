/*
 * Builds a one-button dialog from DialogAppDownloadSuccessBinding and passes its events to an
 * optional DialogActionListener: dismissal goes to onDismissed, and a tap on tvDialogConfirm goes
 * to onNegative. Both create and setListener return the dialog, so a caller can chain
 * create(...).setListener(...).
 */
package com.easy.abroad.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.databinding.DialogAppDownloadSuccessBinding

class AppDownloadSuccessDialog(
    mCtx: Context, layoutInflater: LayoutInflater
) : BaseDialog<DialogAppDownloadSuccessBinding>(mCtx, layoutInflater) {

    /**
     * Stays null until setListener is called, and every forwarding site uses a safe call, so
     * without a listener neither taps nor dismissal reach any other code from here.
     */
    private var listener: DialogActionListener? = null

    init {
        mDialog?.setOnDismissListener {
            listener?.onDismissed(mDialog!!)
        }
        mDialog?.setCancelable(true)
        mBinding.tvDialogConfirm.setOnClickListener {
            listener?.onNegative(mDialog!!)
        }
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Two thirds of ScreenUtils.getScreenWidth(), rounded down: 1080 gives 720.
        lp.width = ScreenUtils.getScreenWidth() * 2 / 3
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): DialogAppDownloadSuccessBinding {
        return DialogAppDownloadSuccessBinding.inflate(layoutInflater)
    }

    companion object {
        fun create(ctx: Context, layoutInflater: LayoutInflater): AppDownloadSuccessDialog {
            return AppDownloadSuccessDialog(ctx, layoutInflater)
        }
    }

    fun setListener(listener: DialogActionListener?): AppDownloadSuccessDialog {
        this.listener = listener
        return this
    }
}
