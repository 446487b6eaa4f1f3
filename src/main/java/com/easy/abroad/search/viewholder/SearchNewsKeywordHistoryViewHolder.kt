/*
 * Binds one string row: it keeps the string in keyword and shows it in the layout's root text
 * view.
 */
package com.easy.abroad.search.viewholder

import android.view.ViewGroup
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemSearchNewsKeywordHistoryBinding
import com.easy.abroad.mine.ext.AppBaseBindingViewHolder

class SearchNewsKeywordHistoryViewHolder(parent: ViewGroup) :
    AppBaseBindingViewHolder<ItemSearchNewsKeywordHistoryBinding, String>(
        parent,
        R.layout.item_search_news_keyword_history
    ) {
    /**
     * This is null until the first bind. After that it holds the string this holder last showed,
     * and each rebind replaces it.
     */
    var keyword: String? = null
    override fun createBinding(): ItemSearchNewsKeywordHistoryBinding {
        return ItemSearchNewsKeywordHistoryBinding.bind(itemView)
    }

    public override fun bindItem(data: String) {
        this.keyword = data
        binding.rootText.text = data
    }
}
