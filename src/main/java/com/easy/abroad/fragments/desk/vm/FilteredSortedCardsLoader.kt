/*
 * Keeps only the cards the view model accepts as desktop candidates, using the saved ids, and
 * sorts them by ascending sequence.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard

class FilteredSortedCardsLoader(
    private val cards: List<BasicAppInfoCard>,
    private val model: DeskAppListViewModel,
    private val savedIds :Set<String>?
) {
    fun load(): List<BasicAppInfoCard> = cards.filter { model.isDesktopCandidate(it,savedIds) }
        .sortedWith(SequenceComparator())
}
