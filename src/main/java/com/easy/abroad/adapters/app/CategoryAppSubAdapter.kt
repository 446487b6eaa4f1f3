/*
 * Binds BasicAppInfoCard items into cards of a fixed width, showing the name, a status view and an
 * action label. The init block registers the open button and the status view as child-click
 * targets, so taps on them reach the adapter's child-click listener.
 */
package com.easy.abroad.adapters.app

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemCategoryAppSubBinding
import com.easy.abroad.model.BasicAppInfoCard

class CategoryAppSubAdapter(list: List<BasicAppInfoCard>?, val itemWidth: Int) :
    BaseQuickAdapter<BasicAppInfoCard, CategoryAppSubAdapter.CategoryAppSubViewHolder>(
        R.layout.item_category_app_sub, list?.toMutableList()) {

    init {
        addChildClickViewIds(R.id.tv_app_open, R.id.app_statusView)
    }

    override fun convert(holder: CategoryAppSubViewHolder, item: BasicAppInfoCard) {
        holder.bindData(item)
    }

    inner class CategoryAppSubViewHolder(view: View): BaseViewHolder(view) {
        private val binding = ItemCategoryAppSubBinding.bind(itemView)

        fun bindData(item: BasicAppInfoCard) {
            // The root width is overwritten with itemWidth on every bind, so recycled cards always
            // match.
            binding.root.layoutParams.width = itemWidth
            val statusView = binding.appStatusView
            statusView.updateStatus(item)

            binding.tvAppName.text = item.name
            // The upgrade flag wins over status. Statuses 6 and 1 have fixed labels, and any other
            // status falls back to the download string resource.
            when {
                item.canUpgrade -> {
                    binding.tvAppOpen.text = "更新"
                }
                item.appStatus == 6 -> {
                    binding.tvAppOpen.text = "打开"
                }
                item.appStatus == 1 -> {
                    binding.tvAppOpen.text = "待下载"
                }
                else -> {
                    binding.tvAppOpen.text = binding.tvAppOpen.resources.getString(R.string.text_app_download)
                }
            }
        }

    }

}
