/*
 * Lists the apps of one zone inside a nested RecyclerView. It borrows the row binding and the
 * status click callback from the owning AppCategoryAppZoneAdapter.
 */
package com.easy.abroad.adapters.app

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemAppCategoryApplicationBinding
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.ViewUtils

class ApplicationAdapter(appZoneAdapter: AppCategoryAppZoneAdapter) :
    BaseQuickAdapter<BasicAppInfoCard, BaseViewHolder>(R.layout.item_app_category_application) {

    private val adapter = appZoneAdapter

    override fun convert(holder: BaseViewHolder, item: BasicAppInfoCard) {
        // bindApplication is a member extension of the zone adapter, so it can only be called with
        // that adapter as receiver.
        with(adapter) { holder.bindApplication(item) }

        val ctx = holder.itemView.context

        // Change padding for first item
        ItemAppCategoryApplicationBinding.bind(holder.itemView).apply {
            if (holder.layoutPosition == 0) {
                root.setPadding(ViewUtils.dpIntToPx(8, ctx).toInt(), 0, 0, 0)
            } else {
                // Other rows are reset because views are recycled and may still carry the first
                // row's 8dp left inset.
                root.setPadding(0, 0, 0, 0)
            }

            // Status/progress listener
            tvStatus.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(500L) {
                override fun onDebouncingClick(v: View?) {
                    // This check avoids reading the lateinit callback before it is set, which
                    // would throw.
                    if (adapter.isOnClickStatusInitialized) {
                        adapter.onClickStatus(item)
                    }
                }
            })
        }
    }
}
