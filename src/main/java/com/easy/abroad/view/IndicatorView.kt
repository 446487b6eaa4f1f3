/*
 * Draws one indicator dot per page as a grid of Booleans, where true marks the selected page.
 * setupPages rebuilds the list and the grid's span count. selectPage rewrites the flags of the
 * existing list in place, so it relies on an earlier setupPages for the page count.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R

class IndicatorView : LinearLayout {
    private val mRecycler by lazy {
        findViewById<RecyclerView>(R.id.recycler_indicator)
    }

    private val mAdapter by lazy {
        IndicatorAdapter()
    }

    /**
     * Stays -1 until setupPages receives a nonzero count.
     */
    var curPageCount = -1
        private set

    var selectedPage = -1
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_indicator,this)
    }

    /**
     * A pageCount of 0 only records the selection. For pageCount 3 and selected 1, the list
     * becomes [false, true, false] in a 3-span grid, so all dots sit in one row.
     */
    fun setupPages(pageCount: Int, selected:Int) {
        selectedPage = selected
        if (pageCount == 0) {
            return
        }
        val pageList = ArrayList<Boolean>()
        for (index in 0 until pageCount) {
            pageList.add(index == selected)
        }
        mRecycler.layoutManager = GridLayoutManager(context,pageCount)
        mRecycler.adapter = mAdapter
        mAdapter.setList(pageList)
        curPageCount = pageCount
    }

    /**
     * A page outside the list leaves every flag false. A full refresh redraws every dot.
     */
    fun selectPage(page:Int) {
        selectedPage = page
        mAdapter.data.forEachIndexed { index, _ ->
            mAdapter.data[index] = index == page
        }
        mAdapter.notifyDataSetChanged()
    }

    inner class IndicatorAdapter : BaseQuickAdapter<Boolean,BaseViewHolder>(R.layout.item_indictaor) {

        /**
         * Maps the item's flag to the enabled state of the R.id.view child.
         */
        fun setHolderEnabled(holder: BaseViewHolder,enabled:Boolean) {
            holder.setEnabled(R.id.view,enabled)
        }

        override fun convert(holder: BaseViewHolder, item: Boolean) {
            setHolderEnabled(holder,item)
        }
    }
}
