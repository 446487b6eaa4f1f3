package com.easy.abroad.adapters.country

import com.chad.library.adapter.base.entity.node.b

class CountryGroupNode(val title: String, val countryNodeList: MutableList<b>) : b() {

    /**
     * Returns the constructor's mutable list itself, so later changes to it show through.
     */
    override fun a(): List<b> {
        return countryNodeList
    }
}
