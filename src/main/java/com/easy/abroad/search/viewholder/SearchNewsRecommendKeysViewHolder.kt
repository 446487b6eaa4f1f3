/*
 * Binds one SearchRecommendKeys row: it keeps the item and fills the title from showText or title.
 * It shows the summary line only when the item has one.
 */
package com.easy.abroad.search.viewholder

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.view.View
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemSearchNewsRecommendKeysBinding
import com.easy.abroad.mine.ext.AppBaseBindingViewHolder
import com.easy.abroad.search.pojo.SearchRecommendKeys

class SearchNewsRecommendKeysViewHolder(parent: ViewGroup) :
    AppBaseBindingViewHolder<ItemSearchNewsRecommendKeysBinding, SearchRecommendKeys>(
        parent,
        R.layout.item_search_news_recommend_keys
    ) {
    var keys: SearchRecommendKeys? = null

    override fun createBinding(): ItemSearchNewsRecommendKeysBinding {
        return ItemSearchNewsRecommendKeysBinding.bind(itemView)
    }

    @SuppressLint("SetTextI18n")
    public override fun bindItem(data: SearchRecommendKeys) {
        keys = data
        // showText is used whenever it is non-blank. A null or blank showText falls back to title,
        // which is shown even if it is empty.
        if (data.showText.isNullOrBlank()) {
            binding.tvTitle.text = data.title
        } else {
            binding.tvTitle.text = data.showText
        }
        val showSummary = data.showSummary
        // A null or blank summary is hidden with GONE so it takes no space. VISIBLE is set again
        // explicitly because a recycled holder may have hidden it for an earlier item.
        if (showSummary.isNullOrBlank()) {
            binding.tvSummary.visibility = View.GONE
        } else {
            binding.tvSummary.visibility = View.VISIBLE
            binding.tvSummary.text = showSummary
        }
    }

}
