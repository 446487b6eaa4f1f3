/*
 * Header node whose children are countryNodeList itself, so changes to that list change its
 * children.
 */
package com.easy.abroad.adapters.country

import com.chad.library.adapter.base.entity.node.BaseNode

class CountryGroupNode(val title: String, val countryNodeList: MutableList<BaseNode>) : BaseNode() {

    override val childNode: MutableList<BaseNode>? get() {
        return countryNodeList
    }
}
