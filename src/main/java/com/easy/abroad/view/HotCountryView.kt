/*
 * Shows a wrapping list of country names. It inflates its layout and gives the inner RecyclerView
 * a flexbox layout manager, so items flow onto new lines. Data and click listeners are passed
 * straight to its adapter.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.model.CountryCard
import com.google.android.flexbox.FlexboxLayoutManager

class HotCountryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val recycler by lazy { findViewById<RecyclerView>(R.id.recycler) }
    private val adapter by lazy { CountryAdapter2() }

    init {
        // Must run before mRecycler is read, because the lazy lookup only finds the RecyclerView
        // once the layout has been inflated.
        LayoutInflater.from(context).inflate(R.layout.view_hot_country, this)
        mRecycler.layoutManager = FlexboxLayoutManager(context)
        mRecycler.adapter = mAdapter
    }

    private val mRecycler: RecyclerView
        get() = recycler
    private val mAdapter: CountryAdapter2
        get() = adapter

    fun setData(countryList: List<CountryCard>) {
        mAdapter.setList(countryList)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mAdapter.setOnItemClickListener(listener)
    }

    inner class CountryAdapter2 : BaseQuickAdapter<CountryCard, BaseViewHolder>(R.layout.item_country) {
        /**
         * The item layout's root view is cast to TextView, so it must be a TextView; each item
         * shows only the country's chineseName.
         */
        override fun convert(holder: BaseViewHolder, country: CountryCard) {
            (holder.itemView as TextView).text = country.chineseName
        }
    }
}
