/*
 * Shows one service card: its name, and an icon chosen by dark mode. The icon is loaded only when
 * the hosting activity is not finishing or destroyed. Tapping the card runs the card's click
 * action.
 */
package com.easy.abroad.discovery.viewholder

import android.view.ViewGroup
import com.easy.abroad.R
import com.easy.abroad.databinding.XsViewItemDiscoveryEntranceBinding
import com.easy.abroad.ktx.loadWithCrossFade
import com.easy.abroad.ktx.openClickAction
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.mine.ext.AppBaseBindingViewHolder
import com.easy.abroad.mine.ext.findActivity
import com.easy.abroad.model.ServiceCard
import com.easy.abroad.utils.isDarkMode

/**
 * Card for one service entrance: shows its name and a day or night icon; a tap opens its click action.
 */
class DiscoveryEntranceViewHolder(parent: ViewGroup) :
    AppBaseBindingViewHolder<XsViewItemDiscoveryEntranceBinding, ServiceCard>(
        parent,
        R.layout.xs_view_item_discovery_entrance
    ) {
    override fun createBinding(): XsViewItemDiscoveryEntranceBinding {
        return XsViewItemDiscoveryEntranceBinding.bind(itemView)
    }

    override fun bindData(data: ServiceCard) {
        binding.tvName.text = data.name
        // The listener is replaced on every bind, so a recycled view acts on the card it shows
        // now. A card with no clickAction does nothing when tapped.
        itemView.setClickListenerDelayed { data.clickAction?.openClickAction(itemView.context) }

        val activity = binding.ivIcon.context.findActivity()
        // If no activity is found, both checks see null rather than true, so the image load still
        // goes ahead.
        if (!activity?.isFinishing.unboxOrFalse() && !activity?.isDestroyed.unboxOrFalse()) {
            // The launcher mipmap is passed in both fallback image slots.
            val localDrawable = if (isDarkMode()) data.iconDarkUrl else data.iconUrl
            binding.ivIcon.loadWithCrossFade(
                localDrawable, itemView.context,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher
            )
        }
    }
}
