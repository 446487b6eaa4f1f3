/*
 * Shows a list of SearchRecommendKeys items, starting empty, and hands each one to a holder that
 * displays its title or display text and an optional summary.
 */
package com.easy.abroad.search.adapter

import android.view.ViewGroup
import com.easy.abroad.mine.ext.AppMultiQuickAdapter
import com.easy.abroad.search.pojo.SearchRecommendKeys
import com.easy.abroad.search.viewholder.SearchNewsRecommendKeysViewHolder

class SearchRecommendKeywordsAdapter :
    AppMultiQuickAdapter<SearchRecommendKeys, SearchNewsRecommendKeysViewHolder>(ArrayList()) {
    @JvmField
    var keyword: String? = ""

    override fun convertMultiItem(
        holder: SearchNewsRecommendKeysViewHolder,
        item: SearchRecommendKeys,
        position: Int
    ) {
        holder.bindItem(item)
    }

    override fun onCreateMultiViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchNewsRecommendKeysViewHolder {
        return SearchNewsRecommendKeysViewHolder(parent)
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

}
