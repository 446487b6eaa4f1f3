/*
 * Handles an uncaught exception in an update coroutine. It prints the stack, tracks A22120 with a
 * position-8 text holding the message and stack trace, and tracks A61002 with the throwable. Then
 * it reports the task's package as failed to the queue.
 */
package com.easy.abroad.manager

import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadManager2
import com.easy.abroad.ktx.Analytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

private class UpdateExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val task: DownloadManager2.DownloadTask
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        throwable.printStackTrace()
        val msg = throwable.message
        val stack = throwable.stackTraceToString()
        // Position 8 distinguishes these reports from DownloadExceptionHandler's position 6.
        val msg2 = "position = ${"8"}\n" +
            "Throwable msg = $msg\n" +
            "throwable.printStackTrace() = $stack"
        Analytics.trackEventWithBlock(DownloadQueueManager, "A22120", InstallErrorTrackLambda(task, msg2))
        Analytics.trackEventWithBlock(DownloadQueueManager, "A61002", DownloadFailTrackLambda(task, throwable))
        // Failure is announced only after both events are tracked; a task that is not an
        // AppDownloadTask throws at this cast.
        DownloadQueueManager.notifyDownloadFailed((task as AppDownloadTask).card.packageName, throwable.message ?: "")
    }
}
