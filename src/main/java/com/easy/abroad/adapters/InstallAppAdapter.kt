/*
 * Shows installed apps as cards with an icon and a name.
 */
package com.easy.abroad.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.model.InstalledAppCard

class InstallAppAdapter : BaseQuickAdapter<InstalledAppCard, BaseViewHolder>(R.layout.item_app_install) {
    override fun convert(holder: BaseViewHolder, item: InstalledAppCard) {
        val view = holder.getView<ImageView>(R.id.iv_icon)
        // Glide shows the launcher icon as a placeholder until item.icon loads into the row's
        // image view.
        Glide.with(context)
            .load(item.icon)
            .placeholder(R.mipmap.ic_launcher)
            .into(view)
        holder.setText(R.id.tv_name, item.appName)
    }
}
