package com.easy.abroad.event

/** The bottom tab shown in the main screen, by page code; each switch reports a page view. */
object TabEvents {

    /** Code of the tab shown now; empty before the first selection. */
    var currentTab: String = ""
        private set

    fun onTabSelected(pageSource: String) {
        val previous = currentTab
        currentTab = pageSource
        PageViewTracker.report(previous, pageSource)
    }
}
