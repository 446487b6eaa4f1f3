/*
 * Asks, in a non-cancelable dialog with a fixed title and message, whether to go and download a
 * required app. The choice is reported to an optional DialogActionListener. The init block fills
 * in the text and wires up both buttons, and setListener returns the dialog so it can be chained
 * after Factory.create.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.databinding.DialogOpenPluginInstallBinding

class OpenPluginInstallDialog(mCtx: Context, layoutInflater: LayoutInflater, val pluginUrl: String?) :
    BaseDialog<DialogOpenPluginInstallBinding>(mCtx, layoutInflater) {

    private var listener: DialogActionListener? = null

    init {
        mDialog.setOnDismissListener {
            listener?.onDismissed(mDialog)
        }
        // Back presses and outside taps do nothing, and neither button dismisses the dialog within
        // this class.
        mDialog.setCancelable(false)
        mBinding.titleText.text = "需要下载谷歌应用"
        mBinding.contentText.text = "打开链接需要下载谷歌应用，是否去下载？"
        // The cancel text reports onPositive and the confirm text reports onNegative.
        mBinding.cancelText.setOnClickListener {
            listener?.onPositive(mDialog)
        }
        mBinding.confirmText.setOnClickListener {
            listener?.onNegative(mDialog)
        }
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Integer two thirds of ScreenUtils.getScreenWidth(), e.g. 1080 gives 720.
        lp.width = ScreenUtils.getScreenWidth() * 2 / 3
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DialogOpenPluginInstallBinding {
        // No parent is passed, so the root's layout attributes are not resolved against the
        // container.
        return DialogOpenPluginInstallBinding.inflate(layoutInflater)
    }

    fun setListener(listener: DialogActionListener?): OpenPluginInstallDialog {
        this@OpenPluginInstallDialog.listener = listener
        return this
    }

    companion object Factory {
        fun create(ctx: Context, layoutInflater: LayoutInflater, pluginUrl: String?) = OpenPluginInstallDialog(ctx, layoutInflater, pluginUrl)
    }
}
