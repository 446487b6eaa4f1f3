package com.easy.abroad.viewmodels

import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.waitFor
import com.easy.abroad.model.BannerCard
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.model.NewsInfoChange
import com.easy.abroad.model.NewsTab
import com.easy.abroad.model.ServiceCard
import org.junit.Assert.assertEquals
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The discovery feed: the page's banners, services, tabs and news, then one tab's news and its end. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @get:Rule val local = LocalServers()

    private fun loadedFeed(): HomeViewModel {
        val model = HomeViewModel()
        model.setPage(17)
        model.loadInitialData()
        waitFor { model.homeItems.value != null }
        return model
    }

    @Test
    fun loadsTheFeedAndATabsNews() {
        val model = loadedFeed()
        val items = model.homeItems.value!!
        assertEquals(1, items.filterIsInstance<BannerCard>().size)
        assertEquals(3, items.filterIsInstance<ServiceCard>().size)
        assertEquals(4, items.filterIsInstance<NewsTab>().size)
        assertEquals(7, items.filterIsInstance<NewsInfo>().size)
        assertTrue(items.filterIsInstance<NewsTab>().first().select)

        model.loadNews(1, "1")
        waitFor { model.newsList.value != null }
        assertEquals(listOf(1, 1, 1), model.newsList.value!!.map { it.infoCategoryId })
        assertEquals(4, model.loadState.value)

        model.loadNews(2, "1")
        waitFor { model.loadState.value == 2 }
        assertEquals(1, model.pageNumber)
    }

    @Test
    fun aCachedEmptyServiceListStillLoadsTheFeed() {
        // A service response with null data was cached as the text "null".
        MMKV.defaultMMKV().encode(ConfigKeys.serviceListCacheKey(17), "null")
        val model = HomeViewModel()
        model.setPage(17)
        model.loadInitialData(tryCache = true)
        waitFor { model.homeItems.value.orEmpty().any { it is ServiceCard } || model.loadState.value == 3 }
        assertEquals(3, model.homeItems.value!!.filterIsInstance<ServiceCard>().size)
    }

    @Test
    fun refreshedBannersStayAtTheTop() {
        val model = loadedFeed()
        model.homeItems.value = null
        model.refreshNewsCache()
        waitFor { model.homeItems.value != null }
        assertTrue(model.homeItems.value!!.first() is BannerCard)
    }

    @Test
    fun twoLikeChangesKeepEachNewsOnceWithBothApplied() {
        val model = loadedFeed()
        model.loadNews(1, "1")
        waitFor { model.newsList.value != null }
        val news = model.newsList.value!!
        runBlocking { model.applyLikeChanges(listOf(NewsInfoChange(news[0].id, 5, true), NewsInfoChange(news[1].id, 7, true))) }
        waitFor { model.loadState.value == 9 }
        val liked = model.newsList.value!!
        assertEquals(news.map { it.id }, liked.map { it.id })
        assertEquals(listOf(5, 7), liked.take(2).map { it.likeCount })
    }
}
