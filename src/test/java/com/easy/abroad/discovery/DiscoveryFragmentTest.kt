package com.easy.abroad.discovery

import android.app.Dialog
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.abroad.R
import com.easy.abroad.ad.AdSource
import com.easy.abroad.activities.ExchangeRateActivity
import com.easy.abroad.activities.NewDetailsActivity
import com.easy.abroad.activities.WebActivity
import com.easy.abroad.collection.viewmodel.CollectionViewModel
import com.easy.abroad.discovery.adapter.DiscoveryNewsAdapter
import com.easy.abroad.event.EventSource
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.helper.JsBridge
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.await
import com.easy.abroad.host.signIn
import com.easy.abroad.host.waitFor
import com.easy.abroad.search.viewmodel.SearchNewsViewModel
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** The discovery tab from the start: an article opens in the app's page and is favoured there for 我的收藏, an entrance opens its tool, the news search keeps its words, the backend's ads show. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryFragmentTest {
    @get:Rule val local = LocalServers()

    @Test
    fun newsCardOpensTheArticleInTheAppWhereItIsFavouredForTheCollection() {
        val main = Screens.mainPage(R.id.menu1)
        local.servers.signIn("13800000001")
        // The news list's card (the hot-news bar above the feed shows the titles too).
        assertTrue(Screens.tapText(main.findViewById(R.id.vpNews), "Visa-free entry: what travellers need to know"))
        val intent = Screens.nextStarted()!!
        assertEquals(NewDetailsActivity::class.java.name, intent.component?.className)
        val page = Screens.follow(intent, 1, null).single().activity
        val web = shadowOf(Screens.find(page.window.decorView, WebView::class.java))
        val url = local.servers.baseUrl() + "/ooc_assistant/news/101.html"
        assertEquals(url, web.lastLoadedUrl)
        assertTrue(URL(url).readText().contains("easyAbroad.getToken()"))
        // Robolectric's WebView runs no script: what the page's 收藏 script does, with the bridge the app registered.
        val token = (web.getJavascriptInterface("easyAbroad") as JsBridge).getToken()
        val favour = URL(local.servers.baseUrl() + "/ooc_assistant/api/information/favour").openConnection() as HttpURLConnection
        favour.requestMethod = "POST"
        favour.doOutput = true
        favour.setRequestProperty("access-token", token)
        favour.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        favour.outputStream.use { it.write("id=101".toByteArray()) }
        assertTrue(favour.inputStream.reader().readText().contains("\"code\":0"))
        // 我的收藏 lists the favoured articles only, the one just favoured among them.
        val collection = CollectionViewModel()
        collection.refreshData()
        val favoured = collection.infoListLiveData.await()!!
        assertTrue(favoured.toString(), favoured.any { it.id == 101L } && favoured.all { it.isLike })
    }

    @Test
    fun toolEntranceOpensTheExchangeRatesAndNewsSearchKeepsItsWords() {
        val main = Screens.mainPage(R.id.menu1)
        assertTrue(Screens.tapText(main.window.decorView, "汇率换算"))
        assertEquals(ExchangeRateActivity::class.java.name, Screens.nextStarted()?.component?.className)
        // The news search with no words kept (MMKV's stand-in outlives a test) shows no clear-history picture ...
        MMKV.mmkvWithID(SearchNewsViewModel.logTag).clearAll()
        Screens.touch(Screens.findId(main.window.decorView, R.id.searchLayout)!!)
        val search = Screens.openOver(main).get()
        Screens.settle(1000)
        assertNull(Screens.findId(search.window.decorView, R.id.ivClearSearchHistory))
        assertNull(Screens.findText(search.window.decorView, "换个搜索词吧~"))
        // ... and after two searches, with the box emptied, shows it and both words side by side within the list;
        // while results show, the history and hot news are hidden.
        for (word in listOf("Google", "Visa")) {
            search.findViewById<EditText>(R.id.etSearch).setText(word)
            Screens.touch(search.findViewById(R.id.btnSearch))
            waitFor { Screens.findId(search.window.decorView, R.id.rvNews) != null }
            assertNull(Screens.findId(search.window.decorView, R.id.rvSearchNewsHot))
            Screens.touch(search.findViewById(R.id.btnClearSearch))
        }
        assertNotNull(Screens.findId(search.window.decorView, R.id.ivClearSearchHistory))
        val list = search.findViewById<RecyclerView>(R.id.rvSearchKeywordHistoryList)
        val words = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        assertEquals(listOf("Visa", "Google"), words.filter { it.left >= 0 && it.right <= list.width }.map { it.text.toString() })
        // A touch on a kept word puts it in the box and searches it; with the box emptied, a touch on a hot-news row
        // and, after typing, on a suggestion opens its article.
        Screens.touch(words.single { it.text.toString() == "Google" })
        assertEquals("Google", search.findViewById<EditText>(R.id.etSearch).text.toString())
        waitFor { Screens.findText(search.findViewById(R.id.rvNews), "How to use Google Maps offline abroad") != null }
        Screens.touch(search.findViewById(R.id.btnClearSearch))
        val article = { Screens.nextStarted()!!.let { "${it.component?.className} ${it.getStringExtra(NewDetailsActivity.EXTRA_ARTICLE_ID)}" } }
        Screens.touch(search.findViewById<RecyclerView>(R.id.rvSearchNewsHot).getChildAt(0))
        assertEquals("${NewDetailsActivity::class.java.name} 101", article())
        search.findViewById<EditText>(R.id.etSearch).setText("map")
        waitFor { Screens.findId(search.window.decorView, R.id.rvRecommendKeywords) != null }
        Screens.touch(search.findViewById<RecyclerView>(R.id.rvRecommendKeywords).getChildAt(0))
        assertEquals("${NewDetailsActivity::class.java.name} 102", article())
    }

    @Test
    fun floatAdShowsOnTheFeedAndTheSplashAdOnTheNextStart() {
        // The float ad shows once a process; this JVM may have shown it in an earlier test, a device's new start has not.
        AdSource.isShowedInfoAd = false
        val main = Screens.mainPage(R.id.menu1)
        // A picture ad shows its picture and 关闭广告 in its window: a touch on the picture opens the ad's page ...
        val ad = floatAd()
        Screens.touch(ad.findViewById(R.id.iv_ad))
        assertFalse(ad.isShowing)
        val web = Screens.openOver(main)
        val url = web.intent.getStringExtra(WebActivity.EXTRA_URL)
        assertTrue(url, url!!.endsWith("/service/sim"))
        // ... and on the feed's next showing (once a process, so the flag is reset as a new start has it) 关闭广告 closes it.
        AdSource.isShowedInfoAd = false
        Screens.back(web, main)
        val again = floatAd()
        Screens.touch(again.findViewById(R.id.tv_close))
        assertFalse(again.isShowing)
        val splash = Screens.follow(Screens.launcherIntent(), 1, null).single()
        assertTrue(splash.texts.toString(), splash.texts.any { it.endsWith("秒后自动关闭") })
    }

    /** The float ad's dialog once shown on the feed with its picture loaded (its close word set). */
    private fun floatAd(): Dialog {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Screens.settle(1000)
        val ad = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.iv_ad) != null }
        waitFor { ad.findViewById<TextView>(R.id.tv_close).text.toString() == "关闭广告" }
        return ad
    }

    /** A news card without pictures shows in the feed with its title. */
    @Test
    fun newsWithoutPicturesShows() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = DiscoveryNewsAdapter(null, EventSource.WATERFALL_LIST, 1, null)
        list.adapter = adapter
        adapter.setList(listOf(NewsInfo(201, "No pictures today", emptyList(), 0, false, false, 0, "", 0, 0, 0, null, null, null)))
        Screens.settle(300)
        assertNotNull(Screens.findText(list, "No pictures today"))
    }
}
