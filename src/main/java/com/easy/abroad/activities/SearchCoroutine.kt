package com.easy.abroad.activities

import android.view.View
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchCoroutine(pageNo: Int, activity: SearchAppActivity, searchKey: String, label: String) {
    // A first page starts a new search: drop the running job and hide the suggestions
    if (pageNo == 1) {
        activity.searchJob?.cancel()
        activity.binding.recyclerTips.setVisibility(View.GONE)
        activity.updateGpSearchStatus(2)
        activity.showLoadingView(true)
    }
    // The collector subtracts this from the current time to report loadTime.
    activity.pendingRequestId = System.currentTimeMillis()
    // Suspends until the flow completes; each emission goes through SearchResultCollector.
    activity.searchViewModel
            .searchApps(searchKey, pageNo)
            .collect(SearchResultCollector(activity, pageNo, searchKey, this, label))
}
