package com.easy.abroad.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.databinding.DialogAppDownloadProgressBinding
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard

/**
 * Shows progress for the package of basicAppInfoCard. It registers with DownloadQueueManager on
 * construction and unregisters only on dismiss.
 */
open class AppDownloadProgressDialog(
    mCtx: Context, layoutInflater: LayoutInflater, val basicAppInfoCard: BasicAppInfoCard
) : BaseDialog<DialogAppDownloadProgressBinding>(mCtx, layoutInflater), DownloadQueueManager.DownloadCallback {

    private var listener: DialogActionListener? = null

    init {
        // This is the only removeCallback call, so an instance that is never dismissed is never
        // removed from DownloadQueueManager.
        mDialog?.setOnDismissListener {
            listener?.onDismissed(mDialog!!)
            DownloadQueueManager.removeCallback(this)
        }
        mDialog?.setCancelable(true)
        DownloadQueueManager.addCallback(this)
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
