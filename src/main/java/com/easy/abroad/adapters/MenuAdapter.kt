/*
 * Shows a menu list in which the row at selectedPosition is drawn highlighted. convert styles each
 * row by comparing its layout position with selectedPosition. selectPosition moves the highlight
 * by redrawing just the old row and the new row.
 */
package com.easy.abroad.adapters

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.model.AppZoneEntity

class MenuAdapter : BaseQuickAdapter<AppZoneEntity, BaseViewHolder>(R.layout.item_menu_list) {

    /**
     * The row that was highlighted before the latest change. It starts equal to selectedPosition,
     * so the first move redraws row 0.
     */
    var previousPosition = 0
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: AppZoneEntity) {
        val menu_name = holder.getView<TextView>(R.id.tv_title_name)
        menu_name.text = item.name
        if (holder.layoutPosition == selectedPosition) {
            menu_name.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_twcs_001_40))
            menu_name.setTextColor(ContextCompat.getColor(context, R.color.twhd_001))
        } else {
            menu_name.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_twhd_001_40))
            menu_name.setTextColor(ContextCompat.getColor(context, R.color.twhd_007))
        }
    }

    /**
     * @param position 要赖选中的position
     */
    fun selectPosition(position: Int) {
        // A position that is already selected, or that is past the end of the data, does nothing.
        // Example: moving from 0 to 3 sets selectedPosition to 3, redraws row 0 in the plain
        // style, then redraws row 3 highlighted.
        if (position == selectedPosition) return
        if (position >= data.size)
            return
        selectedPosition = position
        notifyItemChanged(previousPosition)
        previousPosition = position
        notifyItemChanged(selectedPosition)

    }

}
