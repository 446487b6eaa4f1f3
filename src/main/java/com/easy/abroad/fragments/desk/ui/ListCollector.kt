/*
 * Collects emitted lists of app cards from a flow and applies each list to the fragment on the
 * main thread. It loads the cards, starts a delayed reload and hides the error view. When isClear
 * is set, it also scrolls the list back to the top.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * isClear is fixed for each collector; it is passed to loadCards and also decides whether the
 * scroll happens.
 */
class ListCollector(private val fragment: DeskAppListFragment, private val isClear: Boolean) :
    FlowCollector<List<BasicAppInfoCard>> {
    override suspend fun emit(value: List<BasicAppInfoCard>) {
        // 切换回主线程,安全更新数据
        withContext(Dispatchers.Main) {
            fragment.loadCards(value, isClear)
            fragment.startDelayedReload()
            hideError(fragment)
            // isClear 时，在 recyclerView 上延迟 100ms 滚动到顶部
            if (isClear) {
                // Posting with a 100 ms delay lets the scroll run after the current main-thread
                // work that applied the new cards.
                fragment.binding.recyclerApp.postDelayed({ scrollToTop(fragment) }, 100)
            }
        }
    }

    /**
    * 滚动到列表顶部
    */
    private fun scrollToTop(fragment: DeskAppListFragment) {
        fragment.binding.recyclerApp.scrollToPosition(0)
    }
}
