/*
 * Wraps a lambda as an ItemClickListener so the lambda overload can store it, passing all three
 * arguments through unchanged.
 */
package com.easy.abroad.adapters

import android.view.View

class ItemClickListenerAdapter(private val listener: (adapter: BaseRecyclerAdapter<*, *>, root: View, position: Int) -> Unit) :
    BaseRecyclerAdapter.ItemClickListener {
    override fun onItemClick(
        adapter: BaseRecyclerAdapter<*, *>,
        root: View,
        position: Int
    ) {
        listener(adapter, root, position)
    }
}
