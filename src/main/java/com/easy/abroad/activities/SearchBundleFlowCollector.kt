/*
 * Handles each Play search result emitted to it, doing nothing once the activity's search job is
 * cancelled. A null bundle sets mode 3, and an empty app list sets mode 4. A non-empty result goes
 * to the activity unless the mode is already 2 or 3. Each outcome is logged through trackSearch on
 * the search key, and non-null bundles also log an Analytics event that carries the account email.
 */
package com.easy.abroad.activities

import com.quatetix.gplayapi.data.models.SearchBundle
import com.easy.abroad.account.providers.AuthProvider
import com.easy.abroad.event.trackSearch
import com.easy.abroad.ktx.Analytics
import kotlinx.coroutines.flow.FlowCollector

class SearchBundleFlowCollector(
    private val activity: SearchAppActivity,
    private val searchKey: String
) : FlowCollector<SearchBundle?> {
    override suspend fun emit(value: SearchBundle?) {
        handleBundle(value)
    }

    private suspend fun handleBundle(bundle: SearchBundle?) {
        val searchJob = activity.gpSearchJob
        // A null job does not count as cancelled, so bundles are still handled when no job was
        // stored.
        if (searchJob?.isCancelled == true) {
            return
        }

        if (bundle == null) {
            // Status 3: Play search not reachable
            activity.updateGpSearchStatus(3)
            searchKey.trackSearch(
                "0",
                "2"
            )
            return
        }

        val userGmail = AuthProvider.with().getAuthData().email

        if (bundle.appList.isEmpty()) {
            Analytics.trackEventMap(
                searchKey,
                "A21025",
                EmptyResultTrackParams(
                    searchKey,
                    userGmail
                )
            )
            searchKey.trackSearch(
                "1",
                "0"
            )
            // Status 4: search returned no apps
            activity.updateGpSearchStatus(4)
        } else {
            Analytics.trackEventMap(
                searchKey,
                "A21021",
                SearchResultTrackParams(
                    searchKey,
                    userGmail
                )
            )

            // A non-empty result that arrives while the mode is 2 or 3 is logged but never shown.
            // Mode 2 hides the banner, and the stored keyword stays unchanged.
            if (activity.gpSearchStatus == 3 || activity.gpSearchStatus == 2) {
                activity.updateGpSearchStatus(2)
                return
            }

            activity.gpSearchKeyword = searchKey
            searchKey.trackSearch(
                "1",
                "1"
            )
            activity.handleGpSearchResult(bundle)
        }
    }
}
