package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Copies the install state of matching cached cards onto the fresh cards, replaces the cached entries,
// then returns the cached list together with the filtered and sorted fresh cards.
suspend fun refreshAppListCoroutine(
    cards: MutableList<BasicAppInfoCard>,
    cachedCards: MutableList<BasicAppInfoCard>,
    model: DeskAppListViewModel,
): Pair<MutableList<BasicAppInfoCard>, List<BasicAppInfoCard>> {
    return withContext(Dispatchers.IO) {
        cards.forEach { card ->
            val mutableCard = card
            val index = cachedCards.indexOfFirst { it.packageName == mutableCard.packageName }
            if (index != -1) {
                card.appStatus = cachedCards[index].appStatus
                card.installedSequence = cachedCards[index].installedSequence
                card.progress = cachedCards[index].progress
                cachedCards[index] = card
            }
        }
        val newCachedCards = cachedCards
        val newCards = cards
            .filter { model.isDesktopCandidate(it, NotInterestedManager.getSavedAppIds()) }
            .sortedWith(SequenceComparator())

        Pair(newCachedCards, newCards)
    }
}
