/*
 * Extension helpers that set up a RecyclerView and return the same view so calls can be chained.
 * customAdapter runs the DSL block to fill a registry and installs a CustomAdapter over the
 * observable list. It then forwards each list-change callback to the matching adapter notify call,
 * so changing the list updates the view. grid and linear only set the layout manager.
 */
package com.easy.abroad.view.recyclerview

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 默认的自定义适配器，供所有的类使用，不需要重复的创建适配器
 * @param T
 * @param list List<T>
 * @param block Function1<CustomAdapterItem<T>, Unit>
 * @return RecyclerView
 */
fun <T : CustomAdapter.ItemEntry> RecyclerView.customAdapter(
    list: ObservableList<T>,
    block: CustomAdapterItem<T>.() -> Unit
): RecyclerView {
    val customAdapterItem = CustomAdapterItem<T>()
    // The block runs before the adapter is built, so all registrations are in place for the first
    // layout.
    block.invoke(customAdapterItem)
    adapter = CustomAdapter(list, customAdapterItem)
    //能否使用remove操作
    list.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        // A whole-list change notification triggers no refresh.
        override fun onChanged(sender: ObservableList<T>?) {}

        override fun onItemRangeChanged(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            adapter?.notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            adapter?.notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(sender: ObservableList<T>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Only fromPosition and toPosition are forwarded, so a single item move is notified
            // and itemCount is not used.
            adapter?.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onItemRangeRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            adapter?.notifyItemRangeRemoved(positionStart, itemCount)
        }
    })
    return this
}

/**
 * 网格的方式显示Item
 * @receiver RecyclerView
 * @param spanCount Int
 */
fun RecyclerView.grid(spanCount: Int, orientation: Int = RecyclerView.VERTICAL): RecyclerView {
    // reverseLayout is always false.
    layoutManager = GridLayoutManager(context, spanCount, orientation, false)
    return this
}

/**
 * 线性的布局管理器
 */
fun RecyclerView.linear(orientation: Int = RecyclerView.VERTICAL): RecyclerView {
    layoutManager = LinearLayoutManager(context, orientation, false)
    return this
}
