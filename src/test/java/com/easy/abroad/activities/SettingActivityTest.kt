package com.easy.abroad.activities

import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.os.Handler
import android.os.Looper
import com.easy.abroad.R
import com.easy.abroad.fragments.ThirdAppEvent
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitFor
import com.easy.abroad.host.waitWhileClockMoves
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Settings, closing the sandboxed apps' processes: with no app running the page says so. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @get:Rule val local = LocalServers()

    @Test
    fun clearingProcessesWithNoAppRunningSaysSo() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.tv_start_clear_progress).performClick()
        // The toast carries its text in its own view.
        waitFor { ShadowToast.getLatestToast()?.view?.let(Screens::visibleTexts)?.contains("当前没有应用进程可关闭") == true }
    }

    /**
     * 组件安装 opens the component page, which lists HMS Core as the backend describes it; its 下载 hands the fetched APK
     * to Android's installer, and once Android has the package the page and the list say 已安装.
     */
    @Test
    fun componentInstallPutsHmsCoreOnThePhone() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.tv_install_component).performClick()
        val page = Robolectric.buildActivity(ComponentListActivity::class.java, Screens.nextStarted()).setup().get()
        waitFor { Screens.visibleTexts(page.window.decorView).contains("HMS Core") }
        Screens.tapText(page.window.decorView, "HMS Core")
        val detail = Screens.openOver(page)
        val committed = mutableListOf<Int>()
        page.packageManager.packageInstaller.registerSessionCallback(object : PackageInstaller.SessionCallback() {
            override fun onCreated(sessionId: Int) {}
            override fun onBadgingChanged(sessionId: Int) {}
            override fun onActiveChanged(sessionId: Int, active: Boolean) {}
            override fun onProgressChanged(sessionId: Int, progress: Float) {}
            override fun onFinished(sessionId: Int, success: Boolean) { committed += sessionId }
        }, Handler(Looper.getMainLooper()))
        Screens.tapText(detail.get().window.decorView, "下载")
        waitWhileClockMoves { committed.isNotEmpty() }
        assertEquals(committed, page.packageManager.packageInstaller.allSessions.map { it.sessionId })
        // Android's installer shows over the page and installs the package.
        detail.pause().stop()
        shadowOf(page.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        detail.restart().resume()
        waitFor { Screens.visibleTexts(detail.get().window.decorView).contains("已安装") }
        Screens.back(detail, page)
        waitFor { Screens.visibleTexts(page.window.decorView).contains("已安装") }
    }

    /** 应用推荐 switched and the page left: the pages hear the new recommend setting, and the banner is left as it is. */
    @Test
    fun leavingAfterSwitchingRecommendTellsThePagesTheRecommendSetting() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val wanted = !controller.get().binding.switchAppRecommend.isChecked
        val posted = mutableListOf<ThirdAppEvent>()
        val pages = object {
            @Subscribe
            fun onEvent(event: ThirdAppEvent) { posted += event }
        }
        EventBus.getDefault().register(pages)
        try {
            controller.get().binding.switchAppRecommend.setChecked(wanted)
            controller.pause().stop()
        } finally {
            EventBus.getDefault().unregister(pages)
            // The setting lives in the in-memory MMKV, which outlives the test.
            MMKV.defaultMMKV().removeValueForKey("switch_app_recommend")
        }
        assertEquals(listOf(ThirdAppEvent(showAppRecommend = wanted)), posted)
    }
}
