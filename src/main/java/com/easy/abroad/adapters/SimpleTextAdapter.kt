/*
 * Shows a fixed list of strings, one per row. Each row is a TextView built in code with no layout
 * file, and rows alternate between a light grey and a white background.
 */
package com.easy.abroad.adapters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SimpleTextAdapter(
    private val data: List<String>
) : RecyclerView.Adapter<SimpleTextAdapter.TextVH>() {

    class TextVH(val textView: TextView) :
        RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextVH {

        val textView = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setPadding takes raw pixels, so this spacing changes with screen density; textSize
            // below is in sp.
            setPadding(40, 30, 40, 30)
            gravity = android.view.Gravity.START
            textSize = 16f
        }

        return TextVH(textView)
    }

    override fun onBindViewHolder(holder: TextVH, position: Int) {
        // Text and background are both reset on every bind because a recycled TextView keeps the
        // last row's values; position 0 gets #FAFAFA, 1 white, 2 #FAFAFA again.
        holder.textView.text = data[position]

        // 奇偶行换色
        holder.textView.setBackgroundColor(
            if (position % 2 == 0)
                Color.parseColor("#FAFAFA")
            else
                Color.WHITE
        )
    }

    override fun getItemCount(): Int = data.size
}
