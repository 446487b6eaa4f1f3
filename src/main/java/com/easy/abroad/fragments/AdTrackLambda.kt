/*
 * Copies a discovery ad's name, click URL and click type, plus a click id, into an analytics map
 * under adsName, url, serviceType and clickId. Any null value leaves its key untouched. The
 * HomeFragment argument is never read.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.response.DiscoveryAdBean

internal class AdTrackLambda(
    private val bean: DiscoveryAdBean,
    private val clickId: String?
) : Function2<MutableMap<String, String>, HomeFragment, Unit> {
    fun trackAdDetails(trackEventMap: MutableMap<String, String>, it: HomeFragment) {
        bean.name?.let {
            trackEventMap["adsName"] = it
        }
        bean.clickAction?.url?.let {
            trackEventMap["url"] = it
        }
        bean.clickAction?.type?.let {
            trackEventMap["serviceType"] = it
        }
        clickId?.let {
            trackEventMap["clickId"] = it
        }
    }

    override fun invoke(p1: MutableMap<String, String>, p2: HomeFragment) {
        trackAdDetails(p1, p2)
    }
}
