/*
 * Shows a cancelable confirmation dialog before app data is wiped and passes each outcome to one
 * optional DialogActionListener along with mDialog. Dismissal and both text views are wired once
 * in init. Each callback checks the listener at the moment it fires, so setListener may come after
 * create().
 */
package com.easy.abroad.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.databinding.DialogWipeAppDataConfirmBinding

class WipeAppDataDialog(
    mCtx: Context,
    layoutInflater: LayoutInflater
) : BaseDialog<DialogWipeAppDataConfirmBinding>(mCtx, layoutInflater) {

    init {
        mDialog.setOnDismissListener { onDismiss(it) }
        mDialog.setCancelable(true)

        // cancelText triggers onPositive and confirmText triggers onNegative, so the listener must
        // treat them by this mapping and not by the view names.
        mBinding.cancelText.setOnClickListener { onPrimaryClick(it) }
        mBinding.confirmText.setOnClickListener { onSecondaryClick(it) }
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Two thirds of ScreenUtils.getScreenWidth(), with the multiply done first. For example, 1001 gives 667.
        lp.width = 2 * ScreenUtils.getScreenWidth() / 3
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DialogWipeAppDataConfirmBinding {
        return DialogWipeAppDataConfirmBinding.inflate(layoutInflater)
    }

    /**
     * This sits after init in declaration order, but init only stores lambdas, so the null
     * initializer has run before any event arrives.
     */
    private var listener: DialogActionListener? = null

    /**
     * Chainable: it returns this, and passing null turns every later event into a no-op.
     */
    fun setListener(listener: DialogActionListener?): WipeAppDataDialog {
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
        ): WipeAppDataDialog {
            return WipeAppDataDialog(ctx, layoutInflater)
        }
    }
}
