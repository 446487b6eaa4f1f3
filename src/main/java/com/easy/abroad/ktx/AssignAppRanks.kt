package com.easy.abroad.ktx

import com.easy.abroad.model.BasicAppInfoCard

/** Gives each card its rank, its place in the list from 0 (0 to 2 show the rank badges). */
fun List<BasicAppInfoCard>.assignAppRanks(): MutableList<BasicAppInfoCard> {
    forEachIndexed { index, card -> card.appRank = index }
    return toMutableList()
}

@JvmName("assignAppRanksOf")
fun assignAppRanks(cards: List<BasicAppInfoCard>): MutableList<BasicAppInfoCard> = cards.assignAppRanks()
