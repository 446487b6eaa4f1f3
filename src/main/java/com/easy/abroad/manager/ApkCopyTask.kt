/*
 * Unzips a downloaded archive into a sibling directory named after the app's package. The archive
 * is deleted whether or not the unzip succeeds. On success, the task is pointed at the new
 * directory and handed back to the queue on the main thread.
 */
package com.easy.abroad.manager

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ZipUtils
import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadManager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun apkCopyTask(task: DownloadManager2.DownloadTask) {
    // outputPath must contain a slash: for example, "/d/app.zip" gives dirPath "/d" and the target
    // "/d/<packageName>".
    val endIndex = task.outputPath.lastIndexOf("/")
    val dirPath = task.outputPath.substring(0, endIndex)
    val outputPath = dirPath + "/" + (task as AppDownloadTask).card.packageName
    try {
        FileUtils.delete(outputPath)
        LogUtils.e(System.currentTimeMillis(), task.outputPath, outputPath)
        ZipUtils.unzipFile(task.outputPath, outputPath)
    } finally {
        FileUtils.delete(task.outputPath)
    }
    // Reached only when the unzip succeeds; if it throws, the error propagates after the archive
    // is deleted, and the task is neither retargeted nor dispatched.
    task.outputPath = outputPath
    withContext(Dispatchers.Main) {
        DownloadQueueManager.dispatchTask(task)
    }
}
