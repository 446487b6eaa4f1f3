/*
 * Turns download queue callbacks and sandbox engine events into DownloadState events for one
 * DownloadListener, and runs the uninstall flow for a card. Constructing it registers the handler
 * with DownloadQueueManager and the SandboxEngine; release() or unregisterListeners() removes both
 * registrations. Each queue callback maps to one fixed state, for example onError to DOWNLOAD_ERR
 * and onChecked to CANCEL_DOWNLOAD, and every event passes through a wrapper that posts it to the
 * main thread. showUninstallDialog asks for confirmation, then uninstallApp removes the package
 * off the main thread, runs the caller's block on success and drops the package from the stored
 * installed sequence.
 */
package com.easy.abroad.download

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.R
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.ktx.ApkInstaller
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 应用卸载事件处理器
 */
class UninstallEventHandler : DownloadQueueManager.DownloadCallback, com.calvitia.sdk.event.EventListener {

    /**
     * The main-thread wrapper built in the primary constructor; every handler method below
     * forwards through it.
     */
    private val callback: DownloadListener

    constructor(callback: DownloadListener) {
        // 注册下载回调与虚拟安装事件监听
        DownloadQueueManager.addCallback(this)
        com.calvitia.sdk.SandboxEngine.getInstance().registerEventListener(this)
        // The queue and the engine report on their own threads; the listeners update views, so they hear on the main thread.
        this.callback = object : DownloadListener {
            override fun onProgress(url: String, rate: Int) = ThreadUtils.runOnUiThread { callback.onProgress(url, rate) }
            override fun onFinished(state: DownloadState, url: String, filePath: String) =
                ThreadUtils.runOnUiThread { callback.onFinished(state, url, filePath) }
        }
    }

    /**
     * Shortcut that drives a PkgProgressListener for a flat card adapter.
     */
    constructor(adapter: BaseQuickAdapter<BasicAppInfoCard, *>, useItemPayload: Boolean) : this(PkgProgressListener(adapter, useItemPayload))

    /** onChanged gets the package name of every progress or state event. */
    constructor(onChanged: (packageName: String) -> Unit) : this(object : DownloadListener {
        override fun onProgress(url: String, rate: Int) = onChanged(url)
        override fun onFinished(state: DownloadState, url: String, filePath: String) = onChanged(url)
    })

    override fun onStopped(packageName: String) {
        // Reported as INSTALLING, which the progress listeners treat as the end of a download and
        // drop from their progress maps.
        this.callback.onFinished(DownloadState.INSTALLING, packageName, "")
    }

    /**
     * Events 1000 and 1002 become COMPLETE and UNINSTALL for the package named in the bundle; a
     * missing bundle or package name is ignored.
     */
    override fun onReceivedEvent(i1: Int, bundle: Bundle?) {
        when (i1) {
            // 安装或卸载完成
            1000, 1002 -> {
                bundle?.let {
                    it.getString("package_name")?.let { it2 ->
                        if (ApkInstaller.isPluginPackage(it2)) {
                            // Exits onReceivedEvent, so packages that ApkInstaller reports as
                            // plugins never reach the callback.
                            return
                        }
                        if (i1 == 1000) {
                            // Only a finished install asks the queue to refresh the package
                            // status, before the COMPLETE event is sent.
                            DownloadQueueManager.refreshStatusAsync(it2)
                        }
                        this.callback.onFinished(if (i1 == 1000) DownloadState.COMPLETE else DownloadState.UNINSTALL, it2, "")
                    }
                }
            }

            // 安装开始
            1011 -> {
                bundle?.let {
                    if ("install_start" == it.getString("installing_action")) {
                        it.getString("installation_uri")
                    }
                }
            }

            else -> {}
        }
    }

    override fun onStatusUpdated(packageName: String, status: Int) {
        // The progress listeners do nothing for a DOWNLOADING finish, so the status value
        // effectively arrives only as progress.
        this.callback.onFinished(DownloadState.DOWNLOADING, packageName, "")
        this.callback.onProgress(packageName, status)
    }

    override fun onReset(packageName: String) {
    }

    override fun onDownloadFailed(packageName: String, errorMsg: String) {
        // Relayed as INSTALL_ERR with errorMsg as the third argument, so the progress listeners
        // reset the card's progress to 0.
        this.callback.onFinished(DownloadState.INSTALL_ERR, packageName, errorMsg)
    }

    override fun onChecked(packageName: String) {
        this.callback.onFinished(DownloadState.CANCEL_DOWNLOAD, packageName, "")
    }

    override fun onDownloading(packageName: String) {
        this.callback.onFinished(DownloadState.STOP_DOWNLOAD, packageName, "")
    }

    override fun onWaiting(packageName: String) {
        this.callback.onFinished(DownloadState.WAIT, packageName, "")
    }

    override fun onError(packageName: String, errorMsg: String) {
        // DOWNLOAD_ERR makes the progress listeners restore the queue's saved progress rather than
        // reset it.
        this.callback.onFinished(DownloadState.DOWNLOAD_ERR, packageName, errorMsg)
    }

    fun release() = unregisterListeners()

    fun unregisterListeners() {
        // Remove download callback
        DownloadQueueManager.removeCallback(this)
        // Remove virtual installation callback
        com.calvitia.sdk.SandboxEngine.getInstance().unregisterEventListener(this)
    }

    fun showUninstallDialog(activity: Activity?, model: BasicAppInfoCard, block: () -> Unit) {
        // A null activity returns without showing a dialog.
        val kit = AlertDialogKit.Builder(activity ?: return)
                .cancelable(false)
                .dimEnabled(true)
                .title("卸载应用")
                .message("是否要卸载\"${model.name}\"?")
                .negativeButton("取消") { dialog1, _ -> dialog1.cancel() }
                .positiveButton(R.string.uninstall, R.drawable.bg_dialog_red, R.color.white) { dialog1, _ ->
                    dialog1.dismiss()
                    // Only the positive button starts the uninstall; the negative button just
                    // cancels the dialog.
                    uninstallApp(activity, model, block)
                }
                .build()
        // Makes any links in the message text respond to taps.
        kit.getMessageView()?.movementMethod = LinkMovementMethod.getInstance()
        kit.show()
    }

    private fun removeFromInstalledSequence(model: BasicAppInfoCard) {
        // installed_app_sequence holds a JSON object of package name to Long in the default MMKV
        // store.
        val installedSequence = MMKV.defaultMMKV().decodeString("installed_app_sequence")
        val map: MutableMap<String?, Long?> = JsonUtils.fromJsonMap(installedSequence, Long::class.java)
        // The stored value is rewritten only when the package actually had an entry.
        if (map.remove(model.packageName) != null) {
            MMKV.defaultMMKV().encode("installed_app_sequence", JsonUtils.toJson2(map))
        }
    }

    fun uninstallApp(activity: Activity, model: BasicAppInfoCard, block: () -> Unit) {
        LoadingDialogHelper.showLoading(activity, "正在卸载" + model.name)
        // The uninstall runs on Dispatchers.IO. block() and the toast also run on that IO thread,
        // not the main thread; the loading dialog is closed on the main thread either way.
        GlobalScope.launch(Dispatchers.IO) {
            // True means success, which decides the toast text and whether block and the sequence
            // cleanup run.
            val state = DownloadQueueManager.tryUninstallPackage(model.packageName)
            // The loading dialog is closed whether the uninstall succeeded or not, before block
            // and the toast run.
            ThreadUtils.runOnUiThread { LoadingDialogHelper.dismissLoading() }
            val msg = if (state) "成功" else "失败"
            if (state) {
                block()
                // Sequence cleanup runs on a background executor after block, and only on success.
                BackgroundExecutor.executor().execute {
                    removeFromInstalledSequence(model)
                }
            }
            ToastUtils.showShort("${model.name}卸载${msg}")
        }
    }
}
