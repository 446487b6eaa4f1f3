/*
 * Receives the downloads found for a card's fetch group and decides whether to start, resume or
 * restart them. An empty result enqueues the card's requests fresh. Otherwise the group of the
 * first request is resumed. If the resume returns nothing or fails, that group is deleted and the
 * requests are enqueued again. A resume that does return downloads pushes the first one's progress
 * to DownloadQueueManager.
 */
package com.easy.abroad.manager

import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.account.downloader.DownloadManager
import com.easy.abroad.model.BasicAppInfoCard
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2core.Func

class GroupResumeCallback(private val card: BasicAppInfoCard) : Func<List<Download>> {

    companion object {
        private fun onResumedDownloads(
            card: BasicAppInfoCard,
            resumedDownloads: List<Download>
        ) {
            if (resumedDownloads.isNullOrEmpty()) {
                // card.request must be non-null and non-empty, or the !! and [0] throw.
                DownloadManager.fetch.deleteGroup(card.request!![0].groupId)
                DownloadManager.fetch.enqueue(card.request!!, ::onRetryEnqueueDone)
                return
            }
            resumedDownloads?.firstOrNull()?.let {
                // Negative progress is clamped to 0 before it is reported.
                val coerceAtLeast = it.progress.coerceAtLeast(0)
                LogUtils.e("it.request.id ${it.id} ${it.progress}")
                DownloadQueueManager.updateProgress(card.packageName, coerceAtLeast)
            }
        }

        private fun onResumeError(
            card: BasicAppInfoCard,
            error: Error,
        ) {
            DownloadManager.fetch.deleteGroup(card.request!![0].groupId)
            DownloadManager.fetch.enqueue(card.request!!, ::onErrorEnqueueDone)
            LogUtils.e(error)
        }

        private fun onErrorEnqueueDone(it: List<*>) {

        }

        private fun onRetryEnqueueDone(it: List<*>) {

        }

        private fun onEnqueueDone(it: List<*>) {

        }


    }

    override fun call(result: List<Download>) {
        if (result.isNullOrEmpty()) {
            DownloadManager.fetch.enqueue(card.request!!, ::onEnqueueDone)
            return
        }

        DownloadManager.fetch.resumeGroup(
            card.request!![0].groupId, {
                onResumedDownloads(card, it)
            }, {
                onResumeError(card, it)
            })
    }
}
