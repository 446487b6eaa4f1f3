package com.easy.abroad.adapters

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.easy.abroad.adapters.provider.NewsItemProvider
import com.easy.abroad.model.NewsInfo

/**
 * The home page's news waterfall: every row is a [NewsInfo] drawn by [NewsItemProvider]
 * (item type 0), with BRVAH's load-more footer.
 */
class ProviderMultiAdapter : BaseProviderMultiAdapter<NewsInfo>(), LoadMoreModule {

    init {
        addItemProvider(NewsItemProvider())
    }

    override fun getItemType(data: List<NewsInfo>, position: Int): Int = 0

    /**
     * Puts the load-more footer back to its idle state, as before the first page, so a new list
     * (another region) can page again after an earlier end or failure.
     */
    fun resetState() {
        loadMoreModule.loadMoreComplete()
    }
}
