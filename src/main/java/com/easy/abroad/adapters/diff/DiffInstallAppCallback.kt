package com.easy.abroad.adapters.diff

import androidx.recyclerview.widget.DiffUtil
import com.easy.abroad.model.InstalledAppCard

/**
 * 已安装应用：包名相同为同一项，名称也相同则内容不变
 */
class DiffInstallAppCallback : DiffUtil.ItemCallback<InstalledAppCard>() {
    override fun areItemsTheSame(oldItem: InstalledAppCard, newItem: InstalledAppCard): Boolean {
        return oldItem.pkgName == newItem.pkgName
    }

    override fun areContentsTheSame(oldItem: InstalledAppCard, newItem: InstalledAppCard): Boolean {
        return oldItem.appName == newItem.appName && oldItem.pkgName == newItem.pkgName
    }
}
