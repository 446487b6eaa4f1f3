/*
 * An ObservableArrayList that can be filled from an optional starting collection; if the
 * collection is null, the list starts empty.
 */
package com.easy.abroad.view.recyclerview

import androidx.databinding.ObservableArrayList

/**
 * 默认的List
 */
@Suppress("UNCHECKED_CAST")
class DefaultObservableList<T>(
    collection: Collection<T>? = null
) : ObservableArrayList<T>() {

    init {
        collection?.let {
            addAll(collection)
        }
    }

    override val size: Int get() = super.size

    override fun removeAt(index: Int): T = super.removeAt(index)

}
