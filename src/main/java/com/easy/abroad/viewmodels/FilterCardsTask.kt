/*
 * Keeps the cards that shouldShowInstall accepts for the given package names, sorted ascending by
 * sequence.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard

/**
 * 过滤需要展示的卡片，并按 sequence 排序。
 */
suspend fun filterCards(
    cards: List<BasicAppInfoCard>,
    viewModel: ThirdAppViewModel,
    packageNames: Set<String>
): List<BasicAppInfoCard> {
    // The sort is stable, so cards with equal sequence keep their input order.
    return cards
        .filter { card -> viewModel.shouldShowInstall(card, packageNames) }
        .sortedWith(CardSequenceComparator())
}
