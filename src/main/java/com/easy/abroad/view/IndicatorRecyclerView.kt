/*
 * Shows a horizontally paged grid of adapter items, with an IndicatorView that marks the current
 * page. It registers itself as the PageChangeListener of each PagerGridLayoutManager it installs,
 * so page selections and page-count changes flow from the layout manager to the indicator.
 * bindAdapter must run before addItem or removeItemAt, because they use the lateinit adapter. When
 * multiRow is on, every change in item count can resize the view and replace the layout manager,
 * keeping the same adapter.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.adapters.helper.PagerGridLayoutManager
import com.easy.abroad.adapters.helper.PagerGridSnapHelper

class IndicatorRecyclerView<T,VH:BaseViewHolder> :LinearLayout, PagerGridLayoutManager.PageChangeListener {

    /**
     * Set only in bindAdapter; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var    mAdapter:BaseQuickAdapter<T,VH>
    /**
     * Looked up lazily; the first access is in the constructor after inflation, so the views
     * already exist by then.
     */
    private val mRecycler by lazy { findViewById<RecyclerView>(R.id.recycler) }
    private val mIndicatorView by lazy { findViewById<IndicatorView>(R.id.indicator) }
    /**
     * Last page reported by the layout manager, reused when the page count changes so the
     * indicator keeps marking the same page.
     */
    private var selectedPage = 0
    /**
     * Inflates the child layout, then turns off change animations so updated items redraw without
     * a crossfade; the cast requires the recycler's item animator to be a SimpleItemAnimator.
     */
    constructor(context: Context,attrs: AttributeSet?) : super(context,attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_recycler_indicator,this)
        (mRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
    var multiRow = false

    override fun onPageSelected(index: Int) {
        selectedPage = index
        mIndicatorView.selectPage(index)
    }

    override fun onPageCountChanged(count: Int) {
        mIndicatorView.setupPages(count,selectedPage)
    }

    fun addItem(data:T) {
        mAdapter.addData(data)
        updateLayoutByCount(mAdapter.itemCount)
        refreshState()
    }

    /**
     * Does nothing unless multiRow is on; otherwise the branch depends on count versus
     * columnCount. With columnCount 4, a count of 5 sets this view to 200dp and the recycler to
     * 195dp, while a count of 4 sets them to 135dp and 130dp. The height check skips work when the
     * view already has the target height, but height is 0 before the first layout, so an early
     * call always rebuilds.
     */
    fun updateLayoutByCount(count: Int) {
        if (!multiRow) {
            return
        }
        if (count > columnCount) {
            //两行
            if (height == SizeUtils.dp2px(200f)) {
                return
            }
            val layoutParams = layoutParams
            layoutParams.height = SizeUtils.dp2px(200f)
            setLayoutParams(layoutParams)

            var curLayoutParams = mRecycler.layoutParams
            curLayoutParams.height = SizeUtils.dp2px(195f)
            mRecycler.layoutParams = curLayoutParams

            // A fresh layout manager needs the listener registered again, and reassigning the
            // adapter makes the recycler lay out again under it.
            val pagerGridLayoutManager = PagerGridLayoutManager(2,columnCount, 1)
            mRecycler.layoutManager = pagerGridLayoutManager
            pagerGridLayoutManager.setPageChangeListener(this)
            mRecycler.adapter = mAdapter
        } else {
            //一行
            if (height == SizeUtils.dp2px(135f)) {
                return
            }
            val layoutParams = layoutParams
            layoutParams.height = SizeUtils.dp2px(135f)
            setLayoutParams(layoutParams)

            var curLayoutParams = mRecycler.layoutParams
            curLayoutParams.height = SizeUtils.dp2px(130f)
            mRecycler.layoutParams = curLayoutParams

            val pagerGridLayoutManager = PagerGridLayoutManager(1,columnCount, 1)
            mRecycler.layoutManager = pagerGridLayoutManager
            pagerGridLayoutManager.setPageChangeListener(this)
            mRecycler.adapter = mAdapter
        }
    }

    /**
     * Empty hook, called after each item add or remove and after a multiRow bind.
     */
    open fun refreshState() {

    }

    /**
     * Stays 4 until bindAdapter replaces it.
     */
    private var columnCount = 4

    /**
     * In single-row mode the layout manager is installed directly and the indicator is set up at
     * once. In multiRow mode updateLayoutByCount chooses the layout from the current item count.
     * Both modes attach a PagerGridSnapHelper afterwards.
     */
    fun bindAdapter(adapter: BaseQuickAdapter<T,VH>, columnCount:Int, multiRow:Boolean = false) {
        this.columnCount = columnCount
        mAdapter = adapter
        this.multiRow = multiRow
        if (!multiRow) {
            val linear = PagerGridLayoutManager(1,this.columnCount, 1)
            linear.setPageChangeListener(this)
            mRecycler.layoutManager = linear
            mRecycler.adapter = adapter
            // A total of 0 is sent as 1, because IndicatorView.setupPages ignores a count of 0 and
            // would leave the old dots.
            mIndicatorView.setupPages(if (linear.getTotalPageCount()!=0) linear.getTotalPageCount() else 1,selectedPage)
        } else {
            updateLayoutByCount(adapter.itemCount)
            refreshState()
        }
        val pagerSnapHelper = PagerGridSnapHelper()
        pagerSnapHelper.attachToRecyclerView(mRecycler)
    }

    fun removeItemAt(pos:Int) {
        mAdapter.removeAt(pos)
        updateLayoutByCount(mAdapter.itemCount)
        refreshState()
    }
}
