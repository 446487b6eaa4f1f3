/*
 * Wraps a search flow so that each collection sends its bundles through
 * SearchGooglePlayAppNextMapCollector with this search key.
 */
package com.easy.abroad.account

import com.quatetix.gplayapi.data.models.SearchBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchGooglePlayAppNextMapFlow(
    private val flow: Flow<SearchBundle?>,
    private val searchKey: String
) : Flow<SearchBundle?> {
    override suspend fun collect(collector: FlowCollector<SearchBundle?>) {
        flow.collect(SearchGooglePlayAppNextMapCollector(collector, searchKey))
    }
}
