/*
 * Compares NewsTab rows for DiffUtil: any pair counts as the same item, and a change in name, id
 * or select marks it as changed.
 */
package com.easy.abroad.adapters.diff

import androidx.recyclerview.widget.DiffUtil
import com.easy.abroad.model.NewsTab

class DiffTabCallback : DiffUtil.ItemCallback<NewsTab>() {
    override fun areItemsTheSame(oldItem: NewsTab, newItem: NewsTab): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: NewsTab, newItem: NewsTab): Boolean {
        return oldItem.name == newItem.name && oldItem.id == newItem.id && oldItem.select == newItem.select
    }
}
