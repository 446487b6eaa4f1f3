/*
 * Builds a dialog that cannot be cancelled and shows an app's icon, name and summary from a
 * BasicAppInfoCard. It sends both button clicks and the dismissal to one DialogActionListener. The
 * constructor configures mDialog and binds the views once, inflateViewBinding supplies the layout,
 * and initWindowLp sets the width. setListener can safely be called after construction, because
 * each handler reads the listener field only when its event fires.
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
import com.bumptech.glide.Glide
import com.easy.abroad.databinding.DialogNeedPluginBinding
import com.easy.abroad.dialog.BaseDialog
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.model.BasicAppInfoCard

@SuppressLint("SetTextI18n")
class NeedPluginDialog(
    mCtx: Context,
    layoutInflater: LayoutInflater,
    val basicAppInfoCard: BasicAppInfoCard
) : BaseDialog<ViewBinding>(mCtx, layoutInflater) {

    /**
     * Stays null until setListener is called, and while it is null, clicks and dismissal are
     * dropped.
     */
    private var listener: DialogActionListener? = null

    init {
        mDialog.apply {
            setOnDismissListener(::onDismiss)
            // The back key and outside touches cannot cancel the dialog, so it closes only when
            // code dismisses it.
            setCancelable(false)
        }

        (mBinding as? DialogNeedPluginBinding)?.let { binding ->
            Glide.with(binding.appIcon)
                .load(basicAppInfoCard.iconUrl)
                .into(binding.appIcon)
            // All view binding is skipped by the safe cast above if mBinding is null or of another
            // binding type.
            binding.appName.text = basicAppInfoCard.name
            binding.appSummary.text = basicAppInfoCard.summary
            // cancelButton goes to onPrimaryClick, which reports onPositive, and confirmButton
            // goes to onSecondaryClick, which reports onNegative.
            binding.cancelButton.setOnClickListener(::onPrimaryClick)
            binding.confirmButton.setOnClickListener(::onSecondaryClick)
        }
    }

    /**
     * Runs for any dismissal of mDialog, whatever caused it, and passes mDialog on rather than the
     * incoming DialogInterface.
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
        return DialogNeedPluginBinding.inflate(layoutInflater)
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // The multiplication comes before the division to limit truncation: a 1080 px screen gives
        // 2160 / 3 = 720 px, and a 1081 px screen gives 2162 / 3 = 720 px.
        lp.width = ScreenUtils.getScreenWidth() * 2 / 3
    }

    /**
     * Returns this so that creation and listener setup can be chained, and passing null stops
     * further callbacks.
     */
    fun setListener(listener: DialogActionListener?): NeedPluginDialog {
        this.listener = listener
        return this
    }

    companion object {
        /**
         * Only wraps the constructor and does not show the dialog.
         */
        fun create(
            ctx: Context, layoutInflater: LayoutInflater,
            basicAppInfoCard: BasicAppInfoCard
        ): NeedPluginDialog {
            return NeedPluginDialog(ctx, layoutInflater, basicAppInfoCard)
        }
    }
}
