package com.easy.abroad.event

import com.easy.abroad.ktx.trackEventMap

/**
 * Shortcut tracking: the result of a request to pin a package to the home screen.
 */
object EventTracker {

    /**
     * [source] says where the shortcut was asked for ("1" the app menu, "2" the batch of the
     * shortcut mode), [result] whether it was pinned ("1") or not ("2").
     */
    fun trackEventResult(packageName: String, source: String, result: String) {
        packageName.trackEventMap("A22045") {
            put("pkgName", it)
            put("source", source)
            put("result", result)
        }
    }

    // Search outcome types, as [trackSearch] reports them in eventResult.
    const val typeOne = "1"
    const val typeFour = "4"
    fun getTypeOne(): String = typeOne
    fun getDefaultSearchType(): String = "0"

    fun trackAppSearch(searchKey: String, type: String) = searchKey.trackSearch(type)
    fun trackSearchResult(type: String, searchKey: String) = searchKey.trackSearch(type)
    fun trackSearchOutcome(type: String, searchKey: String) = searchKey.trackSearch(type)

    /** The app region chosen for the user; source tells how it was found. */
    fun trackAppArea(areaName: String?, source: String) {
        source.trackEventMap("A23020") {
            put("appAreaName", areaName.orEmpty())
            put("source", it)
        }
    }

    /** The shortcut-permission prompt was shown (A22048) or acted on. */
    fun trackA22048(packageName: String) {
        packageName.trackEventMap("A22048") { put("pkgName", it) }
    }

    fun trackA22048Action(packageName: String) {
        packageName.trackEventMap("A22048") {
            put("pkgName", it)
            put("action", "click")
        }
    }

    /** A search result opened as an installed app. */
    fun trackOpenApp(bury: BurySearchFunnelModel) = bury.track("A22083")

    /** A search result entered (or, with A21022, its download started). */
    fun trackPageEntry(bury: BurySearchFunnelModel, eventId: String = "A21023") = bury.track(eventId)
}
