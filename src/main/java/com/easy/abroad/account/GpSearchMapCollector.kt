/*
 * Post-processes each search bundle before passing it downstream. It tags non-empty results with
 * the search key, runs ignoreEach over the apps' display names, and removes apps whose package
 * names appear in the configured blacklist.
 */
package com.easy.abroad.account

import com.quatetix.gplayapi.data.models.SearchBundle
import com.easy.abroad.utils.getAppConfig
import com.easy.abroad.utils.ignoreEach
import kotlinx.coroutines.flow.FlowCollector

class GpSearchMapCollector(
    private val collector: FlowCollector<SearchBundle?>,
    private val searchKey: String
) : FlowCollector<SearchBundle?> {
    override suspend fun emit(value: SearchBundle?) {
        // The config is read on every emit, so a blacklist change applies from the next bundle.
        val appGpSearchBlackData = getAppConfig().appGpSearchBlackData
        if (value?.appList.isNullOrEmpty().not()) {
            value?.query = searchKey
        }
        value?.appList?.ignoreEach {
            it.displayName
        }
        // Drop apps whose package name is on the configured blacklist
        if (appGpSearchBlackData != null && value != null) {
            value.appList?.removeIf {
                appGpSearchBlackData.contains(it.packageName)
            }
        }
        collector.emit(value)
    }
}
