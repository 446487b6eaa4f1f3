/*
 * Pairs a ViewPager2 with an IndicatorView, both inflated from one layout. On each page selection,
 * the registered callback resizes the pager's internal RecyclerView and marks that page in the
 * indicator. The height rule applies only after setAdapter stores the adapter. updateIndicator
 * rebuilds the indicator for a given page count at the current item.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.adapters.AppViewPagerAdapter

/**
 * 带指示器
 */
class IndicatorPagerView<T>(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val viewPager by lazy { findViewById<ViewPager2>(R.id.view_pager) }
    private val indicator by lazy { findViewById<IndicatorView>(R.id.indicator) }
    private var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pager_indicator, this)
        // ViewPager2 holds its pages in a RecyclerView that is its first child; turning off
        // overscroll and nested scrolling stops the glow edge and keeps scrolls from being passed
        // to an enclosing scrolling parent.
        val recyclerView1 = mViewPager.getChildAt(0) as RecyclerView
        recyclerView1.overScrollMode = OVER_SCROLL_NEVER
        recyclerView1.isNestedScrollingEnabled = false

        // 页面切换时调整高度并更新指示器
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adjustPageHeight()
                indicatorOf().selectPage(position)
            }
        })
    }

    private val mViewPager: ViewPager2
        get() = viewPager
    private val mIndicator: IndicatorView
        get() = indicator

    fun indicatorOf(): IndicatorView {
        return mIndicator
    }

    fun updateIndicator(pageCount: Int) {
        mIndicator.setupPages(pageCount, mViewPager.currentItem)
    }

    /**
     * 调整viewPager页面的高度
     */
    fun adjustPageHeight() {
        val firstPage = mViewPager.getChildAt(0) as RecyclerView
        if (adapter is AppViewPagerAdapter) {
            // Height depends only on the first data item, read as a list; missing or non-list data
            // counts as empty. For example, 5 entries give 180dp and 3 give 90dp, and the layout
            // params are reset only when the height differs.
            val list: List<*> = adapter?.data?.getOrNull(0) as? List<*> ?: arrayListOf<Any>()

            if (list.size > 4 && firstPage.height != SizeUtils.dp2px(180f)) {
                val params = firstPage.layoutParams
                params.height = SizeUtils.dp2px(180f)
                firstPage.layoutParams = params
            } else if (list.size <= 4 && firstPage.height != SizeUtils.dp2px(90f)) {
                val params = firstPage.layoutParams
                params.height = SizeUtils.dp2px(90f)
                firstPage.layoutParams = params
            }
        }
    }

    fun setAdapter(adapter: BaseQuickAdapter<T, BaseViewHolder>) {
        this.adapter = adapter
        mViewPager.adapter = adapter
    }

    fun getCurPageCount(): Int {
        return mIndicator.curPageCount
    }
}
