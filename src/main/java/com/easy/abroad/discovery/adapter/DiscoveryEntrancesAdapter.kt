/*
 * Shows ServiceCard items in rows of one view type: each DiscoveryEntranceViewHolder is built from
 * the parent alone, and bindData fills it with the card on each bind.
 */
package com.easy.abroad.discovery.adapter

import android.view.ViewGroup
import com.easy.abroad.discovery.viewholder.DiscoveryEntranceViewHolder
import com.easy.abroad.mine.ext.AppMultiQuickAdapter
import com.easy.abroad.model.ServiceCard

class DiscoveryEntrancesAdapter: AppMultiQuickAdapter<ServiceCard, DiscoveryEntranceViewHolder>(
    mutableListOf()) {

    override fun convertMultiItem(
        holder: DiscoveryEntranceViewHolder,
        item: ServiceCard,
        position: Int
    ) {
        holder.bindData(item)
    }

    override fun onCreateMultiViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DiscoveryEntranceViewHolder {
        // viewType is ignored, so every row gets the same holder type.
        return DiscoveryEntranceViewHolder(parent)
    }
}
