/*
 * Shows a list of category names with one of them highlighted. selectedPosition holds the chosen
 * row, and each bind compares it with the holder's bindingAdapterPosition to pick the text and
 * background colors.
 */
package com.easy.abroad.adapters.app

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemAppCategoryBinding

class AppCategoryAdapter : BaseQuickAdapter<String, AppCategoryAdapter.AppCategoryViewHolder>(R.layout.item_app_category) {

    var selectedPosition = 0
        set(position) {
            // Setting the current value does nothing. Otherwise both the old and the new row are
            // rebound so only one stays highlighted; for example, 0 to 2 refreshes rows 0 and 2.
            if (position == field) return
            val old = field
            field = position
            notifyItemChanged(old)
            notifyItemChanged(field)
        }

    override fun convert(holder: AppCategoryViewHolder, item: String) {
        holder.bindItem(item)
    }

    inner class AppCategoryViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemAppCategoryBinding.bind(view)

        fun bindItem(item: String) {
            binding.textView.text = item
            binding.textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (selectedPosition == bindingAdapterPosition) R.color.twcs_001 else R.color.hh_005
                )
            )
            binding.textView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (selectedPosition == bindingAdapterPosition) R.color.twhd_001 else R.color.hh_007
                )
            )
        }
    }
}
