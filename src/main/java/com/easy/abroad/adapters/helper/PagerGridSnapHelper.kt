package com.easy.abroad.adapters.helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Makes a list laid out by [PagerGridLayoutManager] settle on whole pages: a fling moves at most
 * one page, and a drag that stops between pages settles on the nearer one.
 */
class PagerGridSnapHelper : SnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val manager = layoutManager as? PagerGridLayoutManager ?: return intArrayOf(0, 0)
        val offset = manager.offsetToPageOf(manager.getPosition(targetView))
        return if (manager.canScrollHorizontally()) intArrayOf(offset, 0) else intArrayOf(0, offset)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
        (layoutManager as? PagerGridLayoutManager)?.findSnapView()

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val manager = layoutManager as? PagerGridLayoutManager ?: return RecyclerView.NO_POSITION
        return manager.findTargetPosition(if (manager.canScrollHorizontally()) velocityX else velocityY)
    }
}
