/*
 * Feeds each card list emitted by a flow into the fragment's list update, passing the refresh flag
 * fixed at construction.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class CardListCollector(
    private val fragment: AppSecondFragment,
    private val refresh: Boolean,
) : FlowCollector<List<BasicAppInfoCard>> {
    override suspend fun emit(value: List<BasicAppInfoCard>) {
        // Switches to the main dispatcher so the update runs on the UI thread whatever dispatcher
        // the flow emits on.
        withContext(Dispatchers.Main) {
            fragment.updateAppList(value, refresh)
        }
    }
}
