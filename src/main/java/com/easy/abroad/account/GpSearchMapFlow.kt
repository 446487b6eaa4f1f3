/*
 * Wraps a search flow so that each collection passes its bundles through GpSearchMapCollector with
 * the given key, which applies query tagging and blacklist filtering.
 */
package com.easy.abroad.account

import com.quatetix.gplayapi.data.models.SearchBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GpSearchMapFlow(
    private val flow: Flow<SearchBundle?>,
    private val searchKey: String
) : Flow<SearchBundle?> {
    override suspend fun collect(collector: FlowCollector<SearchBundle?>) {
        flow.collect(GpSearchMapCollector(collector, searchKey))
    }
}
