/*
 * Wraps a lambda as an ItemLongClickListener; its Boolean result goes back to the view's
 * long-click handler as whether the event was consumed.
 */
package com.easy.abroad.adapters

import android.view.View

class ItemLongClickListenerAdapter(private val listener: (adapter: BaseRecyclerAdapter<*, *>, root: View, position: Int) -> Boolean) :
    BaseRecyclerAdapter.ItemLongClickListener {
    override fun onItemLongClick(
        adapter: BaseRecyclerAdapter<*, *>,
        root: View,
        position: Int
    ): Boolean {
        return listener(adapter, root, position)
    }
}
