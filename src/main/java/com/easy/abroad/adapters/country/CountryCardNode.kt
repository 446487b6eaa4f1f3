/*
 * Leaf node holding one CountryCard; its null childNode means it has no children to expand.
 */
package com.easy.abroad.adapters.country

import com.chad.library.adapter.base.entity.node.BaseNode
import com.easy.abroad.model.CountryCard

class CountryCardNode(val card: CountryCard) : BaseNode() {
    override val childNode: MutableList<BaseNode>? get() {
        return null
    }
}
