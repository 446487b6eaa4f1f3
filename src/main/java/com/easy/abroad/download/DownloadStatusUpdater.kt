/*
 * Mirrors download events into an adapter's app rows. onProgress throttles reports, tracks active
 * packages in a map and copies status and progress into every matching row. onFinished updates the
 * row for one package and stops tracking it on ending states. Both methods read status back from
 * DownloadQueueManager.
 */
package com.easy.abroad.download

import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.adapters.SearchAssociationMultipleItemQuickAdapter
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.SeachAssociationBean
import com.easy.abroad.utils.findSearchCardByPackage
import java.util.concurrent.ConcurrentHashMap

open class DownloadStatusUpdater(
    private val adapter: BaseQuickAdapter<SeachAssociationBean, *>,
    private val usePayloads: Boolean
) : DownloadListener {
    /**
     * Shared by all packages, so the 800 ms throttle applies to all of them together.
     */
    private var lastUpdateTime = 0L //防抖限流时间
    /**
     * A key marks a package as tracked; the map's size also ends the row scan in onProgress.
     */
    private val progressByPackage = ConcurrentHashMap<String, Int>()

    override fun onProgress(pkgName: String, progress: Int) {
        val now = System.currentTimeMillis()
        // A report passes if its package is new, if it reports 100, or if it comes 800 ms after
        // the last accepted report. With one accepted at 1000, a report at 1500 is dropped and one
        // at 1800 passes.
        if (!progressByPackage.containsKey(pkgName)||
            progress == 100 || now - lastUpdateTime >= 800) {
            // A new package is stored as 0; the reported value is kept only from its next accepted
            // report on.
            progressByPackage[pkgName] = if (progressByPackage.containsKey(pkgName)) progress else 0
            lastUpdateTime = now
            (adapter as? SearchAssociationMultipleItemQuickAdapter)?.refreshDownloadState(DownloadState.DOWNLOADING,pkgName,progress,3)
            var matchedCount = 0
            adapter.data.forEachIndexed { i, item ->
                item?.app?.let { app ->
                    if (progressByPackage.containsKey(app.packageName)) {
                        matchedCount++
                        // 同步状态
                        app.appStatus = DownloadQueueManager.getStatus(app.packageName).first
                        // Progress never goes backwards: a stored 0 with the row at 55 keeps 55.
                        app.progress =  (progressByPackage[app.packageName]?:0).coerceAtLeast(app.progress)
                        if (adapter is SearchAssociationMultipleItemQuickAdapter) {
                            adapter.refreshDownloadState(DownloadState.DOWNLOADING,app.packageName,app.progress,
                                app.itemType,i,app)
                        } else {
                            if (usePayloads) adapter.notifyItemChanged(i, app) else adapter.notifyItemChanged(i)
                        }
                    }
                    // Once as many rows have matched as packages are tracked, this return leaves
                    // onProgress itself, because forEachIndexed and let are inline.
                    if (matchedCount == progressByPackage.size) return
                }
            }
        }
    }

    override fun onFinished(state: DownloadState, pkgName: String, msg: String) {
        if (state != DownloadState.DOWNLOADING) {
            val result = findSearchCardByPackage(pkgName,adapter.data)
            if (result != null) {
                if (state == DownloadState.DOWNLOAD_ERR || state == DownloadState.INSTALL_ERR
                    ||state == DownloadState.COMPLETE||state == DownloadState.CANCEL_DOWNLOAD) {
                    // A download error keeps the queue's recorded progress. Complete, install
                    // error and cancel reset it to 0, and other states keep the row's value.
                    if (state == DownloadState.DOWNLOAD_ERR) {
                        result.first?.app?.progress = DownloadQueueManager.getStatus(pkgName).second
                    } else {
                        result.first?.app?.progress = 0
                    }
                }
                // 同步状态
                result.first?.app?.appStatus = DownloadQueueManager.getStatus(pkgName).first
                if (adapter is SearchAssociationMultipleItemQuickAdapter) {
                    adapter.refreshDownloadState(state,pkgName,result.first?.app?.progress?:0,
                        result.first.itemType,result.second,result.first?.app)
                }else{
                    adapter.notifyItemChanged(result.second)
                }
            }
        }
        // This runs even when no row matched. COMPLETE leaves its entry, so a later report for
        // that package skips the first-report zeroing.
        when (state) {
            DownloadState.DOWNLOAD_ERR -> {
                progressByPackage.remove(pkgName)
            }

            DownloadState.INSTALLING -> {
                progressByPackage.remove(pkgName)
            }

            DownloadState.INSTALL_ERR -> {
                progressByPackage.remove(pkgName)
            }
            DownloadState.CANCEL_DOWNLOAD -> {
                progressByPackage.remove(pkgName)
            }
            DownloadState.STOP_DOWNLOAD -> {
                progressByPackage.remove(pkgName)
            }
            else -> {}
        }
    }
}
