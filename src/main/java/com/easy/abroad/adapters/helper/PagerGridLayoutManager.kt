package com.easy.abroad.adapters.helper

import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.max

/**
 * Lays items out in pages of [rows] x [columns] cells, page after page along [orientation]
 * ([HORIZONTAL] or [VERTICAL]); each page fills the RecyclerView. [PagerGridSnapHelper] snaps
 * the list to whole pages, and a [PageChangeListener] hears the page count and the page shown.
 */
class PagerGridLayoutManager(
    private val rows: Int,
    private val columns: Int,
    private val orientation: Int
) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    interface PageChangeListener {
        fun onPageSelected(index: Int)
        fun onPageCountChanged(count: Int)
    }

    companion object {
        const val VERTICAL = 0
        const val HORIZONTAL = 1
    }

    private val onePageSize = max(1, rows * columns)
    private var scrollOffset = 0
    private var totalPages = 0
    private var lastPageCount = -1
    private var lastPageIndex = -1
    private var pageChangeListener: PageChangeListener? = null

    fun setPageChangeListener(listener: PageChangeListener?) {
        pageChangeListener = listener
    }

    fun getTotalPageCount(): Int = if (itemCount == 0) 0 else ceil(itemCount.toDouble() / onePageSize).toInt()

    private val isHorizontal get() = orientation == HORIZONTAL

    private val pageExtent get() = if (isHorizontal) usableWidth() else usableHeight()

    private fun usableWidth() = width - paddingLeft - paddingRight

    private fun usableHeight() = height - paddingTop - paddingBottom

    fun getCurrentPage(): Int = if (pageExtent <= 0) 0 else (scrollOffset + pageExtent / 2) / pageExtent

    /** Scroll distance from the current offset to the start of the page holding [position]. */
    fun offsetToPageOf(position: Int): Int = (position / onePageSize) * pageExtent - scrollOffset

    /** A laid-out view on the page nearest to the current scroll offset. */
    fun findSnapView(): View? {
        if (itemCount == 0) return null
        val page = getCurrentPage()
        return (0 until childCount).mapNotNull { getChildAt(it) }.firstOrNull { getPosition(it) / onePageSize == page }
    }

    /** First position of the page a fling with this velocity should land on. */
    fun findTargetPosition(velocity: Int): Int {
        val extent = pageExtent
        if (extent <= 0 || itemCount == 0) return RecyclerView.NO_POSITION
        var page = scrollOffset / extent
        if (velocity > 0) page += 1
        page = page.coerceIn(0, max(0, getTotalPageCount() - 1))
        return page * onePageSize
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = isHorizontal

    override fun canScrollVertically(): Boolean = !isHorizontal

    private fun itemRect(position: Int, out: Rect) {
        val page = position / onePageSize
        val inPage = position % onePageSize
        val cellWidth = usableWidth() / columns
        val cellHeight = usableHeight() / rows
        val left = paddingLeft + (inPage % columns) * cellWidth + if (isHorizontal) page * usableWidth() else 0
        val top = paddingTop + (inPage / columns) * cellHeight + if (isHorizontal) 0 else page * usableHeight()
        out.set(left, top, left + cellWidth, top + cellHeight)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.isPreLayout) return
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            scrollOffset = 0
            totalPages = 0
            notifyPages()
            return
        }
        if (pageExtent <= 0) return
        totalPages = getTotalPageCount()
        scrollOffset = scrollOffset.coerceIn(0, maxOffset())
        detachAndScrapAttachedViews(recycler)
        fill(recycler)
        notifyPages()
    }

    private fun maxOffset() = max(0, (totalPages - 1) * pageExtent)

    private fun fill(recycler: RecyclerView.Recycler) {
        val visible = if (isHorizontal) {
            Rect(scrollOffset, 0, scrollOffset + width, height)
        } else {
            Rect(0, scrollOffset, width, scrollOffset + height)
        }
        val rect = Rect()
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i) ?: continue
            itemRect(getPosition(child), rect)
            if (!Rect.intersects(visible, rect)) removeAndRecycleView(child, recycler)
        }
        // Only the pages touching the visible window are laid out.
        val firstPage = max(0, scrollOffset / max(1, pageExtent))
        val start = firstPage * onePageSize
        val end = minOf(itemCount, start + onePageSize * 2)
        for (position in start until end) {
            itemRect(position, rect)
            if (!Rect.intersects(visible, rect) || findViewByPosition(position) != null) continue
            val child = recycler.getViewForPosition(position)
            addView(child)
            child.measure(
                View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY)
            )
            val dx = if (isHorizontal) scrollOffset else 0
            val dy = if (isHorizontal) 0 else scrollOffset
            layoutDecorated(child, rect.left - dx, rect.top - dy, rect.right - dx, rect.bottom - dy)
        }
    }

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        val consumed = (scrollOffset + delta).coerceIn(0, maxOffset()) - scrollOffset
        scrollOffset += consumed
        if (isHorizontal) offsetChildrenHorizontal(-consumed) else offsetChildrenVertical(-consumed)
        fill(recycler)
        return consumed
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        scrollBy(dx, recycler)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        scrollBy(dy, recycler)

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) notifyPages()
    }

    override fun scrollToPosition(position: Int) {
        if (position < 0 || position >= itemCount) return
        scrollOffset = (position / onePageSize) * pageExtent
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller = androidx.recyclerview.widget.LinearSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
        val direction = if (offsetToPageOf(targetPosition) < 0) -1f else 1f
        return if (isHorizontal) PointF(direction, 0f) else PointF(0f, direction)
    }

    private fun notifyPages() {
        val count = getTotalPageCount()
        if (count != lastPageCount) {
            lastPageCount = count
            pageChangeListener?.onPageCountChanged(count)
        }
        val page = if (count == 0) 0 else getCurrentPage().coerceIn(0, count - 1)
        if (page != lastPageIndex) {
            lastPageIndex = page
            pageChangeListener?.onPageSelected(page)
        }
    }
}
