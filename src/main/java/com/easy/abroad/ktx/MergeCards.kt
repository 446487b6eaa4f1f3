package com.easy.abroad.ktx

import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.viewmodels.AppStatusMerger
import com.easy.abroad.viewmodels.ThirdAppViewModel

/**
 * Restores the state of this (shown) list into the new [list]: cards of the same package take the
 * shown status, progress and install sequence and replace the shown ones. Returns the merged list
 * and the apps of [list] to offer for install.
 */
suspend fun List<BasicAppInfoCard>.mergeCards(
    list: List<BasicAppInfoCard>,
    model: ThirdAppViewModel
): Pair<MutableList<BasicAppInfoCard>, MutableList<BasicAppInfoCard>> {
    val (merged, offered) = AppStatusMerger(list, toMutableList(), model)()
    return merged.toMutableList() to offered.toMutableList()
}
