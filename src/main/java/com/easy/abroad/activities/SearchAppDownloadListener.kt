/*
 * Sends download status changes into the given search adapter through DownloadStatusUpdater,
 * passing false as its second argument.
 */
package com.easy.abroad.activities

import com.easy.abroad.adapters.SearchAssociationMultipleItemQuickAdapter
import com.easy.abroad.download.DownloadState
import com.easy.abroad.download.DownloadStatusUpdater

class SearchAppDownloadListener(adapter: SearchAssociationMultipleItemQuickAdapter) : DownloadStatusUpdater(adapter, false) {
    /**
     * Only delegates, so finished downloads are handled exactly as the superclass does.
     */
    override fun onFinished(state: DownloadState, pkgName: String, msg: String) {
        super.onFinished(state, pkgName, msg)
    }
}
