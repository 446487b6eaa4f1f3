/*
 * Flattens each emitted list of recommendation groups into one adapter list and publishes it on
 * the main thread. A group with a classify name adds a header card with itemType 1, then its apps
 * after assignAppRanks. A group with null data adds only its header.
 */
package com.easy.abroad.fragments

import com.easy.abroad.ktx.assignAppRanks
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.LocalRecommendBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class RecommendCollector(private val fragment: ThirdAppFragment) : FlowCollector<List<LocalRecommendBean>> {
    override suspend fun emit(value: List<LocalRecommendBean>) {
        val flatList = mutableListOf<BasicAppInfoCard>()
        value.forEach { item ->
            item.useClassifyName?.let { cat ->
                // Category header row
                val header = BasicAppInfoCard(name = cat).apply {
                    itemType = 1
                }
                flatList.add(header)
            }
            item.data?.let { apps ->
                flatList.addAll(apps.assignAppRanks())
            }
        }
        // The adapter and visibility updates run on Main because they touch views, while the
        // flattening above runs in the caller's context.
        withContext(Dispatchers.Main) {
            fragment.localHotAdapter.setList(flatList)
            fragment.updateWorldHotVisibility(fragment.isWorldHot)
        }
    }
}
