/*
 * Search screen download listener that keeps all of the base listener's handling and adds an
 * analytics event when a download finishes as complete.
 */
package com.easy.abroad.activities

import com.easy.abroad.adapters.MultipleItemQuickAdapter
import com.easy.abroad.download.DownloadState
import com.easy.abroad.download.PkgProgressListener
import com.easy.abroad.ktx.Analytics

internal class SearchPkgProgressListener(
    private val activity: SearchAppActivity,
    adapter: MultipleItemQuickAdapter,
) : PkgProgressListener(adapter, false) {
    override fun onFinished(
        state: DownloadState,
        pkgName: String,
        msg: String,
    ) {
        // The base handling runs first for every state, so the extra tracking below cannot skip
        // it.
        super.onFinished(state, pkgName, msg)
        // Tracking needs both conditions; a completion before the activity reports its data
        // loaded, or any other state, sends nothing.
        if (activity.isDataLoaded && state == DownloadState.COMPLETE) {
            Analytics.trackEventMap(this, "A24020") {
                this["installAppEntrance"] = "2"
                this["pkgName"] = pkgName
            }
        }
    }
}
