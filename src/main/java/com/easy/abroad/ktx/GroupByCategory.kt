package com.easy.abroad.ktx

import com.easy.abroad.model.BasicAppInfoCard

/**
 * The list an app list shows: before each run of cards sharing a category (useClassifyName) comes
 * a category row, item type 1 with the category in its name. Cards without a category follow the
 * previous run.
 */
fun groupByCategory(cards: List<BasicAppInfoCard>): MutableList<BasicAppInfoCard> {
    val grouped = mutableListOf<BasicAppInfoCard>()
    var category: String? = null
    cards.forEach { card ->
        val label = card.useClassifyName
        if (!label.isNullOrEmpty() && label != category) {
            grouped.add(BasicAppInfoCard(name = label).apply { itemType = 1 })
            category = label
        }
        grouped.add(card)
    }
    return grouped
}
