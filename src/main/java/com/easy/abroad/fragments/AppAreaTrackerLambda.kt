/*
 * Fills a tracking map's area-name entry with the id of the country card captured at construction,
 * as text.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.CountryCard

private class AppAreaTrackerLambda(
    private val countryCard: CountryCard,
) : (MutableMap<String, String>, ThirdAppControllerFragment) -> Unit {
    override fun invoke(
        trackEventMap: MutableMap<String, String>,
        that: ThirdAppControllerFragment
    ) {
        trackEventMap["appAreaName"] = countryCard.id.toString()
    }
}
