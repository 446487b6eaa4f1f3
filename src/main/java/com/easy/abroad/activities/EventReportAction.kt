/*
 * When invoked, reports the stored search key to EventTracker as an app search, using the
 * tracker's default search type.
 */
package com.easy.abroad.activities

import com.easy.abroad.event.EventTracker

internal class EventReportAction(
    private val searchKey: String
) : () -> Unit {
    override fun invoke() {
        report()
    }

    private fun report() {
        EventTracker.trackAppSearch(
            this.searchKey,
            EventTracker.getDefaultSearchType()
        )
    }
}
