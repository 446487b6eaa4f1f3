package com.easy.abroad.mine.ext

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class AppMultiQuickAdapter<T, VH : BaseViewHolder>(
    data: MutableList<T>
) : AppBaseQuickAdapter<T, VH>(0, data) {

    /**
     * Every item reports view type 0.
     */
    override fun getDefItemViewType(position: Int): Int {
        return 0
    }

    /**
     * viewType is read from the holder rather than recomputed from the item.
     */
    override fun convert(holder: VH, item: T) {
        bindItem(holder, item)
    }

    /** A full bind; by default it hands the item on to [convertMultiItem]. */
    protected open fun bindItem(holder: VH, data: T) {
        val viewType = holder.itemViewType
        convertMultiItem(holder, data, viewType)
    }

    protected abstract fun convertMultiItem(holder: VH, item: T, viewType: Int)

    override fun convert(holder: VH, item: T, payloads: List<Any>) {
        bindItemWithPayloads(holder, item, payloads)
    }

    /** A partial bind with payloads; by default nothing changes. */
    protected open fun bindItemWithPayloads(holder: VH, data: T, payloads: List<Any>) {
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateMultiViewHolder(parent, viewType)

    /**
     * Every holder is built with layout id 0, whatever viewType is, unless a subclass builds its
     * own.
     */
    protected open fun onCreateMultiViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, 0)
}
