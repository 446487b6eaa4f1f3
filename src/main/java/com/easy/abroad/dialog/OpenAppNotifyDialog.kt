/*
 * Asks the user in a two-button dialog whether to grant device notification permission, and names
 * the sender from message in the prompt. Both buttons and dismissal are passed to an optional
 * DialogActionListener, and the dialog itself requests no permission.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.databinding.DialogOpenAppNotifyBinding

class OpenAppNotifyDialog(
    mCtx: Context, layoutInflater: LayoutInflater, val message: String?
) : BaseDialog<DialogOpenAppNotifyBinding>(mCtx, layoutInflater) {

    private var listener: DialogActionListener? = null

    init {
        mDialog?.setOnDismissListener {
            listener?.onDismissed(mDialog!!)
        }
        mDialog?.setCancelable(true)
        // message goes into the template as it is, so a null message shows as the text "null" at
        // the start of the prompt.
        mBinding.contentText.text = "$message 向您发送消息，需要获取设备通知权限，是否同意授权？"
        mBinding.cancelText.setOnClickListener {
            listener?.onPositive(mDialog!!)
        }
        mBinding.confirmText.setOnClickListener {
            listener?.onNegative(mDialog!!)
        }
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Two thirds of ScreenUtils.getScreenWidth(), rounded down: 1080 gives 720.
        lp.width = ScreenUtils.getScreenWidth() * 2 / 3
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): DialogOpenAppNotifyBinding {
        return DialogOpenAppNotifyBinding.inflate(layoutInflater)
    }

    companion object {
        fun create(ctx: Context, layoutInflater: LayoutInflater, message: String?): OpenAppNotifyDialog {
            return OpenAppNotifyDialog(ctx, layoutInflater, message)
        }
    }

    /**
     * Returns the dialog so the call can be chained after create. Passing null clears any listener
     * set before.
     */
    fun setListener(listener: DialogActionListener?): OpenAppNotifyDialog {
        this.listener = listener
        return this
    }
}
