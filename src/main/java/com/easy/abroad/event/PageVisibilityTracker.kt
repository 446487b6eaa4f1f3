package com.easy.abroad.event

import com.easy.abroad.ktx.trackEventMap

/** Page events sent when a page is shown again or an entry on it leads elsewhere. */
object PageVisibilityTracker {

    /** The page [pageSource] comes to the front, left from [fromPage] (which is paused). */
    fun trackPagePaused(fromPage: String, pageSource: String) {
        PageViewTracker.report(fromPage, pageSource)
    }

    /** The page [pageSource] resumes through the entry [clickId] ("1", "2", ... of its menu). */
    fun trackPageResumed(pageSource: String, clickId: String) {
        trackEventMap(pageSource, "A61033") { page ->
            this["pageSource"] = page
            this["clickId"] = clickId
        }
    }
}
