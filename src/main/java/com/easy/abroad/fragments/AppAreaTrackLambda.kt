/*
 * Writes the area name captured at construction into an analytics map under appAreaName; the
 * fragment argument is unused.
 */
package com.easy.abroad.fragments

internal class AppAreaTrackLambda(
    private val appArea: String
) : Function2<MutableMap<String, String>, HomeFragment, Unit> {
    fun trackAppArea(trackEventMap: MutableMap<String, String>, it: HomeFragment) {
        trackEventMap["appAreaName"] = appArea
    }

    override fun invoke(p1: MutableMap<String, String>, p2: HomeFragment) {
        trackAppArea(p1, p2)
    }
}
