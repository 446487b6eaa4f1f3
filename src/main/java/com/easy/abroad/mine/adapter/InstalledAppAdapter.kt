/*
 * Binds installed-app cards to rows, giving each row holder the adapter's prefs provider and
 * package-size map. Both are plain fields that are only read when a row binds, so rows that are
 * already bound keep the old values until they bind again.
 */
package com.easy.abroad.mine.adapter

import android.view.ViewGroup
import com.easy.abroad.helper.PackageSizeHelper
import com.easy.abroad.mine.ext.AppMultiQuickAdapter
import com.easy.abroad.mine.helper.LocalPrefs
import com.easy.abroad.mine.viewholder.InstalledAppItemViewHolder
import com.easy.abroad.model.BasicAppInfoCard

class InstalledAppAdapter :
    AppMultiQuickAdapter<BasicAppInfoCard, InstalledAppItemViewHolder>(mutableListOf()) {
    private var statusMap: Map<String, PackageSizeHelper.PackageSize>? = null
    private var listener: LocalPrefs.PrefsProvider? = null

    fun getListener(): LocalPrefs.PrefsProvider? = listener

    fun setListener(listener: LocalPrefs.PrefsProvider?) {
        this.listener = listener
    }

    fun getSizeMap(): Map<String, PackageSizeHelper.PackageSize>? = statusMap

    fun setSizeMap(map: Map<String, PackageSizeHelper.PackageSize>?) {
        this.statusMap = map
    }

    override fun onCreateMultiViewHolder(parent: ViewGroup, viewType: Int): InstalledAppItemViewHolder {
        return InstalledAppItemViewHolder(parent)
    }

    override fun convertMultiItem(
        holder: InstalledAppItemViewHolder,
        item: BasicAppInfoCard,
        position: Int
    ) {
        // This is reassigned on every bind so that a recycled holder takes the adapter's current
        // provider, even when it is null.
        holder.helperRef = listener
        holder.bindData(item)
        // The map is passed as held, which may be null.
        holder.bindAppSize(statusMap)
    }
}
