/*
 * Shows a cancelable location-permission dialog and forwards each outcome to one optional
 * DialogActionListener, passing mDialog. The init block binds dismissal and the two text views
 * once. Handlers read the listener when they fire, so setListener can follow create(), and a null
 * listener silences them.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.databinding.DialogLocationPermissionBinding

class LocationPermissionDialog(
    mCtx: Context,
    layoutInflater: LayoutInflater
) : BaseDialog<DialogLocationPermissionBinding>(mCtx, layoutInflater) {

    init {
        mDialog.setOnDismissListener { onDismiss(it) }
        mDialog.setCancelable(true)

        // cancelText reports onPositive and confirmText reports onNegative, so callers must follow
        // this mapping rather than the view names.
        mBinding.cancelText.setOnClickListener { onPrimaryClick(it) }
        mBinding.confirmText.setOnClickListener { onSecondaryClick(it) }
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Two thirds of ScreenUtils.getScreenWidth(), multiplied first. For example, 1001 gives 667.
        lp.width = 2 * ScreenUtils.getScreenWidth() / 3
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DialogLocationPermissionBinding {
        // parent is unused. Inflating without a parent leaves the root view's layout attributes
        // unapplied, while initWindowLp sets the window width.
        return DialogLocationPermissionBinding.inflate(layoutInflater)
    }

    private var listener: DialogActionListener? = null

    /**
     * Returns this so the call can be chained after create().
     */
    fun setListener(listener: DialogActionListener?): LocationPermissionDialog {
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
        ): LocationPermissionDialog {
            return LocationPermissionDialog(ctx, layoutInflater)
        }
    }
}
