/*
 * Forwards each emitted list of app cards, together with flag, to the fragment on the main thread,
 * then refreshes the list and ends paging.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class CardsFlowCollector(
    private val fragment: ThirdAppFragment,
    private val flag: Boolean
) :
    FlowCollector<List<BasicAppInfoCard>> {
    override suspend fun emit(value: List<BasicAppInfoCard>) {
        withContext(Dispatchers.Main) {
            fragment.loadAppCards(value, flag)
            fragment.refreshAppCards()
            with(fragment) { fragment.pageEnd() }
            if (flag) {
                // Runs only when flag is set; the scroll to the top is queued on the view to run
                // 100 ms later, after this block has returned.
                fragment.binding.recyclerApp.postDelayed({
                    fragment.binding.recyclerApp.scrollToPosition(0)
                }, 100)
            }
        }
    }
}
