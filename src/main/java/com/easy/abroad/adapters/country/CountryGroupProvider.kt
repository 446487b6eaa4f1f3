package com.easy.abroad.adapters.country

import android.widget.TextView
import com.chad.library.adapter.base.entity.node.b
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R

internal class CountryGroupProvider : com.chad.library.adapter.base.provider.b() {
    override fun k(): Int {
        return R.layout.item_country_root
    }

    override fun j(): Int {
        return 0
    }

    /**
     * The cast is unchecked, so only CountryGroupNode items may arrive, and the layout root must
     * be a TextView.
     */
    override fun c(helper: BaseViewHolder, item: b) {
        val node = item as CountryGroupNode
        (helper.itemView as TextView).text = node.title
    }

}
