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
        val viewType = holder.itemViewType
        convertMultiItem(holder, item, viewType)
    }

    protected abstract fun convertMultiItem(holder: VH, item: T, viewType: Int)

    /**
     * Every holder is built with layout id 0, whatever viewType is.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, 0)
}
