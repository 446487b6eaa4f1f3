package com.easy.abroad.adapters.country

import com.chad.library.adapter.base.entity.node.b
import com.easy.abroad.model.CountryCard

class CountryCardNode(val card: CountryCard) : b() {
    /**
     * A card holds only its CountryCard, so this returns null.
     */
    override fun a(): List<b>? {
        return null
    }
}
