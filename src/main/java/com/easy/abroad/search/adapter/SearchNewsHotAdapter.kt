/*
 * Shows a list of SearchNewsHot items, starting empty, handing each to a holder that shows its
 * rank, title and heat value.
 */
package com.easy.abroad.search.adapter

import android.view.ViewGroup
import com.easy.abroad.mine.ext.AppMultiQuickAdapter
import com.easy.abroad.search.pojo.SearchNewsHot
import com.easy.abroad.search.viewholder.SearchNewsHotViewHolder

class SearchNewsHotAdapter: AppMultiQuickAdapter<SearchNewsHot, SearchNewsHotViewHolder>(ArrayList()) {
    override fun convertMultiItem(holder: SearchNewsHotViewHolder, item: SearchNewsHot, position: Int) {
        holder.bindItem(item)
    }

    /**
     * viewType is not checked, so all rows share one holder type.
     */
    override fun onCreateMultiViewHolder(parent: ViewGroup, viewType: Int): SearchNewsHotViewHolder {
        return SearchNewsHotViewHolder(parent)
    }
}
