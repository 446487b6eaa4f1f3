package com.easy.abroad.ktx

import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.viewmodels.ThirdAppViewModel
import com.easy.abroad.viewmodels.processAppCardsBlock

/**
 * Splits the server list into the installed list, ordered by the saved install sequence, and the
 * list of apps to offer for install, each card taking its live download status.
 */
suspend fun List<BasicAppInfoCard>.statusMerge(
    model: ThirdAppViewModel
): Pair<MutableList<BasicAppInfoCard>, MutableList<BasicAppInfoCard>> =
    model.processAppCardsBlock(this, model)
