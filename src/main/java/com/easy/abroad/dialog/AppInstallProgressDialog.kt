/*
 * Extends the download progress dialog to follow one app's install through download callbacks. It
 * reacts only when a callback's package name equals basicAppInfoCard.packageName. Each override
 * calls the parent first and then acts: error and failure callbacks dismiss with a retry toast, a
 * stop fills the bar to 100 under an installing title, and a reset dismisses with a success toast.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.model.BasicAppInfoCard

class AppInstallProgressDialog(mCtx: Context, layoutInflater: LayoutInflater,
                               basicAppInfoCard: BasicAppInfoCard
) :AppDownloadProgressDialog(mCtx, layoutInflater, basicAppInfoCard) {

    override fun onError(pkgName: String, errorMessage: String) {
        super.onError(pkgName, errorMessage)
        // TextUtils.equals treats two nulls as equal, and callbacks for any other package leave
        // this dialog untouched.
        if(TextUtils.equals(pkgName,basicAppInfoCard.packageName)){
            dismiss()
            ToastUtils.showShort("下载错误请重试")
        }
    }

    override fun onDownloadFailed(pkgName: String, errorMessage: String) {
        super.onDownloadFailed(pkgName, errorMessage)
        if(TextUtils.equals(pkgName,basicAppInfoCard.packageName)){
            dismiss()
            ToastUtils.showShort("安装错误请重试")
        }
    }

    override fun onStopped(pkgName: String) {
        super.onStopped(pkgName)
        if(TextUtils.equals(pkgName,basicAppInfoCard.packageName)){
            mBinding.pbDialogAppDownload.progress = 100
            mBinding.tvDialogAppDownloadProgress.text = "100%"
            mBinding.tvDialogTitle.text = "安装中..."

        }
    }
    override fun onReset(pkgName: String) {
        super.onReset(pkgName)
        if(TextUtils.equals(pkgName,basicAppInfoCard.packageName)){
            dismiss()
            ToastUtils.showShort("安装成功")
        }
    }
}
