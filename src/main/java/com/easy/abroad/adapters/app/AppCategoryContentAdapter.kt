/*
 * Shows one row per CategoryEntity: its name, plus a horizontal nested list driven by the adapter
 * the entity already carries. The "more" text view starts AppZoneActivity for that category.
 * convert only hands the entity to the view holder's bindData, which sets the layout, attaches the
 * nested adapter and wires the click on every bind.
 */
package com.easy.abroad.adapters.app

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.activities.AppZoneActivity
import com.easy.abroad.databinding.ItemAppCategoryContentBinding
import com.easy.abroad.model.CategoryEntity

class AppCategoryContentAdapter : BaseQuickAdapter<CategoryEntity,
        AppCategoryContentAdapter.AppCategoryContentViewHolder>(R.layout.item_app_category_content) {

    override fun convert(holder: AppCategoryContentViewHolder, item: CategoryEntity) {
        holder.bindData(item)
    }

    inner class AppCategoryContentViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = ItemAppCategoryContentBinding.bind(itemView)

        /**
         * Builds an explicit intent carrying the category's name and id from item.data. The
         * country id is always the literal 1. The adapter argument supplies only the context for
         * the intent; the activity is started from the clicked view's context.
         */
        private fun openAppZone(item: CategoryEntity, adapter: AppCategoryContentAdapter, view: View) {
            val data = item.data
            val intent = Intent(adapter.context, AppZoneActivity::class.java)
            intent.putExtra("key_name", data.name)
            intent.putExtra("key_id", data.id)
            intent.putExtra("key_country_id", 1)
            view.context.startActivity(intent)
        }

        fun bindData(item: CategoryEntity) {
            binding.tvTitle.text = item.data.name
            binding.recyclerAppItem.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            (binding.recyclerAppItem.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false

            // The nested adapter and its data belong to the entity, so binding only attaches it
            // and never rebuilds the list.
            binding.recyclerAppItem.adapter = item.adapter

            //添加一个子控件Id到兼容适配器，当该Id的控件被点击时回调 OnItemChildClickListener
            addChildClickViewIds(binding.tvMore.id)

            binding.tvMore.setOnClickListener {
                openAppZone(item, this@AppCategoryContentAdapter, it)
            }
        }
    }
}
