/*
 * Splits cards into one BasicAppCategoryAppZone per distinct non-empty useClassifyName, in
 * first-seen order. Rank and sequence flags are rewritten on the input cards themselves.
 */
package com.easy.abroad.adapters.app

import com.easy.abroad.model.BasicAppCategoryAppZone
import com.easy.abroad.model.BasicAppInfoCard

/**
 * 对标签进行分组
 */
fun List<BasicAppInfoCard>.groupByClassifyName(): List<BasicAppCategoryAppZone>{
    val list = this
    if(list.size == 0) return arrayListOf()
    val list1 = mutableListOf<BasicAppCategoryAppZone>()
    var label = ""
    val seenLabels = hashSetOf<String>()
    for (index in list.withIndex()) {
        // Skipping a name equal to the previous one is only a shortcut; seenLabels below also
        // drops names that repeat after a gap.
        if(label == index.value.useClassifyName) continue
        label = index.value.useClassifyName ?: ""
        // Cards with a null or empty name belong to no group and are left out of the result.
        if(label.isEmpty()) continue
        if(!seenLabels.add(label)) continue
        // The first card's isShowSeq applies to every ranked card in the group.
        val isShowSeq = index.value.isShowSeq
        val appList = list.filter {
            label == it.useClassifyName
        }.toMutableList()
        if(appList.isEmpty()) continue

        var rank = 0
        // Pinned cards with top text get no rank and hide their sequence; the rest rank 0, 1, 2 in
        // order, so [pinned, a, b] gives a = 0 and b = 1.
        appList.forEach { item->
            if(item.isClassPageTop == true && item.classPageTopText?.isNotEmpty() == true){
                item.isShowSeq = false
            }else {
                item.appRank = rank
                item.isShowSeq = isShowSeq
                rank++
            }
        }

        val category = BasicAppCategoryAppZone(label, appList)
        list1.add(category)
    }

    return list1
}
