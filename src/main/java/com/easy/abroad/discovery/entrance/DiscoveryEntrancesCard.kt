package com.easy.abroad.discovery.entrance

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.abroad.discovery.adapter.DiscoveryEntrancesAdapter

/**
 * 发现页头部的服务入口卡片：以网格排列 [DiscoveryEntrancesAdapter] 的服务入口
 */
class DiscoveryEntrancesCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    val entrancesAdapter = DiscoveryEntrancesAdapter()

    init {
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
        adapter = entrancesAdapter
        isNestedScrollingEnabled = false
    }

    companion object {
        private const val SPAN_COUNT = 5
    }
}
