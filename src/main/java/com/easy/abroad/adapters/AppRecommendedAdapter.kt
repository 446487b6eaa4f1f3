/*
 * Shows recommended apps as an icon, a name and a selection mark. Row taps go to an
 * ItemClickListener along with the card, holder, position and clicked view. The adapter reads
 * mData but never changes isSelected itself.
 */
package com.easy.abroad.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemAppRecommendedBinding
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.listeners.ItemClickListener
import com.easy.abroad.model.BasicAppInfoCard

class AppRecommendedAdapter(
    private val mData: List<BasicAppInfoCard>,
    private val listener: ItemClickListener<BasicAppInfoCard, VH>
) : RecyclerView.Adapter<AppRecommendedAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_app_recommended, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val card = mData[position]
        holder.binding.rivAppRecommendedIcon.loadImageOrAppIcon(
            url = card.iconUrl,
            context = holder.binding.rivAppRecommendedIcon.context,
            packageName = card.packageName,
        )
        holder.binding.ivAppRecommendedSelect.isSelected = card.isSelected
        holder.binding.tvAppRecommendedName.text = card.name
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding and its click listener are created once per holder. The position is read at
         * click time, so a recycled holder reports the row it currently shows.
         */
        val binding = ItemAppRecommendedBinding.bind(itemView).apply {
            root.setOnClickListener {
                val position = bindingAdapterPosition
                // bindingAdapterPosition is -1 when the holder is no longer bound, for example
                // during removal, so such taps are ignored.
                if (position != -1) {
                    listener.onItemClick(mData[position], this@VH, position, it)
                }
            }
        }
    }
}
