/*
 * Shows short toasts for one watched plugin package: one when its download fails and one when it
 * is reset. listen stores the package and caller and registers this singleton with
 * DownloadQueueManager. Events are filtered only by package name.
 */
package com.easy.abroad.feat.plugin

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.manager.DownloadQueueManager

object PluginInstallToastListener : DownloadQueueManager.DownloadCallback {
    private var packageName: String? = null
    private var callerPackageName: String? = null

    override fun onDownloadFailed(pkgName: String, errorMessage: String) {
        super.onDownloadFailed(pkgName, errorMessage)
        // Failures of other packages in the queue produce no toast.
        if (pkgName == packageName) {
            ToastUtils.showShort("安装失败,请检查网络是否正常")
        }
    }

    fun listen(
        packageName: String,
        makeCallPackageName: String
    ) {
        this.packageName = packageName
        this.callerPackageName = makeCallPackageName
        LogUtils.dTag(
            "pluginFeat",
            "PlugDownloadListener listenPackageName==>${packageName}  makeCallPackageName==>$makeCallPackageName"
        )
        DownloadQueueManager.addCallback(this)
    }

    override fun onReset(pkgName: String) {
        super.onReset(pkgName)
        // Same filter as for failures: only the package stored by the latest listen call triggers
        // the toast.
        if (pkgName == packageName) {
            ToastUtils.showShort("安装完成")
        }

    }
}
