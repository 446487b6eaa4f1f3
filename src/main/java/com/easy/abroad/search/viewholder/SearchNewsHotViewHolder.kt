/*
 * Binds one SearchNewsHot row: it keeps the item and shows its title and heat value. It also
 * numbers the row from its adapter position and colors the first three numbers differently from
 * the rest.
 */
package com.easy.abroad.search.viewholder

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemSearchNewsHotBinding
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.mine.ext.AppBaseBindingViewHolder
import com.easy.abroad.search.pojo.SearchNewsHot

class SearchNewsHotViewHolder(parent: ViewGroup) :
    AppBaseBindingViewHolder<ItemSearchNewsHotBinding, SearchNewsHot>(
        parent,
        R.layout.item_search_news_hot
    ) {
    var hot: SearchNewsHot? = null

    override fun createBinding(): ItemSearchNewsHotBinding {
        return ItemSearchNewsHotBinding.bind(itemView)
    }

    @SuppressLint("SetTextI18n")
    public override fun bindItem(data: SearchNewsHot) {
        hot = data
        // The rank is the position plus one, so position 0 shows "1". It is read from the adapter
        // position at bind time.
        binding.tvIndex.text = (bindingAdapterPosition + 1).toString()
        binding.tvTitle.text = data.title
        binding.tvHotValue.text = data.heatVal
        // Positions 0 to 2 (ranks 1 to 3) get twcs_004, and position 3 onward (rank 4 and up) gets
        // hh_006. Both branches set a color so a recycled row never keeps the previous row's
        // color.
        if (bindingAdapterPosition > 2) {
            binding.tvIndex.setTextColor(R.color.hh_006.getColorCompat(itemView.context))
        } else {
            binding.tvIndex.setTextColor(R.color.twcs_004.getColorCompat(itemView.context))
        }
    }
}
