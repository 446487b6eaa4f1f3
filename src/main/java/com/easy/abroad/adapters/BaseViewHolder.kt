/*
 * Wraps an item view for RecyclerView, either inflated from a layout resource into the parent
 * without attaching it, or taken as given.
 */
package com.easy.abroad.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder : RecyclerView.ViewHolder {
    constructor(parent: ViewGroup, @LayoutRes layoutId: Int) : super(
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    )

    constructor(itemView: View) : super(itemView)
}
