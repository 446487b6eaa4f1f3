/*
 * Fills region rows and groups them by initial. The header and top spacer are hidden when the
 * previous card has the same initial, and the bottom spacer is hidden when the next one does.
 */
package com.easy.abroad.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.model.CountryCard

class SelectRegionAdapter :
    BaseQuickAdapter<CountryCard, BaseViewHolder>(R.layout.item_select_region) {
    override fun convert(
        holder: BaseViewHolder,
        item: CountryCard
    ) {
        holder.setText(R.id.tv_item_region, item.chineseName)
        holder.setText(R.id.tv_item_region_initial, item.initial)

        // For initials [A, A, B], row 1 hides its header and row 0 hides its bottom spacer; the
        // first row has no previous item, so a null initial keeps its header visible.
        val currentIndex = getItemPosition(item)

        val prevItem = getItemOrNull(currentIndex - 1)
        val nextItem = getItemOrNull(currentIndex + 1)

        val preInitial = prevItem?.initial
        val nextInitial = nextItem?.initial

        holder.setGone(R.id.view_space, (preInitial == item.initial))
        holder.setGone(R.id.tv_item_region_initial, (preInitial == item.initial))
        holder.setGone(R.id.view_bottom_space, (nextInitial == item.initial))
    }
}
