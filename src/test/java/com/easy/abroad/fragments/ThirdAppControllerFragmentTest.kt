package com.easy.abroad.fragments

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.pm.ShortcutManagerCompat
import com.bumptech.glide.request.Request
import com.calvitia.sdk.SandboxEngine
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.activities.LaunchAppActivity
import com.easy.abroad.activities.WebActivity
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.installInSandbox
import com.easy.abroad.host.waitFor
import com.easy.abroad.host.waitWhileClockMoves
import com.easy.abroad.manager.DownloadQueueManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

/** The installed app's card in 我的应用 (a tap opens the app; each long-press menu entry does what it says), the banner and the title bar's pictures. */
@RunWith(RobolectricTestRunner::class)
class ThirdAppControllerFragmentTest {
    @get:Rule
    val local = LocalServers()

    /** The card of 我的应用 that shows this name. */
    private fun card(main: Activity, name: String): View? {
        val grid = main.findViewById<ViewGroup>(R.id.installedApp)
        return (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { Screens.findText(it, name) != null }
    }

    /** Long-presses the card and taps the menu entry. */
    private fun menu(main: Activity, name: String, entry: String) {
        assertTrue(card(main, name)!!.performLongClick())
        Screens.settle(300)
        assertTrue(Screens.tapText(main.window.decorView, entry))
    }

    @After
    fun tearDown() {
        // The sandbox's packages outlive the test.
        DownloadQueueManager.tryUninstallPackage("com.whatsapp")
    }

    @Test
    fun menuEntriesDoTheirJobs() {
        // WhatsApp as the stub backend serves it, put into the sandbox as the app installs a fetched APK.
        installInSandbox("com.whatsapp", 230, "2.30.0", "WhatsApp")
        // A first open: the notification question has not been asked in this JVM.
        MMKV.defaultMMKV().removeValueForKey(ConfigKeys.showedAppOpenNotifyDialogKey("com.whatsapp"))
        val main = Screens.mainPage(R.id.menu2)
        val name = "WhatsApp"

        // Straight to the launch page, with no notice in between; its name line and the first open's question name the app.
        Screens.tap(card(main, name)!!)
        var launch: Intent? = null
        waitFor { Screens.nextStarted()?.also { launch = it }?.component?.className == LaunchAppActivity::class.java.name }
        val page = Robolectric.buildActivity(LaunchAppActivity::class.java, launch).setup().get()
        assertEquals(name, page.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertNotNull(Screens.findText(ShadowDialog.getLatestDialog().window!!.decorView, "$name 向您发送消息，需要获取设备通知权限，是否同意授权？"))

        menu(main, name, "详情")
        assertEquals(AppDetailActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
        menu(main, name, "设置")
        assertEquals(AppSettingsActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
        menu(main, name, "添加快捷方式")
        waitFor {
            ShortcutManagerCompat.getShortcuts(RuntimeEnvironment.getApplication(), ShortcutManagerCompat.FLAG_MATCH_PINNED)
                .any { it.id == "com.whatsapp" }
        }
        menu(main, name, "分享")
        assertTrue(Screens.tapInDialog("复制链接"))
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        assertEquals(local.servers.baseUrl() + "/ooc_assistant/share/com.whatsapp", clipboard.primaryClip!!.getItemAt(0).text.toString())

        menu(main, name, "卸载")
        assertTrue(Screens.tapInDialog("卸载"))
        waitFor { !SandboxEngine.getInstance().isPackageInstalled("com.whatsapp") && card(main, name) == null }
    }

    @Test
    fun bannerShowsItsPictureAndATapOpensItsPage() {
        val main = Screens.mainPage(R.id.menu2)
        // The title bar's ⋯, customer service and search each show a picture of their own colour.
        val controls = listOf(R.id.iv_more_menu, R.id.iv_customer_service, R.id.ivSearch)
            .map { (Screens.findId(main.window.decorView, it) as ImageView).drawable as GradientDrawable }
        assertEquals(3, controls.map { it.color!!.defaultColor }.distinct().size)
        val banner = Screens.findId(main.window.decorView, R.id.layout_banner)!!
        var picture: ImageView? = null
        // The stub's picture comes over the network; the banner's layout and its cross-fade run on the clock.
        waitWhileClockMoves {
            picture = Screens.find(banner, ImageView::class.java)
            (picture?.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isComplete == true
        }
        assertNotNull(picture!!.drawable)

        Screens.tap(picture!!)
        val page = Screens.nextStarted()!!
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals(local.servers.baseUrl() + "/ooc_assistant/news/101.html", page.getStringExtra(WebActivity.EXTRA_URL))
    }

    /** A pull on the apps page reloads it, and the refresh header then closes instead of spinning on. */
    @Test
    fun pullToRefreshEnds() {
        val main = Screens.mainPage(R.id.menu2)
        val refresh = Screens.findId(main.window.decorView, R.id.smart_refresh) as SmartRefreshLayout
        val states = CopyOnWriteArrayList<RefreshState>()
        refresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(layout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                states += newState
            }
        })
        assertTrue(refresh.autoRefresh())
        waitWhileClockMoves { RefreshState.Refreshing in states && refresh.state == RefreshState.None }
    }
}
