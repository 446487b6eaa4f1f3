/*
 * Passes each emitted bundle, null included, to the activity's result handler. Emissions that
 * arrive after the mode has left 1 are dropped, so a late result never replaces an error or hidden
 * banner.
 */
package com.easy.abroad.activities

import com.quatetix.gplayapi.data.models.SearchBundle
import kotlinx.coroutines.flow.FlowCollector

class SearchBundleCollector(
    private val activity: SearchAppActivity
) : FlowCollector<SearchBundle?> {

    override suspend fun emit(value: SearchBundle?) {
        handleBundle(value)
    }

    private suspend fun handleBundle(it: SearchBundle?) {
        // Results are only handled while the search mode is 1 (searching)
        if (activity.gpSearchStatus != 1) {
            return
        }

        activity.handleGpSearchResult(it)
    }
}
