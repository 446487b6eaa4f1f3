package com.easy.abroad.fragments.desk.drag

import android.annotation.SuppressLint
import android.graphics.Point
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.easy.abroad.fragments.desk.adapter.AppItemAdapter
import com.easy.abroad.fragments.desk.adapter.ViewPagerAdapter
import com.easy.abroad.fragments.desk.drag.DragCardManager.isOverLimit
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.view.drag.DragWindowHelper

/**
 * Drag and drop of the desk cards over the pages of the desk pager. A long press (startDrag)
 * lifts a snapshot of the card into a floating window and hides the card in its slot; each move
 * carries the window under the finger and moves the card to the slot under it, or onto the
 * previous or next page near the pager's edges; on release the window glides to the card's slot,
 * and endDrag shows the card again and tells the drag-end listener.
 */
class DragHelper(
    private val fragment: Fragment,
    private val windowHelper: DragWindowHelper,
    private val viewPager: ViewPager2,
    private val adapter: ViewPagerAdapter,
) {
    private var onDragStart: (() -> Unit)? = null
    private var onDragEnd: (() -> Unit)? = null

    private var dragEnabled = true
    private var longPressEnabled = true
    private var longPressed = false
    private var dragStarted = false
    private var moved = false
    private var released = false
    private var dismissing = false

    private var card: BasicAppInfoCard? = null
    private var itemView: View? = null
    private var pageIndex = -1
    private var position = -1
    private var lastPageFlip = 0L
    private val touchedViews = ArrayList<View>()

    fun setOnDragStartListener(listener: () -> Unit) {
        onDragStart = listener
    }

    fun setOnDragEndListener(listener: () -> Unit) {
        onDragEnd = listener
    }

    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    fun setLongPressEnabled(enabled: Boolean) {
        longPressEnabled = enabled
    }

    fun setMoved(moved: Boolean) {
        this.moved = moved
    }

    fun setReleased(released: Boolean) {
        this.released = released
    }

    /** Set when the card menu is being closed, so that its close is not taken for a drop. */
    fun setDismissing(dismissing: Boolean) {
        this.dismissing = dismissing
    }

    /** A card is held (startDrag ran and endDrag has not yet). */
    fun isLongPressed() = longPressed

    /** The held card has been moved. */
    fun isDragStarted() = dragStarted

    /** The held card has been let go and its snapshot is gliding back to its slot. */
    fun isDragging() = longPressed && released

    fun dragWindowHelper() = windowHelper

    fun dragState() =
        "enabled=$dragEnabled longPressed=$longPressed started=$dragStarted moved=$moved released=$released dismissing=$dismissing"

    /**
     * Lifts [card], shown by [itemView] at [position] of page [pageIndex]. The rest of the gesture
     * reaches the helper through touch listeners on the item view and on its page list.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun startDrag(card: BasicAppInfoCard, itemView: View, position: Int, pageIndex: Int) {
        if (!dragEnabled || !longPressEnabled || longPressed || !fragment.isAdded) return
        this.card = card
        this.itemView = itemView
        this.position = position
        this.pageIndex = pageIndex
        longPressed = true
        dragStarted = false
        released = false
        dismissing = false
        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        windowHelper.startDrag(
            itemView,
            (location[0] + itemView.width / 2).toFloat(),
            (location[1] + itemView.height / 2).toFloat(),
            1f
        )
        card.isDrag = true
        // The page list and the pager must not take the rest of the gesture as a scroll.
        itemView.parent?.requestDisallowInterceptTouchEvent(true)
        listenTo(itemView)
        (itemView.parent as? View)?.let { listenTo(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun listenTo(view: View) {
        if (view in touchedViews) return
        touchedViews.add(view)
        view.setOnTouchListener { v, event ->
            // A move that takes the card's view out of its list cancels the gesture for that view
            // only; the list then gets the rest of it.
            if (event.actionMasked == MotionEvent.ACTION_CANCEL && v === itemView) true else onTouchEvent(event)
        }
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (!longPressed || released) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                if (!dragStarted) {
                    dragStarted = true
                    onDragStart?.invoke()
                }
                windowHelper.updatePosition(x, y)
                moveCardTo(x, y)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                released = true
                val target = targetPoint()
                if (target != null) {
                    windowHelper.updateView2(target.x, target.y) { endDrag() }
                } else {
                    endDrag()
                }
                return true
            }
        }
        return false
    }

    /** Screen position of the held card's slot, or null when its page or slot is not laid out. */
    fun targetPoint(): Point? {
        val recycler = adapter.findItemView(pageIndex) ?: return null
        val slot = recycler.findViewHolderForAdapterPosition(position)?.itemView ?: return null
        val location = IntArray(2)
        slot.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

    /** Drops the held card where it is: the snapshot goes away and the card shows again. */
    fun endDrag() {
        if (!longPressed) return
        // The card menu closes when the card starts moving; that close does not drop the card,
        // the release does.
        if (dismissing && dragStarted && !released) {
            dismissing = false
            return
        }
        val page = pageIndex
        val slot = position
        itemView?.visibility = View.VISIBLE
        resetFlags()
        adapter.findAppItemAdapter(page)?.let {
            if (slot in 0 until it.itemCount) it.notifyItemChanged(slot, AppItemAdapter.PAYLOAD_IS_DRAG)
        }
        onDragEnd?.invoke()
    }

    /**
     * Forgets the held card, e.g. after the pages changed under it: the snapshot and the touch
     * listeners go away and the card is no longer marked as dragged.
     */
    fun resetFlags() {
        if (longPressed) {
            windowHelper.removeDragView()
            touchedViews.forEach { it.setOnTouchListener(null) }
            touchedViews.clear()
            card?.isDrag = false
        }
        longPressed = false
        dragStarted = false
        moved = false
        released = false
        dismissing = false
        longPressEnabled = true
        card = null
        itemView = null
        pageIndex = -1
        position = -1
    }

    private fun moveCardTo(x: Int, y: Int) {
        val pages = adapter.datas
        val page = pages.getOrNull(pageIndex) ?: return
        val pagerLocation = IntArray(2)
        viewPager.getLocationOnScreen(pagerLocation)
        val edge = viewPager.width / 10
        if (x < pagerLocation[0] + edge && pageIndex > 0) {
            moveToPage(pageIndex - 1)
            return
        }
        if (x > pagerLocation[0] + viewPager.width - edge && pageIndex < pages.size - 1) {
            moveToPage(pageIndex + 1)
            return
        }
        val recycler = adapter.findItemView(pageIndex) ?: return
        val recyclerLocation = IntArray(2)
        recycler.getLocationOnScreen(recyclerLocation)
        val under = recycler.findChildViewUnder(
            (x - recyclerLocation[0]).toFloat(),
            (y - recyclerLocation[1]).toFloat()
        ) ?: return
        val to = recycler.getChildAdapterPosition(under)
        if (to == RecyclerView.NO_POSITION || to == position || to >= page.size || position !in page.indices) return
        page.add(to, page.removeAt(position))
        position = to
    }

    /** Moves the held card to the end of page [target] and shows that page, at most once a second. */
    private fun moveToPage(target: Int) {
        val now = SystemClock.uptimeMillis()
        if (now - lastPageFlip < 1000L) return
        val pages = adapter.datas
        val from = pages.getOrNull(pageIndex) ?: return
        val to = pages.getOrNull(target) ?: return
        if (to.isOverLimit() || position !in from.indices) return
        lastPageFlip = now
        val moving = from.removeAt(position)
        to.add(moving)
        pageIndex = target
        position = to.size - 1
        viewPager.currentItem = target
    }
}
