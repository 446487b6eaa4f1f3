/*
 * Shows a list of strings, starting empty: each row gets its own holder, which keeps the string
 * and displays it as text.
 */
package com.easy.abroad.search.adapter

import android.view.ViewGroup
import com.easy.abroad.mine.ext.AppMultiQuickAdapter
import com.easy.abroad.search.viewholder.SearchNewsKeywordHistoryViewHolder

class SearchNewsHistoryKeywordAdapter :
    AppMultiQuickAdapter<String, SearchNewsKeywordHistoryViewHolder>(ArrayList()) {
    override fun convertMultiItem(
        holder: SearchNewsKeywordHistoryViewHolder,
        item: String,
        position: Int
    ) {
        holder.bindItem(item)
    }

    /**
     * viewType is ignored, so every row is built with the same holder and layout.
     */
    override fun onCreateMultiViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchNewsKeywordHistoryViewHolder {
        return SearchNewsKeywordHistoryViewHolder(parent)
    }
}
