/*
 * Builds a dialog that cannot be cancelled, with two buttons, and sends the clicks and the
 * dismissal to one DialogActionListener. It binds no app content to its views. The constructor
 * configures mDialog and wires the buttons, inflateViewBinding supplies the layout, and
 * initWindowLp sets the width to two thirds of the screen. setListener can be called after
 * construction because the handlers read the field only when events fire.
 */
package com.easy.abroad.feat.plugin

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.databinding.DialogPluginInstalledBinding
import com.easy.abroad.dialog.BaseDialog
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.model.BasicAppInfoCard

@SuppressLint("SetTextI18n")
class PluginInstalledDialog(
    mCtx: Context,
    layoutInflater: LayoutInflater,
    val basicAppInfoCard: BasicAppInfoCard
) : BaseDialog<ViewBinding>(mCtx, layoutInflater) {

    /**
     * While this is null, button and dismiss events are dropped.
     */
    private var listener: DialogActionListener? = null

    init {
        mDialog.apply {
            setOnDismissListener(::onDismiss)
            // Cancelling by the back key or by an outside touch is disabled.
            setCancelable(false)
        }

        (mBinding as? DialogPluginInstalledBinding)?.let { binding ->
            binding.cancelButton.setOnClickListener(::onPrimaryClick)
            // confirmButton reports onNegative through onSecondaryClick, while cancelButton, wired
            // just above, reports onPositive.
            binding.confirmButton.setOnClickListener(::onSecondaryClick)
        }
    }

    /**
     * Passes mDialog, not the incoming DialogInterface, to onDismissed.
     */
    private fun onDismiss(di: DialogInterface) {
        mDialog?.let {
            listener?.onDismissed(it)
        }
    }

    private fun onPrimaryClick(view: View) {
        mDialog?.let {
            listener?.onPositive(it)
        }
    }

    private fun onSecondaryClick(view: View) {
        mDialog?.let {
            listener?.onNegative(it)
        }
    }


    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return DialogPluginInstalledBinding.inflate(layoutInflater)
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // For example, on a 720 px wide screen the dialog is 1440 / 3 = 480 px wide.
        lp.width = ScreenUtils.getScreenWidth() * 2 / 3
    }

    /**
     * Returns this for chaining, and passing null clears the listener.
     */
    fun setListener(listener: DialogActionListener?): PluginInstalledDialog {
        this.listener = listener
        return this
    }

    companion object {
        fun create(
            ctx: Context, layoutInflater: LayoutInflater,
            basicAppInfoCard: BasicAppInfoCard
        ): PluginInstalledDialog {
            return PluginInstalledDialog(ctx, layoutInflater, basicAppInfoCard)
        }
    }
}
