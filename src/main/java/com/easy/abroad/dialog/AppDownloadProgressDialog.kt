package com.easy.abroad.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.databinding.DialogAppDownloadProgressBinding
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard

/**
 * Shows progress for the package of basicAppInfoCard. It registers with DownloadQueueManager while
 * its window is attached and unregisters when the window is detached or the dialog is dismissed.
 */
open class AppDownloadProgressDialog(
    mCtx: Context, layoutInflater: LayoutInflater, val basicAppInfoCard: BasicAppInfoCard
) : BaseDialog<DialogAppDownloadProgressBinding>(mCtx, layoutInflater), DownloadQueueManager.DownloadCallback {

    private var listener: DialogActionListener? = null

    init {
        // The callback is also removed when the window detaches, so an instance whose host is
        // destroyed or that is never shown does not stay in DownloadQueueManager.
        mDialog?.setOnDismissListener {
            listener?.onDismissed(mDialog!!)
            DownloadQueueManager.removeCallback(this)
        }
        mDialog?.setCancelable(true)
        mDialog?.window?.decorView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                DownloadQueueManager.addCallback(this@AppDownloadProgressDialog)
            }

            override fun onViewDetachedFromWindow(v: View) {
                DownloadQueueManager.removeCallback(this@AppDownloadProgressDialog)
            }
        })
    }

    override fun onStatusUpdated(pkgName: String, progress: Int) {
        // Updates for other packages are ignored. Progress is shown exactly as given, so 45
        // becomes "45%".
        if (TextUtils.equals(pkgName, basicAppInfoCard.packageName)) {
            mBinding.pbDialogAppDownload.progress = progress
            mBinding.tvDialogAppDownloadProgress.text = progress.toString() + "%"
        }
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Two thirds of ScreenUtils.getScreenWidth(), rounded down: 1080 gives 720.
        lp.width = ScreenUtils.getScreenWidth() * 2 / 3
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): DialogAppDownloadProgressBinding {
        return DialogAppDownloadProgressBinding.inflate(layoutInflater)
    }

    companion object {
        fun create(ctx: Context, layoutInflater: LayoutInflater, basicAppInfoCard: BasicAppInfoCard): AppDownloadProgressDialog {
            return AppDownloadProgressDialog(ctx, layoutInflater, basicAppInfoCard)
        }
    }

    fun setListener(listener: DialogActionListener?): AppDownloadProgressDialog {
        this.listener = listener
        return this
    }
}
