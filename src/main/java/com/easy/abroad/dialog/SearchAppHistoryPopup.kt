/*
 * Attaches a popup that lists saved search strings from SearchHistory in a RecyclerView, with a
 * footer row that clears them. onCreate runs in a fixed order: it wires the recycler to the
 * adapter, loads the history, and then gives the footer its click handler. The recycler and footer
 * are lazy, so they are first touched inside onCreate, after the popup layout exists.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.helper.SearchHistory
import com.lxj.xpopup.core.AttachPopupView

class SearchAppHistoryPopup(context: Context) : AttachPopupView(context) {
    /**
     * This is lazy because findViewById can only find the recycler once the popup layout is
     * inflated; its first access is in setupRecycler.
     */
    private val recyclerLazy = lazy { findViewById<RecyclerView>(R.id.recycler) }
    private val recycler by recyclerLazy
    private val clearHistoryLazy =
        lazy { LayoutInflater.from(context).inflate(R.layout.item_footer_text, recycler, false) }
    private val clearHistoryView by clearHistoryLazy
    private val adapter = HistoryAdapter()

    override fun onCreate() {
        super.onCreate()
        setupRecycler()
        refreshHistory()
        setupClearButton()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_search_app_history
    }


    fun refreshHistory() {
        showHistory()
    }

    inner class HistoryAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_app_history) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_name, item)
        }
    }

    fun showHistory() {
        val historyList = SearchHistory.getHistory()
        // An empty history changes nothing, so neither the footer nor any rows appear.
        if (historyList.isNotEmpty()) {
            adapter.addFooterView(clearHistoryView)
            adapter.setNewInstance(historyList)
        }
    }


    fun setupRecycler() {
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
    }

    fun setupClearButton() {
        clearHistoryView.setOnClickListener {
            SearchHistory.clearHistory()
            // The footer is removed along with the rows, so no clear row remains under an empty
            // list.
            adapter.removeAllFooterView()
            adapter.setNewInstance(null)
        }
    }
}
