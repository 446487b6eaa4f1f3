/*
 * Shows a cancelable dialog saying location is unavailable and relays its dismissal and two button
 * clicks to one optional DialogActionListener. All three handlers are registered in init on the
 * inherited mDialog and mBinding. Each handler looks up the listener only when triggered, so
 * events that occur before setListener is called are dropped.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.databinding.DialogLocationUnavailableBinding

class LocationUnavailableDialog(
    mCtx: Context,
    layoutInflater: LayoutInflater
) : BaseDialog<DialogLocationUnavailableBinding>(mCtx, layoutInflater) {

    init {
        mDialog.setOnDismissListener { onDismiss(it) }
        mDialog.setCancelable(true)

        // cancelText maps to onPositive and confirmText to onNegative. Listeners depend on this
        // order, not on the view names.
        mBinding.cancelText.setOnClickListener { onPrimaryClick(it) }
        mBinding.confirmText.setOnClickListener { onSecondaryClick(it) }
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Two thirds of ScreenUtils.getScreenWidth(), multiplying before dividing. For example, 1001 gives 667.
        lp.width = 2 * ScreenUtils.getScreenWidth() / 3
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DialogLocationUnavailableBinding {
        return DialogLocationUnavailableBinding.inflate(layoutInflater)
    }

    private var listener: DialogActionListener? = null

    /**
     * Returns this for chaining, and null stops all further callbacks.
     */
    fun setListener(listener: DialogActionListener?): LocationUnavailableDialog {
        this.listener = listener
        return this
    }

    /**
     * di is unused, and the listener gets mDialog, the dialog this dismiss listener was registered
     * on.
     */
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
        ): LocationUnavailableDialog {
            return LocationUnavailableDialog(ctx, layoutInflater)
        }
    }
}
