package com.easy.abroad.mine.ext

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

abstract class AppBaseBindingViewHolder<VB : ViewBinding, DATA>(v: View) : AppBaseViewHolder(v){

    constructor(parent: ViewGroup, @LayoutRes layoutId: Int) : this(parent.inflateChild(layoutId))

    protected abstract fun createBinding(): VB

    /**
     * Created on first access rather than in the constructor, so createBinding can rely on
     * subclass properties that are not yet initialised during construction.
     */
    private val bindingLazy = lazy {
        createBinding()
    }

    val binding: VB by bindingLazy

    override fun bind2(vararg data: Any) {
        // The super call runs first, so a DataBindable itemView is bound before bindItem runs.
        super.bind2(*data)
        // The first argument is taken as the item of this holder
        (data.firstOrNull() as? DATA)?.let {
            bindData(it)
        }
    }

    /** Binds this holder's item; the adapters call this. */
    open fun bindData(data: DATA) {
        bindItem(data)
    }

    protected open fun bindItem(data: DATA) {
    }
}
