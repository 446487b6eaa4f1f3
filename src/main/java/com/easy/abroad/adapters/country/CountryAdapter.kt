/*
 * Shows countries as group headers with their country cards beneath, sending each node to a
 * provider by the view type that getItemType returns.
 */
package com.easy.abroad.adapters.country

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

internal class CountryAdapter : BaseNodeAdapter() {

    init {
        addFullSpanNodeProvider(CountryGroupProvider())
        addNodeProvider(CountryCardProvider())
    }

    /**
     * Returns 0 for CountryGroupNode and 1 for CountryCardNode, the same numbers each provider's
     * getItemViewType() gives.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val item = data[position]
        // Any other node type gets -1, which no registered provider claims.
        return when (item) {
            is CountryGroupNode -> 0
            is CountryCardNode -> 1
            else -> -1
        }
    }
}
