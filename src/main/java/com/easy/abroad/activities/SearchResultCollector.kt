/*
 * Consumes each emitted page of search results for SearchAppActivity: it hides the loading view,
 * sends an analytics event with the load time, and switches the activity between the result list,
 * district, recommendation and empty states. On a first page with no district match it may also
 * call searchGpWithInput. Results replace the adapter data on page 1 and are appended on later
 * pages, after which currentPage is updated. The load time depends on pendingRequestId being set
 * just before the flow is collected.
 */
package com.easy.abroad.activities

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.event.EventTracker
import com.easy.abroad.event.eventType
import com.easy.abroad.ktx.assignAppRanks
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.AppSearchEntity
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.provider.AppConfigCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SearchResultCollector(val activity: SearchAppActivity, val pageNo: Int, val searchKey: String, val scope: CoroutineScope, val label: String) : FlowCollector<AppSearchEntity?> {
    override suspend fun emit(res: AppSearchEntity?) {
        handleSearchResult(res)
    }

    private suspend fun handleSearchResult(res: AppSearchEntity?) {
        activity.showLoadingView(false)
        // A null emission still hides the loader, but it skips tracking and every UI update.
        val data = res ?: return
        activity.apply { reportPageExit() }
        // "1" when a first-page search for a non-empty key found nothing at all
        val isResp: String = if (pageNo == 1 && searchKey.isNotEmpty() && data.appList.isNullOrEmpty() && data.recommendList.isNullOrEmpty() && TextUtils.isEmpty(data.oneDistrictId) && TextUtils.isEmpty(data.twoDistrictId)) "1" else "0"
        scope.trackEventMap("A21011") {
            this["appSearchIsRespon"] = isResp
            this["appSearchKey"] = searchKey
            // Milliseconds since pendingRequestId; for example, a request stamped 1000 and
            // answered at 1350 reports "350".
            this["loadTime"] = (System.currentTimeMillis() - activity.pendingRequestId).toString()
        }
        if (pageNo == 1 && searchKey.isNotEmpty() && TextUtils.isEmpty(data.oneDistrictId) && TextUtils.isEmpty(data.twoDistrictId)) {
            activity.updateGpSearchStatus(0)
            // A null supportUserGpAccount counts as allowed; at least one Google account and an
            // enabled VPN are also required.
            if (AppConfigCache.cachedConfig.supportUserGpAccount != false && AccountManager2.getGoogleAccounts().isNotEmpty() && VirtualAppManager.isVpnEnabled()) {
                eventType = 2
                activity.searchGpWithInput()
            }
            EventTracker.trackSearchResult(EventTracker.getTypeOne(), activity.currentSearchText)
        }
        // On an empty first page, oneDistrictId wins over twoDistrictId, then recommendations, and
        // state 4 clears the adapter as well.
        if (data.appList.isNullOrEmpty() && pageNo == 1) {
            if (!TextUtils.isEmpty(data.oneDistrictId)) {
                activity.toggleUI(2, searchKey, data)
                activity.searchJob?.cancel()
            } else if (!TextUtils.isEmpty(data.twoDistrictId)) {
                activity.toggleUI(3, searchKey, data)
                activity.searchJob?.cancel()
            } else {
                if (!data.recommendList.isNullOrEmpty()) {
                    activity.toggleUI(1, searchKey, data)
                } else {
                    activity.toggleUI(4, searchKey, data)
                    activity.appListAdapter.data.clear()
                    activity.appListAdapter.notifyDataSetChanged()
                }
            }
        } else {
            // Reached when the list has items or on any later page; a later page with a null list
            // only updates currentPage.
            activity.toggleUI(0, searchKey, data)
            data.appList?.let { list: List<BasicAppInfoCard> ->
                list.forEach { card: BasicAppInfoCard ->
                    LogUtils.i("SearchAppActivity:  getAppListAndClassifyBySearchKey(): collect: name=" + card.name + ", displayAppHint=" + card.displayAppHint + ", appPromptMessage=" + card.appPromptMessage)
                }
                activity.appListAdapter.channel = label
                if (pageNo == 1) {
                    activity.appListAdapter.setNewData(assignAppRanks(list))
                    activity.binding.recyclerAppList.scrollToPosition(0)
                    // Load-more stays on only when the first page holds at least 20 items; for
                    // example, 19 items turns it off.
                    activity.binding.smartRefresh.setEnableLoadMore(list.size >= 20)
                } else {
                    activity.appListAdapter.addData(assignAppRanks(list))
                }
            }
            activity.currentPage = pageNo
        }
    }
}
