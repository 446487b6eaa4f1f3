/*
 * Lays out RecyclerView items as horizontal pages, each a grid of rows by columns, and scrolls
 * across them by a pixel offset. onLayoutChildren computes every item's rectangle in
 * scroll-independent content coordinates into itemRects and sets totalWidth. scrollHorizontallyBy
 * and layoutPageItems compare those rectangles with scrollOffset to recycle views that left the
 * window and attach ones that entered it. Each row is a fixed 90 dp high, whatever the
 * RecyclerView's height.
 */
package com.easy.abroad.adapters

import android.content.Context
import android.content.res.Resources
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * A horizontal layout manager that arranges items in a paged grid format.
 *
 * @param rows     The number of rows in the grid.
 * @param columns  The number of columns in the grid.
 * @param context  The context used to convert the item height from dp to px.
 */
class HorizontalPageLayoutManager(
    private val rows: Int,
    private val columns: Int,
    private val context: Context? = null
) : RecyclerView.LayoutManager() {
    /**
     * Page count times the RecyclerView width; set only in onLayoutChildren and used to bound
     * scrolling.
     */
    private var totalWidth = 0
    private var scrollOffset = 0
    /**
     * Set when snapToPage starts a smooth scroll; the next snapToPage call clears it and returns
     * without snapping.
     */
    var suppressScroll: Boolean = false

    /**
     * Rectangles per adapter position in content coordinates, rebuilt on each full layout.
     */
    private val itemRects = SparseArray<PageRect>()
    /**
     * 90 dp in pixels, through AutoSizeUtils when a context is given, otherwise system density
     * rounded: density 2.0 gives 180.5, truncated to 180.
     */
    private val defaultHeight by lazy {
        context?.let { AutoSizeUtils.dp2px(it, 90F) }
            ?: (90F * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    // 吸附到离当前滚动位置最近的页面
    fun snapToPage(recyclerView: RecyclerView) {
        if (width == 0) return
        if (suppressScroll) {
            suppressScroll = false
            return
        }
        val pageWidth = width
        val currentScroll = scrollOffset
        // Rounds to the nearest page: width 1000 and scroll 1600 give 1 plus 1 for the 600
        // remainder, so target 2000 and a smooth scroll by 400; a remainder of exactly 500 rounds
        // down.
        val nearestPage = (currentScroll / pageWidth +
                if (currentScroll % pageWidth > pageWidth / 2) 1 else 0)
        val pageCount = getPageCount()
        if (pageCount <= 0) return
        // With only two pages, page 2 becomes 1, so the scroll goes back by 600 instead.
        val bounded = nearestPage.coerceIn(0, pageCount - 1)
        val target = bounded * pageWidth
        if (target != currentScroll) {
            suppressScroll = true
            recyclerView.smoothScrollBy(target - currentScroll, 0)
        }
    }

    // 当前页的索引
    fun getCurrentPage(): Int {
        // Integer division floors, so scroll 1999 on width 1000 is page 1.
        return if (width == 0) 0 else scrollOffset / width
    }

    fun getPageHeight(): Int {
        return defaultHeight
    }

    fun hasMultiplePages(): Boolean {
        return itemCount > rows * columns
    }

    // 计算页数
    fun getPageCount(): Int {
        if (itemCount == 0) return 0
        val rowsPerCol = this.rows
        val cols = this.columns
        val itemsPerPage = rowsPerCol * cols
        // A partial last page counts: 9 items on a 2 by 4 grid give 2 pages.
        return ceil(itemCount.toDouble() / itemsPerPage).toInt()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.isPreLayout) {
            detachAndScrapAttachedViews(recycler)
            return
        }
        val itemCount = itemCount
        if (itemCount == 0) {
            detachAndScrapAttachedViews(recycler)
            scrollOffset = 0
            totalWidth = 0
            itemRects.clear()
            return
        }
        val pageWidth = width
        if (pageWidth <= 0) return
        // 尝试更新滚动偏移（防止在滚动过程中 item 数量减少导致越界）
        val columnWidth = pageWidth / columns
        val pageItemCount = rows * columns
        totalWidth = ceil(this@HorizontalPageLayoutManager.getItemCount().toDouble() / pageItemCount).toInt() * pageWidth
        // Pulls the offset back when items shrink: totalWidth 2000 at width 1000 turns an offset
        // of 3000 into 1000.
        scrollOffset = scrollOffset.coerceIn(0, max(0, totalWidth - pageWidth))
        detachAndScrapAttachedViews(recycler)
        itemRects.clear()

        // 计算每个 item 的位置（跨页）
        for (i in 0 until this@HorizontalPageLayoutManager.getItemCount()) {
            val pageIndex = i / pageItemCount
            val positionInPage = i % pageItemCount
            val row = positionInPage / columns
            val column = positionInPage % columns
            // With rows 2, columns 4, width 1000 and row height 180, item 9 is page 1, slot 1, row
            // 0, column 1: left 1250, right 1500, top 0, bottom 180.
            val left = pageIndex * pageWidth + column * columnWidth
            val top = row * getPageHeight()
            val right = left + columnWidth
            val bottom = top + getPageHeight()
            itemRects.put(i, PageRect(left, top, right, bottom))
        }
        layoutPageItems(recycler, state)
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    override fun scrollHorizontallyBy(
        dx: Int, recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // dx is trimmed to what fits and returned as the distance consumed; offset 900, total
        // 2000, width 1000 and dx 300 give 100.
        var dx = dx
        // 限制 dx 防止越界
        if (scrollOffset + dx < 0) {
            dx = -scrollOffset
        } else if (scrollOffset + dx > totalWidth - width) {
            dx = totalWidth - width - scrollOffset
        }
        scrollOffset += dx
        offsetChildrenHorizontal(-dx)
        layoutPageItems(recycler, state)
        return dx
    }

    fun measureChildExactly(
        child: View,
        pageWidth: Int, pageHeight: Int
    ) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY)
        child.measure(widthSpec, heightSpec)
    }

    fun layoutPageItems(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.isPreLayout || itemCount == 0) return
        val rectCount = itemRects.size()
        if (rectCount == 0) return
        // Visible window in the same content coordinates as itemRects, spanning all rows.
        val visibleRect = PageRect(
            scrollOffset,
            0,
            scrollOffset + width,
            getPageHeight() * rows
        )

        // 移除不在可见区域的视图
        for (i in childCount - 1 downTo 0) {
            // Walking backwards keeps the remaining child indices valid while views are removed.
            val child = getChildAt(i) ?: continue
            val position = getPosition(child)
            val rect = itemRects.get(position)
            // 防护 rect 为空的情况
            if (rect == null || !PageRect.intersects(visibleRect, rect)) {
                removeAndRecycleView(child, recycler)
            }
        }

        // 添加可见区域的 item
        val itemCount = getItemCount()
        val endIndex = min(itemCount, rectCount)
        for (index in 0 until endIndex) {
            val rect = itemRects.get(index)
            if (rect == null) continue
            // Items already attached are skipped; intersection is strict, so at scroll 1000 an
            // item whose right edge is 1000 is not added.
            if (PageRect.intersects(visibleRect, rect) && findViewByPosition(index) == null) {
                val child = recycler.getViewForPosition(index)
                addView(child)
                measureChildExactly(child, rect.getRightEdge() - rect.getLeftEdge(), rect.getBottomEdge() - rect.getTopEdge())
                // Subtracting scrollOffset turns content coordinates into on-screen ones.
                val left = rect.getLeftEdge() - scrollOffset
                val top = rect.getTopEdge()
                val right = rect.getRightEdge() - scrollOffset
                val bottom = rect.getBottomEdge()
                layoutDecorated(child, left, top, right, bottom)
            }
        }
    }

    data class PageRect(val left: Int, val top: Int, val right: Int, val bottom: Int){
        fun getLeftEdge(): Int{
            return left
        }
        fun getTopEdge(): Int{
            return top
        }
        fun getRightEdge(): Int{
            return right
        }
        fun getBottomEdge(): Int{
            return bottom
        }

        override fun toString(): String {
            return "Rect(left=$left, top=$top, right=$right, bottom=$bottom)"
        }

        companion object RectHelper{
            /**
             * Rectangles that only share an edge do not intersect.
             */
            fun intersects(r1: PageRect, r2: PageRect): Boolean {
                return r1.getLeftEdge() < r2.getRightEdge() && r1.getRightEdge() > r2.getLeftEdge() &&
                        r1.getTopEdge() < r2.getBottomEdge() && r1.getBottomEdge() > r2.getTopEdge()
            }
        }
    }
}
