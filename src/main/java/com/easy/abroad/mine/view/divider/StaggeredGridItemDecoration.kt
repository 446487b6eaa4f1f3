package com.easy.abroad.mine.view.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 瀑布流间距：列间 horizontalSpace、行间 verticalSpace，列表左右两侧 edgeSpace
 */
class StaggeredGridItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val edgeSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        val spanCount = (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 1
        val column = params.spanIndex
        if (params.isFullSpan) {
            outRect.set(edgeSpace, 0, edgeSpace, verticalSpace)
            return
        }
        outRect.left = if (column == 0) edgeSpace else horizontalSpace / 2
        outRect.right = if (column == spanCount - 1) edgeSpace else horizontalSpace / 2
        outRect.bottom = verticalSpace
    }
}
