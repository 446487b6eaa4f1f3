/*
 * Shows one news tab: its name, and its selected state taken from the tab's select flag.
 */
package com.easy.abroad.discovery.viewholder

import android.view.ViewGroup
import com.easy.abroad.R
import com.easy.abroad.databinding.XsViewDiscoveryTabBinding
import com.easy.abroad.mine.ext.AppBaseBindingViewHolder
import com.easy.abroad.model.NewsTab

class DiscoveryTabViewHolder(parent: ViewGroup) :
    AppBaseBindingViewHolder<XsViewDiscoveryTabBinding, NewsTab>(
        parent,
        R.layout.xs_view_discovery_tab
    ) {
    override fun createBinding(): XsViewDiscoveryTabBinding {
        return XsViewDiscoveryTabBinding.bind(itemView)
    }

    override fun bindData(data: NewsTab) {
        val tabItemView = binding.tabItemView
        tabItemView.text = data.name
        // Selection is set on every bind, so a recycled view never keeps another tab's state.
        tabItemView.setSelected(data.select)
    }
}
