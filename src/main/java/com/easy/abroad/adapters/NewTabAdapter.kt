/*
 * Draws news tabs, styling each one by its own select flag. Selected tabs get bold 14sp text with
 * a highlight color and background; the others get normal 12sp text.
 */
package com.easy.abroad.adapters

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.model.NewsTab

class NewTabAdapter : BaseQuickAdapter<NewsTab, BaseViewHolder>(R.layout.item_news_tab) {
    override fun convert(holder: BaseViewHolder, item: NewsTab) {
        val textView = holder.getView<TextView>(R.id.tabname)
        textView.text = item.name

        // Both branches set color, typeface, background and size, so a recycled view never keeps
        // the other state's look.
        if (item.select) {
            textView.setTextColor(context.resources.getColor(R.color.hg_001))
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            textView.setBackgroundResource(R.drawable.bg_home_news_tab)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            textView.setTextColor(context.resources.getColor(R.color.hh_005))
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            textView.setBackgroundResource(R.drawable.home_tabs_bg)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }


    }
}
