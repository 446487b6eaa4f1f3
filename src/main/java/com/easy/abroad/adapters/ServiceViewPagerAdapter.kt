/*
 * Shows service cards one page at a time, with each page laid out as a grid. Each pager item is a
 * whole list of ServiceCard. On every bind, convert builds a new inner ServiceAdapter, gives it
 * the diff callback and the shared click listener, and sets a GridLayoutManager with spanCount
 * columns before pushing the page's cards.
 */
package com.easy.abroad.adapters

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.adapters.diff.DiffServiceCallback
import com.easy.abroad.model.ServiceCard

class ServiceViewPagerAdapter(
    private val spanCount: Int,
    private val itemClickListener: OnItemClickListener
) : BaseQuickAdapter<List<ServiceCard>, BaseViewHolder>(R.layout.item_view_pager) {
    override fun convert(holder: BaseViewHolder, item: List<ServiceCard>) {
        // A fresh inner adapter is created on each bind, so a recycled page never shows the
        // previous page's cards.
        val adapter = ServiceAdapter()
        val recycler = holder.getView<RecyclerView>(R.id.recycler)

        adapter.setDiffCallback(DiffServiceCallback())
        adapter.setOnItemClickListener(itemClickListener)
        recycler.layoutManager =
            GridLayoutManager(recycler.context, spanCount)
        recycler.adapter = adapter
        // The page list is copied into a mutable list so the inner adapter diffs against its own
        // list rather than the outer item.
        adapter.setDiffNewData(item.toMutableList())
    }

}
