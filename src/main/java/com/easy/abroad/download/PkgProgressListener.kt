/*
 * Keeps the download buttons of a flat BaseQuickAdapter list of app cards in step with download
 * events, using the same 800 ms throttle and progressMap scheme. onProgress walks the adapter data
 * and refreshes every card whose package is in progressMap, choosing the refresh path by adapter
 * type: MultipleItemQuickAdapter and AppTabListAdapter get their own state methods, any other
 * adapter gets notifyItemChanged. onFinished locates the card through findCardByPackageAny,
 * restores or resets its progress and status, refreshes it the same type-dependent way, and
 * removes packages whose download ended from progressMap.
 */
package com.easy.abroad.download

import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.adapters.AppTabListAdapter
import com.easy.abroad.adapters.MultipleItemQuickAdapter
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.findCardByPackageAny
import java.util.concurrent.ConcurrentHashMap

/**
 * 应用下载进度监听器实现
 */
open class PkgProgressListener(private val adapter: BaseQuickAdapter<BasicAppInfoCard, *>, private val useItemPayload: Boolean) : DownloadListener {
    private var progressMap: ConcurrentHashMap<String, Int> = ConcurrentHashMap<String, Int>()
    private var lastUpdateTime: Long = 0

    override fun onProgress(packageName: String, progress: Int) {
        // 使用时间戳判断，避免频繁更新，间隔 800 毫秒
        val currentTime = System.currentTimeMillis()
        // A known package below 100 with less than 800 ms since the last accepted event of any
        // package is skipped.
        if (progressMap.containsKey(packageName) && progress != 100 && currentTime - lastUpdateTime < 800L) {
            return
        }

        // A package's first accepted event is stored as 0, whatever progress was reported.
        progressMap[packageName] = if (!progressMap.containsKey(packageName)) 0 else progress
        lastUpdateTime = currentTime

        // 1. 优先处理主应用区更新
        if (adapter is MultipleItemQuickAdapter) {
            // Before the card loop, passes the raw reported progress with the fixed type 3 and no
            // position.
            adapter.onDownloadStateChanged(DownloadState.DOWNLOADING, packageName, progress, 3)
        }

        // 2. 遍历卡片列表可见项更新卡片的按钮状态
        var updatedCount = 0
        // On each accepted event every card whose package is in progressMap is refreshed, not only
        // the card of the reporting package.
        adapter.data.forEachIndexed { index, card ->
            //当前正在下载
            if (progressMap.containsKey(card.packageName)) {
                updatedCount++
                // 更新模型中安装或下载的状态
                val appStatus = DownloadQueueManager.getStatus(card.packageName).first
                card.appStatus = appStatus.toInt()

                val currentProgress = progressMap[card.packageName] ?: 0
                card.progress = if (card.progress > currentProgress) card.progress else currentProgress

                if (adapter is MultipleItemQuickAdapter) {
                    // Passes the reporting event's package name and raw progress together with
                    // this card's type, index and card.
                    adapter.onDownloadStateChanged(DownloadState.DOWNLOADING, packageName, progress, card.itemType, index, card)
                } else if (adapter is AppTabListAdapter) {
                    adapter.refreshItemStatus(DownloadState.DOWNLOADING, packageName, progress, card.itemType, index, card)
                } else {
                    // With useItemPayload the card goes along as the change payload, so the
                    // adapter can bind only the changed part instead of the whole item.
                    if (useItemPayload) {
                        adapter.notifyItemChanged(index, card)
                    } else {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            //已经更新完当前正在下载的所有item
            if (updatedCount == progressMap.size) {
                // Non-local return that ends onProgress once as many cards were refreshed as
                // progressMap has entries; e.g. with two downloads at indexes 1 and 4 the walk
                // stops at 4. If a package in the map has no card, the loop runs to the end.
                return
            }
        }
    }

    override fun onFinished(state: DownloadState, packageName: String, msg: String) {
        if (state != DownloadState.DOWNLOADING) {
            val cardAndState = findCardByPackageAny(packageName, adapter.data)
            if (cardAndState != null) {
                // 若是下载则需要恢复已下载的进度
                if (state == DownloadState.DOWNLOAD_ERR ||
                        state == DownloadState.INSTALL_ERR ||
                        state == DownloadState.COMPLETE ||
                        state == DownloadState.CANCEL_DOWNLOAD
                ) {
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
                val appStatus = DownloadQueueManager.getStatus(packageName).first
                cardAndState.first.appStatus = appStatus.toInt()
                if (adapter is MultipleItemQuickAdapter) {
                    adapter.onDownloadStateChanged(state, packageName, cardAndState.first.progress, cardAndState.first.itemType, cardAndState.second, cardAndState.first)
                } else if (adapter is AppTabListAdapter) {
                    adapter.refreshItemStatus(state, packageName, cardAndState.first.progress, cardAndState.first.itemType, cardAndState.second, cardAndState.first)
                } else {
                    // 否则使用改卡片的 Adapter
                    adapter.notifyItemChanged(cardAndState.second)
                }
            }
            // MultipleItemQuickAdapter：额外刷新该包的下载状态
            if (adapter is MultipleItemQuickAdapter) {
                // Also refreshes through the fixed type 3, with the queue's saved progress clamped
                // so a negative value becomes 0.
                adapter.onDownloadStateChanged(state, packageName, DownloadQueueManager.getStatus(packageName).second.toInt().coerceAtLeast(0), 3)
            }
        }
        when (state) {
            // After removal, the next onProgress for the package is treated as a first event and
            // recorded as 0.
            DownloadState.DOWNLOAD_ERR, DownloadState.INSTALLING, DownloadState.INSTALL_ERR, DownloadState.CANCEL_DOWNLOAD, DownloadState.STOP_DOWNLOAD -> progressMap.remove(packageName)
            else -> {}
        }
    }
}
