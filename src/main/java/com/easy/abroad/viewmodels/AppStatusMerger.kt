/*
 * Copies status, progress and installed sequence from cached cards onto incoming cards with the
 * same package name and puts each such incoming card into that cache slot. It then returns the
 * cache along with the incoming cards that pass the view model's install check and are not item
 * type 1, sorted by sequence.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 应用状态合并器：将应用列表与缓存卡片合并，同步 `appStatus/progress/installedSequence` 字段。
 *
 * 合并规则简述：
 * 1. 以 `packageName` 对齐，应用卡片复制缓存卡片的状态后替换缓存中的对应项；
 * 2. 从应用列表中筛选需要展示安装且非占位的应用，按 `sequence` 排序。
 */
internal class AppStatusMerger(
    private val cards: List<BasicAppInfoCard>,
    private val cachedCards: MutableList<BasicAppInfoCard>,
    private val model: ThirdAppViewModel
) {
    suspend operator fun invoke(): Pair<List<BasicAppInfoCard>, List<BasicAppInfoCard>> =
        withContext(Dispatchers.IO) {
            run {
                cards.forEach { card ->
                    val i = cachedCards.indexOfFirst { it.packageName == card.packageName }
                    // Only the first cached entry with a matching package name is replaced;
                    // uncached cards are left as they are and never added to the cache.
                    if (i != -1) {
                        card.appStatus = cachedCards[i].appStatus
                        card.installedSequence = cachedCards[i].installedSequence
                        card.progress = cachedCards[i].progress
                        cachedCards[i] = card
                    }
                }
                // 筛选需要展示安装且非占位的应用，按 sequence 排序
                val list = cachedCards
                val filterList = cards.filter {
                    val needShow = model.shouldShowInstall(it, NotInterestedManager.getSavedAppIds())
                    needShow && it.itemType != 1
                }.sortedBy { it.sequence }
                return@run Pair(list, filterList)
            }
        }
}
