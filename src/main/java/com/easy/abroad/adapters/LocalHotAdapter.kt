/*
 * Lists apps in two row types. Type 0 is a hot-app card with an icon, a subtitle, an optional
 * extra label and a rank badge. Type 1 is a plain heading that shows only a name. The item's type
 * is mapped to a layout in init, and convert sends each holder to the matching binder by its view
 * type.
 */
package com.easy.abroad.adapters

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemLocalAppClassnameBinding
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.model.BasicAppInfoCard

class LocalHotAdapter : BaseMultiItemQuickAdapter<BasicAppInfoCard, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.item_local_hot_layout)
        addItemType(1, R.layout.item_local_app_classname)
    }

    fun convertHotItem(holder: BaseViewHolder, item: BasicAppInfoCard) {
        holder.setText(R.id.tv_app_name, item.name)
        holder.setText(R.id.tv_app_content, item.recommendAreaTitle)
        holder.getView<ImageView>(R.id.iv_icon).loadImageOrAppIcon(
            item.iconUrl,
            context = context,
            item.packageName
        )
        // Both extra views are set in both branches because recycled rows keep the previous item's
        // visibility. A null or empty classPageTopText hides them.
        if (TextUtils.isEmpty(item.classPageTopText)) {
            holder.getView<View>(R.id.iv_app_extra).visibility = View.GONE
            holder.getView<View>(R.id.tv_app_extra).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.iv_app_extra).visibility = View.VISIBLE
            holder.getView<View>(R.id.tv_app_extra).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_app_extra).text = item.classPageTopText
        }
        // Badge visibility comes from isShowSeq alone. appRank 0, 1 and 2 pick the top three
        // drawables, and any other rank sets resource 0, which leaves the view without an image.
        holder.getView<View>(R.id.iv_apprank).visibility = if (item.isShowSeq) View.VISIBLE else View.GONE
        holder.getView<ImageView>(R.id.iv_apprank).setImageResource(
            when (item.appRank) {
                0 -> R.drawable.ic_rank_top
                1 -> R.drawable.ic_rank_second
                2 -> R.drawable.ic_rank_third
                else -> 0
            }
        )
    }
    override fun convert(holder: BaseViewHolder, item: BasicAppInfoCard) {
        when (holder.itemViewType) {
            0 -> convertHotItem(holder, item)
            // Heading rows bind a view binding onto the existing item view on each call and set
            // only its text.
            1 -> ItemLocalAppClassnameBinding.bind(holder.itemView).text.text = item.name
        }
    }
}
