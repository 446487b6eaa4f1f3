/*
 * Lays out app zones four to a row. The data list holds single AppZoneEntity items, but
 * getItemCount reports rows. Each row holder reads the four consecutive entries starting at its
 * row index times four. A cover click reaches the adapter's child-click listener with that cover's
 * data index rather than the row position. scrollListener snaps the horizontal list to whole
 * widths when scrolling stops, once the caller attaches it.
 */
package com.easy.abroad.adapters.app

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemAppZoneBinding
import com.easy.abroad.model.AppZoneEntity
import kotlin.math.abs

class AppZoneAdapter : BaseQuickAdapter<AppZoneEntity, AppZoneAdapter.AppZoneViewHolder>(R.layout.item_app_zone) {

    /**
     * 每一行有4个专区
     */
    override fun convert(holder: AppZoneViewHolder, item: AppZoneEntity) {
        // The item passed in is data at the row index, not the row's first entry, so it is ignored
        // and bindRow reads data itself.
        holder.bindRow()
    }

    override fun getItemCount(): Int {
        if(data.isEmpty()) return 0
        // Row count is the ceiling of size / 4: 9 items give 2 + 1 = 3 rows, and 8 items give 2.
        val size = data.size / 4
        return if(data.size %4 > 0) size + 1 else size
    }

    val scrollListener = AppZoneOnScrollListener()
    inner class AppZoneOnScrollListener : RecyclerView.OnScrollListener() {
        // Sum of dx since the last idle state; positive means the content moved toward the end.
        var scrollOffset = 0
        // Set after a snap is started, so the idle state that ends the snap clears it instead of
        // snapping again.
        var isAutoScrolling = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Snapping happens only when the list can scroll both ways; at either edge the
                // flag is cleared and nothing moves.
                isAutoScrolling = if (recyclerView.canScrollHorizontally(1) && recyclerView.canScrollHorizontally(-1)) {
                    if(isAutoScrolling) {
                        isAutoScrolling.not()
                    } else{
                        // Example with width 1000: an offset of 300 scrolls back by 300; 700
                        // scrolls on by 300; -700 scrolls by (1000 - 700) * -1 = -300.
                        if(abs(scrollOffset) < recyclerView.width / 2) {
                            recyclerView.smoothScrollBy(-scrollOffset, 0)
                        }else{
                            if(scrollOffset < 0){
                                recyclerView.smoothScrollBy((recyclerView.width + scrollOffset) * -1, 0)
                            } else {
                                recyclerView.smoothScrollBy(recyclerView.width - scrollOffset, 0)
                            }
                        }
                        isAutoScrolling.not()
                    }
                }else{
                    false
                }
                // Resetting at every idle state means the snap's own dx is counted from zero.
                scrollOffset = 0
            }
        }
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollOffset += dx
        }
    }

    inner class AppZoneViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = ItemAppZoneBinding.bind(itemView)

        /**
         * 设置第一个控件做点击事件处理
         */
        private fun onFirstCoverClick(adapter: AppZoneAdapter, position: Int, view: View) {
            // position is the data index of the row's first cover; the next three handlers add 1,
            // 2 and 3, so the listener receives the tapped cover's data index.
            adapter.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position)
        }

        private fun onSecondCoverClick(adapter: AppZoneAdapter, position: Int, view: View) {
            adapter.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position + 1)
        }

        private fun onThirdCoverClick(adapter: AppZoneAdapter, position: Int, view: View) {
            adapter.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position + 2)
        }

        private fun onFourthCoverClick(adapter: AppZoneAdapter, position: Int, view: View) {
            adapter.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position + 3)
        }

        fun bindRow() {
            // Row 2 starts at data index 8. A row exists only if that index is in range, so
            // data[position] here is valid.
            val position = bindingAdapterPosition * 4
            // The spacer is hidden on the first row only.
            binding.space.visibility = if (position == 0) View.GONE else View.VISIBLE
            data[position].coverPicUrl?.let { binding.tvAppZone1.loadCover(it) }
            bindCoversFrom(position + 1)

            binding.tvAppZone1.setOnClickListener { view->
                onFirstCoverClick(this@AppZoneAdapter, position, view)
            }

            binding.tvAppZone2.setOnClickListener { view->
                onSecondCoverClick(this@AppZoneAdapter, position, view)
            }
            binding.tvAppZone3.setOnClickListener { view->
                onThirdCoverClick(this@AppZoneAdapter, position, view)
            }
            binding.tvAppZone4.setOnClickListener { view->
                onFourthCoverClick(this@AppZoneAdapter, position, view)
            }
        }

        fun ImageView.loadCover(url: String) {
            // Glide shows the loading placeholder until the cover arrives.
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_home_app_icon_loading)
                .into(this)
        }

        /**
         * Fills slots 2 to 4 by recursing on the data index. It stops when index % 4 wraps to 0,
         * the next row's first entry. Example with size 10 starting at 9: slot 2 shows entry 9,
         * slots 3 and 4 go invisible, and 12 stops.
         */
        tailrec fun bindCoversFrom(position: Int) {
            val view = when (position % 4) {
                1 -> binding.tvAppZone2
                2 -> binding.tvAppZone3
                3 -> binding.tvAppZone4
                else -> null
            } ?: return
            //数组越界处理
            if (position >= data.size) {
                // INVISIBLE rather than GONE keeps the empty slots' space, so the row layout does
                // not shift.
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
                data[position].coverPicUrl?.let { view.loadCover(it) }
            }
            bindCoversFrom(position + 1)
        }

    }

}
