package com.easy.abroad.adapters.diff

import androidx.recyclerview.widget.DiffUtil
import com.easy.abroad.model.ServiceCard

/**
 * 服务卡片：id 相同为同一项，名称与图标也相同则内容不变
 */
class DiffServiceCallback : DiffUtil.ItemCallback<ServiceCard>() {
    override fun areItemsTheSame(oldItem: ServiceCard, newItem: ServiceCard): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ServiceCard, newItem: ServiceCard): Boolean {
        return oldItem.name == newItem.name && oldItem.iconUrl == newItem.iconUrl
    }
}
