/*
 * Wraps a downstream collector to rework each search bundle before passing it on. Bundles with
 * apps are tagged with the search key, and apps whose package names are in the config blacklist
 * are removed. A null bundle is passed on unchanged.
 */
package com.easy.abroad.account

import com.quatetix.gplayapi.data.models.SearchBundle
import com.easy.abroad.utils.getAppConfig
import com.easy.abroad.utils.ignoreEach
import kotlinx.coroutines.flow.FlowCollector

class SearchGooglePlayAppNextMapCollector(
    private val collector: FlowCollector<SearchBundle?>,
    private val searchKey: String
) : FlowCollector<SearchBundle?> {
    override suspend fun emit(value: SearchBundle?) {
        value?.appList?.ignoreEach { app ->
            app.displayName
        }
        val appGpSearchBlackData: List<String>? =
            getAppConfig().appGpSearchBlackData
        // An empty or missing app list leaves the bundle's query as it was.
        val isNotEmpty = value?.appList != null && value.appList!!.isNotEmpty()
        if (isNotEmpty) {
            value?.query = searchKey
        }
        // Drop blacklisted packages from the results
        if (appGpSearchBlackData != null) {
            value?.appList?.removeIf { app ->
                appGpSearchBlackData.contains(
                    app.packageName
                )
            }
        }
        collector.emit(value)
    }
}
