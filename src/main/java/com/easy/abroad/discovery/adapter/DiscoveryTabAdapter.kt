package com.easy.abroad.discovery.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.easy.abroad.discovery.viewholder.DiscoveryTabViewHolder
import com.easy.abroad.mine.ext.AppMultiQuickAdapter
import com.easy.abroad.mine.ext.MainExecutorHolder
import com.easy.abroad.model.NewsTab

/**
 * Single view type of NewsTab rows. Its diff callback is set with setMainThreadDiffCallback, which
 * hands it to setDiffConfig together with MainExecutorHolder.executor.
 */
class DiscoveryTabAdapter : AppMultiQuickAdapter<NewsTab, DiscoveryTabViewHolder>(
    mutableListOf()) {

    override fun convertMultiItem(
        holder: DiscoveryTabViewHolder,
        item: NewsTab,
        position: Int
    ) {
        holder.bindData(item)
    }

    override fun onCreateMultiViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DiscoveryTabViewHolder {
        return DiscoveryTabViewHolder(parent)
    }
}
