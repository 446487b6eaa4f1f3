/*
 * Shows a bottom popup that downloads an app package and mirrors its progress. refreshView fills
 * the title and wires the two buttons. It then either attaches the shared lazy listener to a task
 * DownloadManager2 already tracks or enqueues a new one. The listener drives the progress bar, and
 * on completion or error it dismisses the popup and detaches itself under the same URL key. When
 * isForceUpdate is set, showPopup blocks back-press dismissal and refreshView hides the bottom
 * options, leaving only the listener's completion or error to close it.
 */
package com.easy.abroad.popup

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.PupopUpdateBottomBinding
import com.easy.abroad.helper.DownloadManager2
import com.easy.abroad.model.CjyAppCard
import com.easy.abroad.utils.Md5Utils2
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.easy.abroad.utils.getLocalDownloadPath
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.io.File

/**
 * description: 底部下载进度条
 */
class BottomDownloadProgressPopup( context: Context, val title :String,val cjyAppCard: CjyAppCard) : BasePopupView(context)  {

    // shows the download progress and checks the MD5 of the finished file
    private val listener by lazy {
        object : DownloadManager2.TaskListener {

            override fun onProgress2(task: DownloadManager2.DownloadTask, loaded: Long, total: Long) {
                // For example, loaded 512 of total 2048 gives 25, and toInt() truncates any
                // fraction toward zero.
                val progress = (loaded.toDouble() / total * 100).toInt()
                // Posting through the view, even with zero delay, runs the update on the UI thread
                // whatever thread reports progress.
                binding.progressBar.postDelayed({
                        binding.progressBar.progress = progress
                },0)
            }

            override fun onCompleted2(task: DownloadManager2.DownloadTask) {
                dismiss()
                // The same lazy listener instance was registered, so passing this removes it; a
                // null downloadUrl falls back to the empty key.
                DownloadManager2.removeListener( cjyAppCard.downloadUrl?:"",this)

                BackgroundExecutor.getExecutor().execute {
                    // The hash is computed on the background executor, so reading the whole file
                    // stays off the callback's thread.
                    val localMd5 = Md5Utils2.md5OfFile(File(task.outputPath))
                    LogUtils.d(localMd5,cjyAppCard.apkFileMd5)
                    // A mismatch, or a hash that is null on only one side, counts as failure: the
                    // output path goes to FileUtils.delete and the retry toast is shown.
                    if(!TextUtils.equals(localMd5,cjyAppCard.apkFileMd5)){
                        FileUtils.delete(task.outputPath)
                        ToastUtils.showShort("下载失败，请重试。")
                    }
                }
            }

            override fun onError2(task: DownloadManager2.DownloadTask, e: Throwable) {
                ToastUtils.showShort("下载失败，请重试。")
                DownloadManager2.removeListener( cjyAppCard.downloadUrl?:"",this)
                dismiss()
            }
        }
    }

    override fun getInnerLayoutId(): Int {
        return R.layout.pupop_update_bottom
    }

    private val binding by lazy {
        PupopUpdateBottomBinding.bind(popupContentView)
    }

    override fun onCreate() {
        super.onCreate()

        refreshView()
    }

    fun refreshView() {

        binding.tvTitle.text= title

        // Force updates hide both the cancel and the continue-in-background buttons.
        binding.bottomOption.visibility = if(cjyAppCard.isForceUpdate)View.GONE else View.VISIBLE

        // Without a download URL the method stops here, so no click handlers are set and no
        // download starts.
        val url = cjyAppCard.downloadUrl?:return
        val downloadTask = DownloadManager2.DownloadTask(url,cjyAppCard.getLocalDownloadPath())




        binding.tvDismiss.setOnClickListener {

            // Cancelling pauses the task by URL, then hands the task object built above to
            // deleteTask, and only then closes the popup.
            DownloadManager2.pauseTask(downloadTask.url)
            //delete it
            DownloadManager2.deleteTask(downloadTask)

            this.dismiss()
        }

        binding.tvBackDownload.setOnClickListener {
            // Only the popup closes; the task and its listener stay registered, so onCompleted2 or
            // onError2 can still run later.
            this.dismiss()
        }

        val downloadManager = DownloadManager2
        val status = downloadManager.getTaskStatus(downloadTask.url)
        if (status != null && status >=0) {
            // the task is already known: only follow its progress
            downloadManager.addListener(downloadTask.url, listener)
        }else {
            downloadManager.enqueue(downloadTask,listener)
        }
    }

    fun showPopup(callback :  com.lxj.xpopup.interfaces.XPopupCallback ?= null ) {
        val builder  = XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(!cjyAppCard.isForceUpdate)
        callback?.let {
            builder.setPopupCallback(it)
        }
        builder.asCustom (this)
            .show()
    }



}
