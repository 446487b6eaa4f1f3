/*
 * Shows a centred popup that downloads an APK from the card's URL into the app cache directory and
 * shows the percentage while it runs. onCreate starts the download at once. The listener sends
 * each progress update through the progress bar's message queue. On completion or error, the
 * listener removes itself from DownloadManager2 and dismisses the popup. A finished file is
 * installed only if its MD5 matches the card's value; otherwise it is deleted.
 */
package com.easy.abroad.popup

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupProgressBinding
import com.easy.abroad.helper.DownloadManager2
import com.easy.abroad.model.CjyAppCard
import com.easy.abroad.utils.Md5Utils2
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import java.io.File

class ProgressPopup(
    context: Context,
    val title: String,
    val cjyAppCard: CjyAppCard
) : CenterPopupView(context) {

    private val binding: PopupProgressBinding by lazy { PopupProgressBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        startDownload()
    }

    fun startDownload() {
        binding.tvTitle.text = title
        // With no download URL nothing is enqueued, so the popup shows only its title.
        val downloadUrl = cjyAppCard.downloadUrl ?: return
        // The file name is the URL's last segment with its leading slash kept, so ".../a/app.apk"
        // gives cacheDir + "//app.apk".
        val task = DownloadManager2.DownloadTask(
            url = downloadUrl,
            outputPath = Utils.getApp().cacheDir.absolutePath + "/" + downloadUrl.substring(downloadUrl.lastIndexOf("/"), downloadUrl.length)
        )
        val taskListener = object : DownloadManager2.TaskListener {
            override fun onProgress2(task: DownloadManager2.DownloadTask, downloaded: Long, fileSize: Long) {
                // The ratio is taken in double precision before scaling, so 512 of 2048 bytes
                // gives 25.
                val progress: Int = (downloaded.toDouble() / fileSize * 100).toInt()
                // Posting with zero delay runs the text and bar updates on the thread that owns
                // the view, whatever thread reports progress.
                binding.progressBar.postDelayed({
                    binding.tvProgress.text = "${progress}%"
                    binding.progressBar.progress = progress
                }, 0)
            }

            override fun onCompleted2(task: DownloadManager2.DownloadTask) {
                dismiss()
                // The listener is removed under the same URL key the task was enqueued with.
                DownloadManager2.removeListener(cjyAppCard.downloadUrl, this)
                // MD5 hashing reads the whole file, so it runs on a background executor rather
                // than in the callback.
                BackgroundExecutor.scheduledExecutor().execute {
                    // 校验文件的md5是否一致
                    val fileMd5String: String? = Md5Utils2.md5OfFile(File(task.outputPath))
                    LogUtils.d(fileMd5String, cjyAppCard.apkFileMd5)
                    // TextUtils.equals treats two nulls as equal, so a missing card MD5 together
                    // with a null file hash still installs.
                    if (TextUtils.equals(fileMd5String, cjyAppCard.apkFileMd5)) {
                        AppUtils.installApp(task.outputPath)
                    } else {
                        FileUtils.delete(task.outputPath)
                        ToastUtils.showShort("下载失败，请重试。")
                    }
                }
            }

            override fun onError2(task: DownloadManager2.DownloadTask, e: Throwable) {
                ToastUtils.showShort("下载失败，请重试。")
                DownloadManager2.removeListener(cjyAppCard.downloadUrl, this)
                dismiss()
            }
        }
        DownloadManager2.enqueue(task, taskListener)
    }

    /**
     * A forced update turns off both outside-touch and back-press dismissal, so the popup stays
     * until the download ends.
     */
    fun showPopup(listener: FeedbackQrPopupListener? = null) {
        XPopup.Builder(context)
            .dismissOnTouchOutside(!cjyAppCard.isForceUpdate)
            .dismissOnBackPressed(!cjyAppCard.isForceUpdate)
            .setPopupCallback(listener)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_progress
    }
}
