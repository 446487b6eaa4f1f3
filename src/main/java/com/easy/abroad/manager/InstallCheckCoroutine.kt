/*
 * Decides how a finished download is installed by looking at its output directory. A plain
 * download is passed on the main thread to DownloadQueueManager.onApkDownloaded. A bundle must
 * hold a folder named after the card's package name, or an A22120 event is tracked and the failure
 * is reported. Each bundle folder then becomes a new AppDownloadTask. A folder with several files
 * goes to onApkDownloaded, and a folder with one file goes to dispatchTask.
 */
package com.easy.abroad.manager

import com.blankj.utilcode.util.FileUtils
import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadManager2
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.ktx.truncate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.installCheck(task: DownloadManager2.DownloadTask) {
    // The output path must be listable: a null listing throws here.
    val files2 = FileUtils.listFilesInDir(task.outputPath)!!
    // An empty listing also counts as a bundle because all is true on an empty list, so it ends at
    // the package-name check below as a wrong package.
    val isZip = files2.all { FileUtils.isDir(it) }
    // If any entry fails the FileUtils.isDir check, the whole task is forwarded unchanged and no bundle
    // handling happens.
    if (!isZip) {
        withContext(Dispatchers.Main) {
            DownloadQueueManager.onApkDownloaded(task as AppDownloadTask)
        }
        return
    }

    // From here the task must be an AppDownloadTask, and the cast throws otherwise.
    val appCard = (task as AppDownloadTask).card
    val isRightPkg = files2.any {
        FileUtils.getFileName(it.absolutePath) == appCard.packageName
    }
    if (!isRightPkg) {// 没有与应用包名同名的文件，视为错误的安装包
        trackEventMap("A22120") {
            this["appVersion"] = appCard.versionName ?: ""
            this["url"] = task.url ?: ""
            this["pkgName"] = appCard.packageName ?: ""
            this["exceptionData"] = "错误的安装包"
        }
        DownloadQueueManager.notifyDownloadFailed(appCard.packageName, "错误的安装包")
        return
    }
    // Each entry becomes its own task named by FileUtils.getFileName. An empty entry stops the loop, but entries
    // already forwarded are not undone.
    files2.forEach {
        val packageName = FileUtils.getFileName(it.absolutePath)
        val subFiles = FileUtils.listFilesInDir(it.path)
        if (subFiles.isEmpty()) {
            //error
            val position = 8
            val msg = "捆绑安装包内文件夹为空"
            val info = "position = $position\n" +
                    "Throwable msg = $msg\n" +
                    "throwable.printStackTrace() = "

            trackEventMap("A22120") {
                this["appVersion"] = appCard.versionName ?: ""
                this["url"] = task.url ?: ""
                this["pkgName"] = appCard.packageName ?: ""
                this["exceptionData"] = truncate(info, 2048).toString()
            }

            DownloadQueueManager.notifyDownloadFailed(appCard.packageName, msg)
            return
        }
        if (subFiles.size > 1) {
            // Each new task copies the original card, changes only the package name and keeps the
            // original download page.
            val targetApp = appCard.copy(
                packageName = packageName!!
            )
            withContext(Dispatchers.Main) {
                // The right-hand task.downloadPage still means the outer task, because the new
                // local is not in scope inside its own initializer.
                val task = AppDownloadTask(targetApp, mDownloadPage = task.downloadPage)
                task.outputPath = it.absolutePath
                DownloadQueueManager.onApkDownloaded(task)
            }
        } else {
            val targetApp = appCard.copy(
                packageName = packageName!!
            )
            withContext(Dispatchers.Main) {
                val task = AppDownloadTask(targetApp, mDownloadPage = task.downloadPage)
                task.outputPath = subFiles[0].path
                DownloadQueueManager.dispatchTask(task)
            }
        }

    }
}
