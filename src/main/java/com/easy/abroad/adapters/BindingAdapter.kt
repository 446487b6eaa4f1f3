/*
 * Adapts BaseRecyclerAdapter to view binding: subclasses build a binding in createBinding, each
 * holder wraps it, and getItemLayoutRes is not consulted when holders are created.
 */
package com.easy.abroad.adapters

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BindingAdapter<T, B : ViewBinding> : BaseRecyclerAdapter<T, BindingHolder<B>> {
    constructor(list: List<T>?) : super(list)

    abstract fun createBinding(parent: ViewGroup, viewType: Int): B

    override fun getItemLayoutRes(): Int {
        return super.getItemLayoutRes()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<B> {
        return BindingHolder(createBinding(parent, viewType))
    }
}
