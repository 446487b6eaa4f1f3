package com.easy.abroad.manager

import com.blankj.utilcode.util.c0
import com.blankj.utilcode.util.k0
import com.blankj.utilcode.util.u1
import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadManager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun apkCopyTask(task: DownloadManager2.DownloadTask) {
    // Without a "/" in outputPath, lastIndexOf gives -1 and substring throws.
    val endIndex = task.outputPath.lastIndexOf("/")
    val dirPath = task.outputPath.substring(0, endIndex)
    val outputPath = dirPath + (task as AppDownloadTask).card.packageName
    try {
        c0.p(outputPath)
        k0.o(System.currentTimeMillis(), task.outputPath, outputPath)
        u1.g(task.outputPath, outputPath)
    } finally {
        c0.p(task.outputPath)
    }
    // Reached only if the copy block completes without throwing.
    task.outputPath = outputPath
    // Dispatch runs on the main thread.
    withContext(Dispatchers.Main) {
        DownloadQueueManager.forwardDispatch(task)
    }
}
