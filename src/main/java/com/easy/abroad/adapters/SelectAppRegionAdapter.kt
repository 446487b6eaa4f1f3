/*
 * Fills each item_select_app_region row with a country card's Chinese name and initial, with no
 * grouping, so every row shows its initial.
 */
package com.easy.abroad.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.model.CountryCard

class SelectAppRegionAdapter :
    BaseQuickAdapter<CountryCard, BaseViewHolder>(R.layout.item_select_app_region) {
    override fun convert(
        holder: BaseViewHolder,
        item: CountryCard
    ) {
        holder.setText(R.id.tv_item_region, item.chineseName)
        holder.setText(R.id.tv_item_region_initial, item.initial)
    }
}
