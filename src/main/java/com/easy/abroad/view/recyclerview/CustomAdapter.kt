/*
 * A generic RecyclerView adapter whose layouts, binding and clicks all come from a
 * CustomAdapterItem registry keyed by view type. Each entry's itemType picks a registry pair.
 * onCreateViewHolder inflates that pair's layout. onBindViewHolder runs its binding lambda and
 * then hands the registry and item to the holder. The holder listens on the row and on each
 * registered child id, and sends clicks to the child or item listener.
 */
package com.easy.abroad.view.recyclerview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用的一个适配器
 * @param list List<T>
 * @param customAdapterItem CustomAdapterItem<T>
 * @constructor
 */
@SuppressLint("NotifyDataSetChanged")
class CustomAdapter<T : CustomAdapter.ItemEntry>(private val list: List<T>, private val customAdapterItem: CustomAdapterItem<T>) :
    RecyclerView.Adapter<CustomAdapter.CustomViewHolder<T>>() {

    override fun getItemCount(): Int = list.size

    /**
     * The view type is the entry's own itemType, so it must be a key in customAdapterItem.items,
     * or onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].itemType
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: CustomViewHolder<T>, position: Int) {
        val adapterPosition = holder.adapterPosition
        val item = list[adapterPosition]
        val itemType = getItemViewType(adapterPosition)
        // If a type has no registered pair, binding is skipped here.
        customAdapterItem.items[itemType]?.second?.invoke(holder.itemView, item)
        holder.onBindViewHolder(customAdapterItem, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder<T> {
        // A view type that was never registered fails with an IllegalStateException that has no
        // message.
        val pair = customAdapterItem.items[viewType] ?: throw IllegalStateException()
        val context = parent.context
        val inflate = LayoutInflater.from(context).inflate(pair.first, parent, false)
        val holder = CustomViewHolder<T>(inflate)
        // Ids missing from this layout are skipped by the null-safe call; the holder itself
        // handles the click.
        customAdapterItem.childClickIds.forEach {
            holder.itemView.findViewById<View?>(it)?.setOnClickListener(holder)
        }
        return holder
    }

    class CustomViewHolder<T : ItemEntry>(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private var customAdapterItem: CustomAdapterItem<T>? = null
        private var bean: T? = null

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Stores the registry and item so that onClick can reach the listeners and pass the bound
         * item.
         */
        fun onBindViewHolder(customAdapterItem: CustomAdapterItem<T>, item: T) {
            this.customAdapterItem = customAdapterItem
            bean = item
        }

        override fun onClick(v: View?) {
            if (null == v) {
                return
            }
            // The child listener fires when the clicked view's id is one of childClickIds.
            customAdapterItem?.childClickIds?.firstOrNull {
                return@firstOrNull v.id == it
            }?.let {
                customAdapterItem?.childClickListener?.invoke(v, bean!!)
            }
            // The item listener fires only when the row view itself was clicked, and it gets
            // absoluteAdapterPosition.
            if (itemView == v) {
                customAdapterItem?.itemClickListener?.invoke(v, bean!!, absoluteAdapterPosition)
            }
        }
    }

    /**
     * 兼容item数据
     */
    interface ItemEntry {

        /**
         * item类型
         */
        val itemType: Int

    }

}
