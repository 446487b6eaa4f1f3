package com.easy.abroad.adapters.helper

import androidx.recyclerview.widget.RecyclerView
import com.easy.abroad.adapters.HorizontalPageLayoutManager

/**
 * 让使用 [HorizontalPageLayoutManager] 的列表按整页滑动：停止滚动时吸附到最近的一页
 */
class PagingScrollHelper {

    private var recyclerView: RecyclerView? = null
    private var layoutManager: HorizontalPageLayoutManager? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                layoutManager?.snapToPage(recyclerView)
            }
        }
    }

    fun setUpRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        updateLayoutManager()
    }

    /** 列表换了 LayoutManager 后调用 */
    fun updateLayoutManager() {
        layoutManager = recyclerView?.layoutManager as? HorizontalPageLayoutManager
    }

    fun scrollToPage(index: Int) {
        val rv = recyclerView ?: return
        val manager = layoutManager ?: return
        val dx = (index - manager.getCurrentPage()) * rv.width
        if (dx != 0) rv.scrollBy(dx, 0)
    }
}
