package com.easy.abroad.adapters

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.f
import com.chad.library.adapter.base.listener.h
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.adapters.diff.DiffInstallAppCallback
import com.easy.abroad.model.InstalledAppCard

/**
 * Each page is one list of cards laid out as a grid of spanCount columns.
 */
class AppViewPagerAdapter(
    val spanCount: Int,
    private val itemClickListener: f,
    private val itemLongClickListener: h
) : BaseQuickAdapter<List<InstalledAppCard>, BaseViewHolder>(R.layout.item_view_pager) {

    override fun convert(holder: BaseViewHolder, item: List<InstalledAppCard>) {
        // Each bind builds a fresh inner adapter and grid layout, so nothing from a recycled page
        // carries over.
        val adapter = InstallAppAdapter().apply {
            Q0(DiffInstallAppCallback())
            v1(itemClickListener)
            x1(itemLongClickListener)
        }
        with(holder.getView<RecyclerView>(R.id.recycler)) {
            layoutManager = GridLayoutManager(this.context, spanCount)
            this.adapter = adapter
        }
        // toMutableList makes a new list, so the inner adapter never shares the page item.
        adapter.V0(item.toMutableList())
    }
}
