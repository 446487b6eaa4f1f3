package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard

/**
 * The cards in installed order (InstalledSequenceComparator), keeping the first card for each
 * key of every [keys] function, at most [max] cards.
 */
internal fun List<BasicAppInfoCard>.sortedByMaxInstalledSequenceMillis(
    max: Int,
    vararg keys: (BasicAppInfoCard) -> Any,
): List<BasicAppInfoCard> =
    keys.fold(sortedWith(InstalledSequenceComparator)) { cards, key -> cards.distinctBy(key) }.take(max)
