/*
 * Feeds a horizontally paged desk in which each page is its own list of app cards shown in an
 * inner RecyclerView. The outer list of pages is observed, and each insert, change, move or
 * removal is forwarded as the matching adapter notification, so callers change the desk by editing
 * `datas` rather than calling notify themselves. Binding a page builds a fresh AppItemAdapter over
 * that page's list and routes its click and long-click callbacks to the two lambdas passed to the
 * constructor. The RecyclerView this adapter is attached to is kept so that a page's inner adapter
 * can be looked up by position later.
 */
package com.easy.abroad.fragments.desk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.easy.abroad.databinding.ItemDeskViewPagerBinding
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.view.recyclerview.DefaultObservableList

class ViewPagerAdapter(
    val datas: ObservableArrayList<ObservableArrayList<BasicAppInfoCard>> = DefaultObservableList(),
    private val onItemClick: (holder: AppItemAdapter.DeskAppViewHolder, card: BasicAppInfoCard) -> Unit,
    private val onItemLongClick: (holder: AppItemAdapter.DeskAppViewHolder, card: BasicAppInfoCard) -> Unit
) : RecyclerView.Adapter<ViewPagerAdapter.DeskViewPagerHolder>() {
    /**
     * Stays null until onAttachedToRecyclerView runs, so the lookup methods below return null
     * before the adapter is attached.
     */
    var recyclerView: RecyclerView? = null
        private set

    init {
        // Registered once at construction, so structural edits to `datas` reach the RecyclerView
        // without explicit notify calls; onChanged is left empty, so a whole-list change event
        // triggers no refresh here.
        datas.addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableArrayList<ObservableArrayList<BasicAppInfoCard>>>() {
            override fun onItemRangeInserted(
                list: ObservableArrayList<ObservableArrayList<BasicAppInfoCard>>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeInserted(positionStart, itemCount)
            }

            override fun onItemRangeChanged(
                list: ObservableArrayList<ObservableArrayList<BasicAppInfoCard>>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onChanged(list: ObservableArrayList<ObservableArrayList<BasicAppInfoCard>>?) {}

            override fun onItemRangeMoved(
                list: ObservableArrayList<ObservableArrayList<BasicAppInfoCard>>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                // Only the start and end positions are forwarded; itemCount is not passed on.
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onItemRangeRemoved(
                list: ObservableArrayList<ObservableArrayList<BasicAppInfoCard>>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeRemoved(positionStart, itemCount)
            }

        })
    }

    inner class DeskViewPagerHolder(val binding: ItemDeskViewPagerBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun findItemView(position: Int): RecyclerView? {
        /**
         * Returns null when the page at this position has no laid-out view holder, for example
         * when it is off screen or before any layout.
         */
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? DeskViewPagerHolder
        return holder?.binding?.root
    }
    
    /**
     * Gives callers the live inner adapter of a bound page, so they can work on that page's cards
     * directly; null whenever findItemView is null or the root's adapter is not an AppItemAdapter.
     */
    fun findAppItemAdapter(position: Int): AppItemAdapter? {
        val itemView = findItemView(position)
        return itemView?.adapter as? AppItemAdapter
    }

    override fun getItemCount() = datas.size

    override fun onBindViewHolder(holder: DeskViewPagerHolder, position: Int) {
        val cardList = datas[position]
        // A new inner adapter is built on every bind, so a recycled holder always shows the page
        // at its current position.
        val cardAdapter = AppItemAdapter(cardList)
        holder.binding.recyclerView.apply {
            isNestedScrollingEnabled = false
            adapter = cardAdapter
            // Moves animate over 200 ms, while adds and removes take 0 ms, so cards appear and
            // vanish at once.
            itemAnimator?.apply {
                moveDuration = 200
                addDuration = 0
                removeDuration = 0
            }
        }
        // Wraps the page-level callbacks so every page reports clicks through the same two
        // constructor lambdas.
        cardAdapter.onClick = { itemHolder, card ->
            onItemClick.invoke(itemHolder, card)
        }
        cardAdapter.onLongClick = { itemHolder, card ->
            onItemLongClick.invoke(itemHolder, card)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerAdapter.DeskViewPagerHolder {
        return DeskViewPagerHolder(
            ItemDeskViewPagerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
