package com.easy.abroad.ktx

import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.viewmodels.InstalledAppListLoader
import com.easy.abroad.viewmodels.ThirdAppViewModel
import kotlinx.coroutines.coroutineScope

/**
 * Splits the server list into the installed list (with the queued and local-only packages, saving
 * its order as the new install sequence) and the list of apps to offer for install.
 */
suspend fun partitionCards(
    list: List<BasicAppInfoCard>,
    model: ThirdAppViewModel
): Pair<MutableList<BasicAppInfoCard>, MutableList<BasicAppInfoCard>> = coroutineScope {
    val (installed, offered) = InstalledAppListLoader(list, model)(this)
    installed.toMutableList() to offered
}
