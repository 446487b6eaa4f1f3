/*
 * Lists WhatsApp fix FAQ items with a 1-based index and a title. Items that have a picture show an
 * arrow whose selected state follows isSelect(), and the picture itself is shown only while the
 * item is selected. Items without a picture hide both.
 */
package com.easy.abroad.adapters

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemWhatsappFixBinding
import com.easy.abroad.ktx.loadImageWithOptions
import com.easy.abroad.model.WhatsAppFaqArrItem

class WhatsAppFixAdapter : BaseQuickAdapter<WhatsAppFaqArrItem, BaseViewHolder>(R.layout.item_whatsapp_fix) {
    override fun convert(holder: BaseViewHolder, item: WhatsAppFaqArrItem) {
        // Binds the view the library already inflated, so no new layout is created per call.
        val binding = ItemWhatsappFixBinding.bind(holder.itemView)
        holder.setText(R.id.tv_name, item.title)
        // getItemPosition looks the item up in data, so the first item shows "1"; if the item is
        // not found, the index is -1 and "0" is shown.
        holder.setText(R.id.tv_index, (getItemPosition(item)+1).toString())
        if (item.pic.isNullOrBlank()){
            binding.ivIcon.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE
        }else{
            // The image is loaded with corner radius 10 even when the item is unselected and the
            // image view stays hidden.
            binding.ivIcon.loadImageWithOptions(context = context, url = item.pic, cornerRadius = 10)
            binding.ivIcon.visibility = if (item.isSelect()) View.VISIBLE else View.GONE
            binding.ivArrow.visibility = View.VISIBLE
            binding.ivArrow.isSelected = item.isSelect()
        }
    }
}
