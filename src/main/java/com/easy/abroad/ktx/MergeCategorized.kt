package com.easy.abroad.ktx

import com.easy.abroad.model.BasicAppInfoCard

/**
 * A further page of an app list, grouped like [groupByCategory], to be appended to [shown]: the
 * page's first category row is left out when the page goes on with the category the shown list
 * ends with.
 */
fun mergeCategorized(shown: List<BasicAppInfoCard>, cards: List<BasicAppInfoCard>): MutableList<BasicAppInfoCard> {
    val lastCategory = shown.lastOrNull { it.itemType == 0 }?.useClassifyName
    val grouped = groupByCategory(cards)
    val first = grouped.firstOrNull()
    if (first != null && first.itemType == 1 && first.name == lastCategory) {
        grouped.removeAt(0)
    }
    return grouped
}
