/*
 * Shows a list of strings, one per TextView built in code rather than inflated, each centred on a
 * light gray background with padding; the list is read directly on every bind.
 */
package com.easy.abroad.adapters

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class HorizontalAdapter(private val items: List<String>) :
    RecyclerView.Adapter<HorizontalAdapter.HItemVH>() {
    override fun onBindViewHolder(holder: HItemVH, position: Int) {
        holder.textView.text = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HItemVH {
        val tv = TextView(parent.context)
        // Width and height are raw pixels, not dp, so the cell's physical size varies with screen
        // density.
        tv.setLayoutParams(ViewGroup.LayoutParams(260, 160))
        tv.setGravity(Gravity.CENTER)
        tv.setBackgroundColor(Color.LTGRAY)
        tv.setPadding(20, 20, 20, 20)
        return HItemVH(tv)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class HItemVH(val textView: TextView) :
        RecyclerView.ViewHolder(
            textView
        )
}
