/*
 * Binds a CountryCardNode to the item_country_second layout by writing the card's chineseName into
 * the row, whose root view must be a TextView because it is cast directly.
 */
package com.easy.abroad.adapters.country

import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R

internal class CountryCardProvider : com.chad.library.adapter.base.provider.BaseNodeProvider() {
    override val layoutId: Int get() {
        return R.layout.item_country_second
    }

    override val itemViewType: Int get() {
        // Must stay 1 to match CountryAdapter.getItemType.
        return 1
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as CountryCardNode
        (helper.itemView as TextView).text = node.card.chineseName
    }

}
