/*
 * Handles an uncaught exception in a download coroutine. It prints the stack, tracks A22120 with a
 * position-6 text holding the message and stack trace, and tracks A61002 with the throwable
 * itself. Only then does it report the task's package as failed to the queue.
 */
package com.easy.abroad.manager

import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadManager2
import com.easy.abroad.ktx.Analytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

private class DownloadExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val task: DownloadManager2.DownloadTask
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        throwable.printStackTrace()
        val msg = throwable.message
        val stack = throwable.stackTraceToString()
        // The full text is passed on; ExceptionEventFiller runs it through truncate with a limit
        // of 2048.
        val msg2 = "position = ${"6"}\n" +
            "Throwable msg = $msg\n" +
            "throwable.printStackTrace() = $stack"
        Analytics.trackEventWithBlock(DownloadQueueManager, "A22120", ExceptionEventFiller(task, msg2)::fillExceptionEvent)
        Analytics.trackEventWithBlock(DownloadQueueManager, "A61002", ThrowableEventFiller(task, throwable)::fillThrowableEvent)
        // The task must be an AppDownloadTask, or this cast throws and the failure notification is
        // skipped.
        DownloadQueueManager.notifyDownloadFailed((task as AppDownloadTask).card.packageName, throwable.message ?: "")
    }
}
