/*
 * Loads the app page in two passes: an optional quick render from cached data, then a network load
 * whose first part replaces the app list and whose second part becomes the recommendation list. UI
 * updates run on the main thread, and a failed load is tracked, logged and shows the network-error
 * layout.
 */
package com.easy.abroad.fragments

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.ktx.assignAppRanks
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.viewmodels.ThirdAppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * When [flag] is set, shows the cached cards first; then loads the home data
 * and fills the app list and the local recommendations.
 */
internal suspend fun CoroutineScope.loadAppCardsCoroutine(
    fragment: ThirdAppFragment,
    flag: Boolean
) {
    // True only when cached apps exist; it chooses the fallback visibility below and whether to
    // wait one second.
    var fastShow = false
    if (flag) {
        val cAllCards = ThirdAppViewModel.getCachedApps()
        val cRecommends = ThirdAppViewModel.getCachedRecommends()
        if (cAllCards.isNotEmpty()) {
            fastShow = true
            fragment.loadAppCards(cAllCards, true)
        }
        withContext(Dispatchers.Main) {
            if (cRecommends.isNotEmpty()) {
                fragment.localHotAdapter.setList(cRecommends)
                fragment.updateWorldHotVisibility(fragment.isWorldHot)
            } else if (fastShow) {
                fragment.updateWorldHotVisibility(true)
            }
        }
        if (fastShow) {
            // Leaves the cached list on screen for a second before the network request starts.
            delay(1000)
        }
    }

    // Any Exception turns into null, so the app list is left unchanged and the recommendations end
    // up empty.
    val homeData = try {
        fragment.thirdAppViewModel.loadAppsAndRecommends()
    } catch (e: Exception) {
        trackEventMap("A61040") {
            this["errorMessage"] = e.message.toString()
            this["trackExtras"] = "应用页接口请求失败2"
        }
        LogUtils.e(e)
        withContext(Dispatchers.Main) {
            fragment.binding.netErrorLayout.root.visibility = View.VISIBLE
        }
        null
    }
    homeData?.first?.let {
        withContext(Dispatchers.Main) {
            fragment.loadAppCards(it, true)
            fragment.refreshAppCards()
            with(fragment) { fragment.pageEnd() }
            fragment.binding.recyclerApp.postDelayed({
                fragment.binding.recyclerApp.scrollToPosition(0)
            }, 100)
        }
    }
    val recommends = mutableListOf<BasicAppInfoCard>()
    // Each group adds a header card with itemType 1 when it has a name, then its ranked apps; for
    // example, two named groups give two header cards, each followed by that group's ranked apps.
    homeData?.second?.forEach {
        it.useClassifyName?.let { rName ->
            recommends.add(
                BasicAppInfoCard(name = rName).apply {
                    itemType = 1
                }
            )
        }
        it.data?.let { data ->
            recommends.addAll(assignAppRanks(data))
        }
    }

    withContext(Dispatchers.Main) {
        fragment.localHotAdapter.setList(recommends)
        // An empty list, which is what a failed load leaves, passes true instead of the fragment's
        // isWorldHot.
        if (recommends.isEmpty()) {
            fragment.updateWorldHotVisibility(true)
        } else {
            fragment.updateWorldHotVisibility(fragment.isWorldHot)
        }
    }
}
