/*
 * Shows a list of selectable app entries that supports load-more paging. Each row displays the
 * item's highlighted name and shows the selection marker only when the item is selected.
 */
package com.easy.abroad.feedback

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BrvahAsyncDifferConfig
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.feedback.viewmodel.FeedbackSelectAppViewModel
import com.easy.abroad.mine.ext.MainExecutorHolder

class FeedbackAppListAdapter : BaseQuickAdapter<FeedbackSelectAppViewModel.AppInfo, BaseViewHolder>(
    R.layout.item_feedback_app_list, null
), LoadMoreModule {
    /**
     * Binding reads only `highlighted` and `selected`, so the diff callback must flag a change in
     * either field or the row is not rebound.
     */
    override fun convert(holder: BaseViewHolder, item: FeedbackSelectAppViewModel.AppInfo) {
        holder.setText(R.id.app_name, item.highlighted)
        holder.setVisible(R.id.app_selected, item.selected)
    }

    /**
     * Replaces the adapter's diff config, so later list submissions compare items with this
     * callback, with the differ's background work running on `MainExecutorHolder.executor`.
     */
    fun applyDiffCallback(diffCallback: DiffUtil.ItemCallback<FeedbackSelectAppViewModel.AppInfo>) {
        setDiffConfig(
            BrvahAsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(
                MainExecutorHolder.executor
            ).build()
        )
    }
}
