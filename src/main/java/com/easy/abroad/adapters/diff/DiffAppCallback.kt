package com.easy.abroad.adapters.diff

import androidx.recyclerview.widget.DiffUtil
import com.easy.abroad.model.BasicAppInfoCard

/**
 * 应用卡片：同一包名视为同一项，状态、进度、名称与图标都相同才视为内容不变
 */
class DiffAppCallback : DiffUtil.ItemCallback<BasicAppInfoCard>() {
    override fun areItemsTheSame(oldItem: BasicAppInfoCard, newItem: BasicAppInfoCard): Boolean {
        return oldItem.packageName == newItem.packageName
    }

    override fun areContentsTheSame(oldItem: BasicAppInfoCard, newItem: BasicAppInfoCard): Boolean {
        return oldItem.appStatus == newItem.appStatus && oldItem.progress == newItem.progress &&
            oldItem.name == newItem.name && oldItem.iconUrl == newItem.iconUrl
    }
}
