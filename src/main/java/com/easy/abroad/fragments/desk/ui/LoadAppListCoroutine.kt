package com.easy.abroad.fragments.desk.ui

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.fragments.desk.vm.DeskAppListViewModel
import com.easy.abroad.ktx.assignAppRanks
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 加载应用列表的协程：首次加载时先展示缓存卡片，再获取数据并展示。
 * Coroutine for loading app list: on initial load shows cached cards first, then fetches data and shows it.
 *
 * @param isInitial 是否首次加载（决定是否尝试显示缓存）
 * @param fragment DeskAppListFragment 实例
 */
class LoadAppListCoroutine(private val isInitial: Boolean, private val fragment: DeskAppListFragment) {

    /**
     * On the initial load, a non-empty cache is shown first and kept on screen for one second
     * before the remote fetch starts.
     */
    suspend fun load() {
        if (isInitial) {
            val cachedList = DeskAppListViewModel.loadCachedAppList()
            if (cachedList.isNotEmpty()) {
                fragment.loadCards(cachedList, true)
                delay(1000L)
            }
        }
        // A failed fetch yields null, so nothing below shows remote data; the network error layout is
        // made visible instead.
        val result = try {
            fragment.viewModel.loadAppListsAndCache()
        } catch (e: Exception) {
            LogUtils.e(e)
            fragment.binding.netErrorLayout.root.visibility = View.VISIBLE
            null
        }
        // List updates and scrolling run on Dispatchers.Main because views must be touched on the
        // main thread.
        result?.first?.let { remoteList ->
            withContext(Dispatchers.Main) {
                fragment.loadCards(remoteList, true)
                fragment.startDelayedReload()
                hideError(fragment)
                // Scrolling is posted 100 ms later rather than run now, so it follows the list
                // update just submitted.
                fragment.binding.recyclerApp.postDelayed({
                    fragment.binding.recyclerApp.scrollToPosition(0)
                }, 100L)
            }
        }
        val localList = ArrayList<BasicAppInfoCard>()
        result?.second?.let { recommendList ->
            recommendList.forEach { localRecommend ->
                localRecommend.useClassifyName?.let { name ->
                    localList.add(BasicAppInfoCard(useClassifyName = name).apply {
                        itemType = 1
                    })
                }
                localRecommend.data?.let { data ->
                    localList.addAll(assignAppRanks(data))
                }
            }
        }
    }
}
