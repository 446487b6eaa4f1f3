package com.easy.abroad.fragments

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitWhileClockMoves
import com.easy.abroad.manager.DownloadQueueManager
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.time.Duration

/** 下载 on the detail page of an app of the apps tab's list: back on the tab, 我的应用 shows the app. */
@RunWith(RobolectricTestRunner::class)
class AppDetailDownloadTest {
    @get:Rule
    val local = LocalServers()

    @After
    fun tearDown() {
        // The sandbox's packages outlive the test.
        DownloadQueueManager.tryUninstallPackage("com.whatsapp")
    }

    /** Taps the view (or the entry it lies in), as a person does: the app takes one tap a second. */
    private fun tap(view: View) {
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        target!!.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100))
        Screens.settle(1000)
    }

    @Test
    fun aDownloadFromTheDetailPageShowsInMyApps() {
        val main: Activity = Screens.mainPage(R.id.menu2)
        tap(Screens.findText(main.window.decorView, "WhatsApp")!!)

        // As Android does: the page underneath is paused and stopped while the detail page shows (the detail page opens
        // with a shared-element transition, which holds the page's layout until then), and restarted and resumed on
        // the way back.
        ReflectionHelpers.callInstanceMethod<Any>(main, "performPause")
        val detail = Robolectric.buildActivity(AppDetailActivity::class.java, Screens.nextStarted()).setup()
        ReflectionHelpers.callInstanceMethod<Any>(main, "performStop", from(Boolean::class.javaPrimitiveType, false), from(String::class.java, "stop()"))
        tap(detail.get().findViewById(R.id.btn_download))
        detail.get().onBackPressed()
        detail.pause()
        ReflectionHelpers.callInstanceMethod<Any>(main, "performRestart", from(Boolean::class.javaPrimitiveType, true))
        ReflectionHelpers.callInstanceMethod<Any>(main, "performResume", from(Boolean::class.javaPrimitiveType, false), from(String::class.java, "resume()"))
        detail.stop().destroy()

        val grid = main.findViewById<ViewGroup>(R.id.installedApp)
        waitWhileClockMoves { (0 until grid.childCount).any { Screens.findText(grid.getChildAt(it), "WhatsApp") != null } }
    }
}
