/*
 * Keeps the buttons of app cards, grouped in sections of an AppCategoryAppZoneAdapter, in step
 * with download events. onProgress throttles events, records the accepted progress per package in
 * progressMap, finds the card through findCard and asks the adapter to redraw that one child item.
 * onFinished restores or resets the card's progress and status for ending states, then drops the
 * package from progressMap for the states that end a download. A package counts as downloading
 * only while it has an entry in progressMap.
 */
package com.easy.abroad.download

import android.text.TextUtils
import com.easy.abroad.adapters.app.AppCategoryAppZoneAdapter
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppCategoryAppZone
import com.easy.abroad.model.BasicAppInfoCard
import java.util.concurrent.ConcurrentHashMap

/**
 * 分类应用下载进度监听器实现
 */
open class CategoryProgressListener(private val adapter: AppCategoryAppZoneAdapter, private val useItemPayload: Boolean) : DownloadListener {
    private var progressMap: ConcurrentHashMap<String, Int> = ConcurrentHashMap<String, Int>()
    /**
     * One timestamp is shared by all packages, so an accepted event for one package also delays
     * events for the others.
     */
    private var lastUpdateTime: Long = 0
    override fun onProgress(packageName: String, progress: Int) {
        // 使用时间戳判断，避免频繁更新，间隔 800 毫秒
        val currentTime = System.currentTimeMillis()
        // Drops the event when the package is already known, progress is not 100 and under 800 ms
        // passed since the last accepted event of any package; e.g. last accepted at t=1000, a
        // report of 40 at t=1500 is dropped, while 100 at t=1500 or any first event passes.
        if (progressMap.containsKey(packageName) && progress != 100 && currentTime - lastUpdateTime < 800L) {
            return
        }
        // The first accepted event of a package stores 0, not the reported value, e.g. a first
        // report of 35 is kept as 0.
        val currentProgress = if (!progressMap.containsKey(packageName)) 0 else progress
        progressMap[packageName] = currentProgress
        lastUpdateTime = currentTime
        // 遍历卡片列表可见项更新卡片的按钮状态
        val cardAndState: Triple<BasicAppInfoCard, Int, Int>? = findCard(packageName, adapter.data)
        if (cardAndState != null) {
            val card = cardAndState.first
            if (progressMap.containsKey(card.packageName)) {
                // 更新模型中安装或下载的状态
                val appStatus = DownloadQueueManager.getStatus(packageName).first
                card.appStatus = appStatus.toInt()
                val currentProgress = progressMap[card.packageName] ?: 0
                // Card progress never goes down here: a card showing 50 that receives a stored 0
                // stays at 50.
                card.progress = if (card.progress > currentProgress) card.progress else currentProgress
                adapter.refreshItemProgress(cardAndState.second, cardAndState.third, card)
            }
        }
        if (progressMap.size == 0) {
            return
        }
    }

    override fun onFinished(state: DownloadState, packageName: String, msg: String) {
        if (state != DownloadState.DOWNLOADING) {
            val cardAndState: Triple<BasicAppInfoCard, Int, Int>? = findCard(packageName, adapter.data)
            if (cardAndState != null) {
                // 若是下载则需要恢复已下载的进度
                if (state == DownloadState.DOWNLOAD_ERR ||
                        state == DownloadState.INSTALL_ERR ||
                        state == DownloadState.COMPLETE ||
                        state == DownloadState.CANCEL_DOWNLOAD
                ) {
                    // Only DOWNLOAD_ERR restores the saved progress from the queue status; the
                    // other three listed states set it to 0.
                    if (state == DownloadState.DOWNLOAD_ERR) {
                        //下载错误恢复的进度需要正确
                        val status = DownloadQueueManager.getStatus(packageName).second
                        cardAndState.first.progress = status.toInt()
                    } else {
                        // 下载完成重置
                        cardAndState.first.progress = 0
                    }
                }
                // 更新模型中安装或下载的状态
                cardAndState.first.appStatus = DownloadQueueManager.getStatus(packageName).first.toInt()
                adapter.refreshItemProgress(cardAndState.second, cardAndState.third, cardAndState.first)
            }
        }
        when (state) {
            // COMPLETE and WAIT keep the entry, so later progress events for that package are
            // still throttled as a known package.
            DownloadState.DOWNLOAD_ERR, DownloadState.INSTALLING, DownloadState.INSTALL_ERR, DownloadState.CANCEL_DOWNLOAD, DownloadState.STOP_DOWNLOAD -> progressMap.remove(packageName)
            else -> {}
        }
    }

    /**
     * Scans sections in order and returns the first card with a matching package as (card, section
     * index, index within section), or null when none matches.
     */
    fun findCard(packageName: String, data: List<BasicAppCategoryAppZone>): Triple<BasicAppInfoCard, Int, Int>? {
        data.forEachIndexed { parentPosition, model ->
            model.list.forEachIndexed { childPosition, item ->
                if (TextUtils.equals(item.packageName, packageName)) {
                    return Triple(item, parentPosition, childPosition)
                }
            }
        }
        return null
    }
}
