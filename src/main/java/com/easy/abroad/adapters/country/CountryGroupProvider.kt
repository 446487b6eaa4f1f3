/*
 * Binds a CountryGroupNode's title into the item_country_root layout, whose root view must be a
 * TextView because it is cast directly.
 */
package com.easy.abroad.adapters.country

import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R

internal class CountryGroupProvider : com.chad.library.adapter.base.provider.BaseNodeProvider() {
    override val layoutId: Int get() {
        return R.layout.item_country_root
    }

    override val itemViewType: Int get() {
        // Must stay 0 to match CountryAdapter.getItemType.
        return 0
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as CountryGroupNode
        (helper.itemView as TextView).text = node.title
    }

}
