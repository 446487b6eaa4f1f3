/*
 * Shows NewsInfo items in DiscoveryNewsViewHolder rows that share the page source, display style
 * and result launcher given to the constructor. The current keyword is set as the source label
 * before each bind, and LoadMoreModule adds the base adapter's load-more paging.
 */
package com.easy.abroad.discovery.adapter

import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import com.chad.library.adapter.base.module.LoadMoreModule
import com.easy.abroad.discovery.interfaces.NewsTabProvider
import com.easy.abroad.discovery.viewholder.DiscoveryNewsViewHolder
import com.easy.abroad.event.EventSource
import com.easy.abroad.mine.ext.AppMultiQuickAdapter
import com.easy.abroad.model.NewsInfo

class DiscoveryNewsAdapter(private val listener: NewsTabProvider?,
                           private val formPage: EventSource, private val style: Int,
                           private val launcher: ActivityResultLauncher<Intent>?) :
    AppMultiQuickAdapter<NewsInfo, DiscoveryNewsViewHolder>(mutableListOf()), LoadMoreModule {
    /**
     * setKeyword only affects later binds, so rows already on screen keep their old label until
     * they are rebound.
     */
    private var keyword: String? = ""
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun convertMultiItem(holder: DiscoveryNewsViewHolder, item: NewsInfo, position: Int) {
        holder.tabProvider = listener
        holder.setSourceLabel(keyword)
        holder.bindData(item)
    }

    /**
     * Partial rebinds set the label and data again but leave tabProvider as it was, and they never
     * read the payloads.
     */
    override fun convert(
        holder: DiscoveryNewsViewHolder,
        item: NewsInfo,
        payloads: List<Any>
    ) {
        holder.setSourceLabel(keyword)
        holder.bindData(item)
    }

    override fun onCreateMultiViewHolder(parent: ViewGroup, viewType: Int): DiscoveryNewsViewHolder {
        return DiscoveryNewsViewHolder(parent, formPage, style, launcher)
    }
}
