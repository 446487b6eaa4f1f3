/*
 * Builds a cancelable dialog from the DialogAppUnsupportedBinding layout and sets its window to
 * two thirds of the screen width. It passes its two button taps and its dismissal to an optional
 * DialogActionListener, which is set through the chainable setListener.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.databinding.DialogAppUnsupportedBinding

class AppUnsupportedDialog(mCtx: Context, layoutInflater: LayoutInflater) : BaseDialog<DialogAppUnsupportedBinding>(mCtx, layoutInflater) {
    /**
     * This stays null until setListener is called, and every callback reads it with a safe call,
     * so taps or a dismissal before then do nothing.
     */
    private var listener: DialogActionListener? = null

    companion object Factory {
        fun create(ctx: Context, layoutInflater: LayoutInflater): AppUnsupportedDialog {
            return AppUnsupportedDialog(ctx, layoutInflater)
        }
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DialogAppUnsupportedBinding {
        return DialogAppUnsupportedBinding.inflate(layoutInflater)
    }

    init {
        // The handlers read the listener when the event fires, not when they are registered, so
        // setting it after construction still takes effect.
        mDialog.setOnDismissListener {
            listener?.onDismissed(mDialog!!)
        }
        mDialog.setCancelable(true)
        mBinding.tvDialogCancel.setOnClickListener {
            listener?.onPositive(mDialog!!)
        }
        mBinding.tvDialogConfirm.setOnClickListener {
            listener?.onNegative(mDialog!!)
        }

    }

    /**
     * Returns this so that it can be chained straight after Factory.create.
     */
    fun setListener(listener: DialogActionListener?): AppUnsupportedDialog {
        this.listener = listener
        return this
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Integer division, so a value of 1080 from ScreenUtils.getScreenWidth() gives a width of 720.
        lp.width = ScreenUtils.getScreenWidth() * 2 / 3
    }

}
