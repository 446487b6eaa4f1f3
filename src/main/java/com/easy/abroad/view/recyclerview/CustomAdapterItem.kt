/*
 * A builder that collects each view type's layout and binding lambda, plus the click ids and
 * listeners. CustomAdapter reads all of these when it creates, binds and clicks rows.
 */
package com.easy.abroad.view.recyclerview

import android.view.View
import androidx.annotation.LayoutRes

/**
 * DSL风格
 */
class CustomAdapterItem<T : CustomAdapter.ItemEntry> {

    /**
     * layoutId
     */
    val items: MutableMap<Int, Pair<Int, (View, T) -> Unit>> = mutableMapOf()

    /**
     * viewId
     */
    val childClickIds: MutableList<Int> = mutableListOf()

    /**
     * The layout id doubles as the view type, so entries must use that layout id as their
     * itemType.
     */
    fun addItemType(@LayoutRes layoutId: Int, binding: (View, T) -> Unit) {
        addItemType(layoutId, layoutId, binding)
    }

    /**
     *
     * @param viewType Type
     * @param layoutId Layout
     * @param binding Function2<View, T, Unit>
     */
    fun addItemType(viewType: Int, @LayoutRes layoutId: Int, binding: (View, T) -> Unit) {
        // Registering the same viewType again replaces the earlier pair.
        items[viewType] = Pair(layoutId, binding)
    }

    /**
     * Ids are read only when holders are created, so ids added later apply only to holders created
     * after that.
     */
    fun addOnItemChildClickListener(viewId: List<Int>) {
        childClickIds.addAll(viewId)
    }

    var childClickListener: ((View, T) -> Unit)? = null

    fun setOnItemChildClickListener(onListener: (View, T) -> Unit) {
        this.childClickListener = onListener
    }

    var itemClickListener: ((View, T, Int) -> Unit)? = null

    fun setOnItemClickListener(onListener: (View, T, Int) -> Unit) {
        this.itemClickListener = onListener
    }

    /**
     * This sets childClickIds and childClickListener only; itemClickListener is left as it was.
     */
    fun setOnItemClickListener(viewId: List<Int>, onListener: (View, T) -> Unit) {
        addOnItemChildClickListener(viewId)
        setOnItemChildClickListener(onListener)
    }
}
