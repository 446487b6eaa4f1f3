/*
 * Callable wrapper that hands a loaded news list unchanged to the fragment's updateNewsList.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.NewsInfo

internal class NewsListRef(
    private val receiver: HomeFragment
) : Function1<List<NewsInfo>, Unit> {
    fun handleNewsList2(list: List<NewsInfo>) {
        receiver.updateNewsList(list)
    }

    override fun invoke(p1: List<NewsInfo>) {
        handleNewsList2(p1)
    }
}
