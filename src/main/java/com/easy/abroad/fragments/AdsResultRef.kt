/*
 * Callable wrapper that hands a discovery ad result, null included, straight to the fragment's
 * showDiscoveryAd.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.response.DiscoveryAdBean

internal class AdsResultRef(
    private val receiver: HomeFragment
) : Function1<DiscoveryAdBean?, Unit> {
    fun handleAdsResult2(bean: DiscoveryAdBean?) {
        receiver.showDiscoveryAd(bean)
    }

    override fun invoke(p1: DiscoveryAdBean?) {
        handleAdsResult2(p1)
    }
}
