/*
 * Shows a card for an app, with its icon, name, version and size in megabytes, and passes taps on
 * its two text buttons and its dismissal on to an optional DialogActionListener. A flag shared
 * through the companion decides which of two layouts the next instance inflates, so it must be set
 * before construction, as create does. The init block then fills whichever binding was inflated.
 */
package com.easy.abroad.dialog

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
import com.easy.abroad.databinding.DialogAppNotDownloadBinding
import com.easy.abroad.databinding.DialogAppNotDownloadTtsBinding
import com.easy.abroad.model.BasicAppInfoCard

@SuppressLint("SetTextI18n")
class AppNotDownloadDialog(
    mCtx: Context,
    layoutInflater: LayoutInflater,
    val basicAppInfoCard: BasicAppInfoCard
) : BaseDialog<ViewBinding>(
    mCtx, layoutInflater
) {
    companion object Factory {
        // Chooses the layout inflated by the next dialog created
        private var ttsEnabled = false
        fun isTtsEnabled(): Boolean {
            return ttsEnabled
        }

        /**
         * Sets the shared flag first because inflateViewBinding reads it when the binding is made.
         * The value stays in force for every later dialog until it is changed.
         */
        fun create(
            ctx: Context,
            layoutInflater: LayoutInflater,
            basicAppInfoCard: BasicAppInfoCard,
            ttsEnabled: Boolean
        ): AppNotDownloadDialog {
            setTtsEnabled(ttsEnabled)
            return AppNotDownloadDialog(ctx, layoutInflater, basicAppInfoCard)
        }

        fun setTtsEnabled(ttsEnabled: Boolean) {
            this.ttsEnabled = ttsEnabled
        }
    }

    /**
     * Only one of the two blocks below runs, because as? yields null for the binding type that was
     * not inflated.
     */
    init {
        // Android fires this after any close, including when a listener's default onPositive or
        // onNegative dismisses the dialog, so such a listener also receives onDismissed.
        mDialog.setOnDismissListener(::handleDismiss)
        mDialog.setCancelable(true)
        (mBinding as? DialogAppNotDownloadBinding)?.apply {
            Glide.with(rivAppNdIcon)
                .load(basicAppInfoCard.iconUrl)
                .into(rivAppNdIcon)
            tvAppNdName.text = basicAppInfoCard.name
            // Integer division truncates: an apkFileSize of 5,767,168 bytes gives 5632, then 5, so
            // the text shows 5MB, and any file under 1,048,576 bytes shows 0MB.
            tvAppNdDetail.text = "V${basicAppInfoCard.versionName}/${basicAppInfoCard.apkFileSize / 1024L / 1024L}MB"
            tvDialogCancel.setOnClickListener {
                onPrimaryClick(it)
            }
            tvDialogConfirm.setOnClickListener {
                onSecondaryClick(it)
            }
        }
        (mBinding as? DialogAppNotDownloadTtsBinding)?.apply {
            Glide.with(rivAppNdIconTts)
                .load(basicAppInfoCard.iconUrl)
                .into(rivAppNdIconTts)
            tvAppNdNameTts.text = basicAppInfoCard.name
            tvAppNdDetailTts.text = "V${basicAppInfoCard.versionName}/${basicAppInfoCard.apkFileSize / 1024L / 1024L}MB"
            tvDialogCancelTts.setOnClickListener {
                onTtsPrimaryClick(it)
            }
            tvDialogConfirmTts.setOnClickListener {
                onTtsSecondaryClick(it)
            }
        }
    }

    /**
     * Null until setListener is called; while null, taps and dismissal do nothing.
     */
    private var listener: DialogActionListener? = null
    private fun handleDismiss(di: DialogInterface) {
        mDialog?.let { listener?.onDismissed(it) }
    }

    private fun onTtsSecondaryClick(view: View) {
        mDialog?.let { listener?.onNegative(it) }
    }

    private fun onTtsPrimaryClick(view: View) {
        mDialog?.let { listener?.onPositive(it) }
    }

    private fun onPrimaryClick(view: View) {
        mDialog?.let { listener?.onPositive(it) }
    }

    private fun onSecondaryClick(view: View) {
        mDialog?.let { listener?.onNegative(it) }
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        // Reads the companion flag rather than a per-instance value.
        return if (ttsEnabled) {
            DialogAppNotDownloadTtsBinding.inflate(layoutInflater)
        } else {
            DialogAppNotDownloadBinding.inflate(layoutInflater)
        }
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Multiplies before dividing, so a 1080-pixel screen gives 2160 / 3 = 720 pixels.
        lp.width = ScreenUtils.getScreenWidth() * 2 / 3
    }

    fun setListener(listener: DialogActionListener?): AppNotDownloadDialog {
        this.listener = listener
        return this
    }
}
