/*
 * Renders news tabs through BindingAdapter. createBinding inflates one ItemNewsTabBinding per row,
 * and bindItem styles the tab name according to the item's select flag.
 */
package com.easy.abroad.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemNewsTabBinding
import com.easy.abroad.model.NewsTab

class TabAdapter(data: List<NewsTab>) : BindingAdapter<NewsTab, ItemNewsTabBinding>(data) {

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemNewsTabBinding {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        return ItemNewsTabBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindItem(
        holder: BindingHolder<ItemNewsTabBinding>,
        position: Int,
        item: NewsTab?
    ) {
        // The item may be null; the text then becomes null, and since null?.select == true is
        // false, the unselected style is applied.
        holder.binding.tabName.text = item?.name

        // Each branch sets text color, typeface and background together so a recycled row never
        // mixes selected and unselected styling.
        if (item?.select == true) {
            holder.binding.tabName.setTextColor(holder.binding.tabName.context.resources.getColor(R.color.colorBackground))
            holder.binding.tabName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.binding.tabName.setBackgroundResource(R.drawable.bg_home_news_tab)
        } else {
            holder.binding.tabName.setTextColor(holder.binding.tabName.context.resources.getColor(R.color.news_tabs_text_color))
            holder.binding.tabName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.binding.tabName.setBackgroundResource(R.drawable.home_tabs_bg)
        }
    }
}
