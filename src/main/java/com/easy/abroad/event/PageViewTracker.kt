package com.easy.abroad.event

import com.easy.abroad.ktx.trackEventMap

/**
 * Reports that a page came to the front: the same "A61033" page-resume event the screens send,
 * with the page's code as pageSource and the page it was reached from as source.
 */
object PageViewTracker {

    fun report(source: String, pageSource: String) {
        trackEventMap(pageSource, "A61033") { page ->
            this["pageSource"] = page
            this["source"] = source
        }
    }
}
