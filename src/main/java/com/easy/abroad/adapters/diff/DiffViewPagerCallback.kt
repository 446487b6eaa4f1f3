/*
 * Compares pages for DiffUtil, where each page is a list of InstalledAppCard: pages of equal size
 * count as the same item, and their contents match only if the cards agree pair by pair.
 */
package com.easy.abroad.adapters.diff

import androidx.recyclerview.widget.DiffUtil
import com.easy.abroad.model.InstalledAppCard

class DiffViewPagerCallback : DiffUtil.ItemCallback<List<InstalledAppCard>>() {
    override fun areItemsTheSame(oldItem: List<InstalledAppCard>, newItem: List<InstalledAppCard>): Boolean {
        return oldItem.size == newItem.size
    }

    override fun areContentsTheSame(oldItem: List<InstalledAppCard>, newItem: List<InstalledAppCard>): Boolean {
        if (oldItem.size != newItem.size)
            return false
        // Order matters here: comparing [A, B] with [B, A] differs at index 0 and returns false.
        for (index in oldItem.indices) {
            if (oldItem[index].appName != newItem[index].appName ||
                oldItem[index].pkgName != newItem[index].pkgName
            )
                return false
        }
        return true
    }
}
