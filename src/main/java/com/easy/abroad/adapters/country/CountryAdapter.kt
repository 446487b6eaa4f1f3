package com.easy.abroad.adapters.country

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.b

internal class CountryAdapter : BaseNodeAdapter() {

    init {
        S1(CountryGroupProvider())
        T1(CountryCardProvider())
    }

    /**
     * Returns 0 for CountryGroupNode and 1 for CountryCardNode, the same numbers each provider's
     * j() gives.
     */
    override fun M1(data: List<b>, position: Int): Int {
        val item = data[position]
        return when (item) {
            is CountryGroupNode -> 0
            is CountryCardNode -> 1
            else -> -1
        }
    }
}
