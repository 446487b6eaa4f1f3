/*
 * Returns a new list and leaves hotCards untouched. Each card's visibility is decided by
 * shouldShowInstall, which gets the same filterNames set every time.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard

/**
 * 过滤出需要展示的卡片，按 sequence 排序
 */
internal fun ThirdAppViewModel.filterMatchingApps(
    hotCards: List<BasicAppInfoCard>,
    filterNames: Set<String>,
) = hotCards.filter {
    shouldShowInstall(it, filterNames)
}.sortedWith(SequenceComparator())
