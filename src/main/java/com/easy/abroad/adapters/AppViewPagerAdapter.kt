/*
 * Pages of installed apps: each item is one page's list of InstalledAppCard, shown in a nested
 * grid with spanCount columns. The grid's click and long-click events go to the listeners passed
 * in.
 */
package com.easy.abroad.adapters

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.adapters.diff.DiffInstallAppCallback
import com.easy.abroad.model.InstalledAppCard

class AppViewPagerAdapter(
    val spanCount: Int,
    private val itemClickListener: OnItemClickListener,
    private val itemLongClickListener: OnItemLongClickListener
) : BaseQuickAdapter<List<InstalledAppCard>, BaseViewHolder>(R.layout.item_view_pager) {

    override fun convert(holder: BaseViewHolder, item: List<InstalledAppCard>) {
        // A new inner adapter is built on every bind, so its diff starts from an empty list and a
        // recycled page never keeps the previous page's items.
        val adapter = InstallAppAdapter().apply {
            setDiffCallback(DiffInstallAppCallback())
            setOnItemClickListener(itemClickListener)
            setOnItemLongClickListener(itemLongClickListener)
        }
        with(holder.getView<RecyclerView>(R.id.recycler)) {
            layoutManager = GridLayoutManager(this.context, spanCount)
            this.adapter = adapter
        }
        // The list is copied with toMutableList, so the inner adapter holds its own list and
        // changes to it leave the page item untouched.
        adapter.setDiffNewData(item.toMutableList())
    }
}
