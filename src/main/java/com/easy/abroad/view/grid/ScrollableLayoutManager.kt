/*
 * Builds scroll metrics by assuming every item of a view type has the same height, namely the last
 * height measured for that type during layout. Each laid-out child records its height, and a
 * changed height invalidates the cached offsets. computeItemOffset keeps a prefix-sum table of
 * item tops, and both the scroll offset and the scroll range read from it. Any adapter change
 * resets the table, and nothing is computed until onAttachedToWindow has stored the RecyclerView.
 */
package com.easy.abroad.view.grid

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * GridLayoutManager that computes the vertical scroll offset and range from
 * the measured heights cached per item view type.
 */
open class ScrollableLayoutManager : GridLayoutManager {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    constructor(context: Context?, spanCount: Int) : super(context, spanCount)
    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    private var recyclerView: RecyclerView? = null
    /**
     * Number of leading entries of positionOffsets that are currently correct, counted from index
     * 0.
     */
    private var cacheValidCount = 0
    val itemHeights = SparseIntArray()
    /**
     * positionOffsets[i] holds the summed heights of items 0 to i-1, so entry 0 is always 0.
     */
    private var positionOffsets = IntArray(1)

    /**
     * The table grows to itemCount + 1 entries when needed, and any regrowth discards the cached
     * sums. pos is clamped to the range 0 to count, and the sums are extended only from the last
     * valid entry. Example: with heights A=100 and B=50 and items A, B, A, the table becomes 0,
     * 100, 150, 250.
     */
    private fun computeItemOffset(adapter: RecyclerView.Adapter<*>, pos: Int): Int {
        val count = adapter.itemCount
        if (positionOffsets.size < count + 1) {
            positionOffsets = IntArray(count + 1)
            cacheValidCount = 0
        }

        val baseCount = when {
            pos > count -> count
            pos < 0 -> 0
            else -> pos
        }

        // Already computed, so the stored value is returned without walking the items again.
        if (baseCount <= cacheValidCount) {
            return positionOffsets[baseCount]
        }
        var top = positionOffsets[cacheValidCount]
        for (i in cacheValidCount until baseCount) {
            top = accumulateHeight(adapter, i, top)
            positionOffsets[i + 1] = top
        }
        cacheValidCount = baseCount
        return top
    }

    /**
     * A view type that has never been measured has no entry in the SparseIntArray, so it adds 0.
     */
    fun accumulateHeight(adapter: RecyclerView.Adapter<*>, pos: Int, prevHeight: Int): Int {
        val viewType: Int = adapter.getItemViewType(pos)
        return prevHeight + itemHeights.get(viewType)
    }

    /**
     * The visible extent is simply the RecyclerView's own height.
     */
    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int {
        return recyclerView?.height ?: 0
    }

    public override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        val adapter: RecyclerView.Adapter<*>? = recyclerView?.adapter
        if (adapter == null) {
            return 0
        }

        if (adapter.itemCount == 0 || childCount == 0) {
            return 0
        }

        val child: View = getChildAt(0)!!
        val holder: RecyclerView.ViewHolder = recyclerView!!.findContainingViewHolder(child) ?: return 0
        val position: Int = holder.layoutPosition
        return if (position < 0) {
            0
        } else {
            // Example: if the first child is at position 1 with its decorated top at -20 and
            // paddingTop is 0, the offset is 100 + 20 = 120 using the heights above.
            paddingTop + computeItemOffset(adapter, position) - getDecoratedTop(child)
        }
    }

    /**
     * The range is the summed height of every item, which is 250 in the example above.
     */
    override fun computeVerticalScrollRange(state: RecyclerView.State): Int {
        val adapter: RecyclerView.Adapter<*>? = recyclerView?.adapter
        return if (adapter == null) {
            0
        } else computeItemOffset(adapter, adapter.itemCount)

    }

    fun invalidateCache() {
        cacheValidCount = 0
    }

    /**
     * The default of -1 makes a view type's first measurement count as a change. Only a changed
     * height resets the cache, and this step needs the RecyclerView stored by onAttachedToWindow.
     */
    private fun recordItemHeight(child: View) {
        val viewType: Int = recyclerView!!.getChildViewHolder(child).itemViewType
        val height = child.measuredHeight
        if (itemHeights.get(viewType, -1) != height) {
            invalidateCache()
        }
        itemHeights.put(viewType, height)
    }

    /**
     * Both layout paths record the child's measured height, so the heights stay current whichever
     * path the superclass takes.
     */
    override fun layoutDecorated(child: View, left: Int, top: Int, right: Int, bottom: Int) {
        super.layoutDecorated(child, left, top, right, bottom)
        recordItemHeight(child)
    }

    override fun layoutDecoratedWithMargins(child: View, left: Int, top: Int, right: Int, bottom: Int) {
        super.layoutDecoratedWithMargins(child, left, top, right, bottom)
        recordItemHeight(child)
    }

    /**
     * Until this runs, the scroll computations return 0.
     */
    override fun onAttachedToWindow(recyclerView: RecyclerView?) {
        super.onAttachedToWindow(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Positions shift when items are added, so every cached top is discarded.
     */
    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        invalidateCache()
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        invalidateCache()
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        super.onItemsMoved(recyclerView, from, to, itemCount)
        invalidateCache()
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        invalidateCache()
    }

    override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount, payload)
        invalidateCache()
    }
}
