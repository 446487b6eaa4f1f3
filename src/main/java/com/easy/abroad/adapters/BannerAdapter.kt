/*
 * Banner library adapter over String items that starts with no data; each page is inflated from
 * item_banner.
 */
package com.easy.abroad.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.easy.abroad.R

class BannerAdapter : com.youth.banner.adapter.BannerAdapter<String, BannerAdapter.BannerViewHolder>(null) {
    override fun onBindView(holder: BannerViewHolder?, data: String?, position: Int, size: Int) {
        // The page's root view is cast to ImageView, so a null holder or any other root type makes
        // this cast throw.
        val imageView = holder?.itemView as ImageView
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent?.context).inflate(
                R.layout.item_banner,
                parent, false
            )
        )
    }

    /**
     * Wraps the inflated view and adds no fields.
     */
    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
