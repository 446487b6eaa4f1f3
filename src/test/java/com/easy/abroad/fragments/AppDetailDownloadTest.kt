package com.easy.abroad.fragments

import android.view.ViewGroup
import com.easy.abroad.R
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitWhileClockMoves
import com.easy.abroad.manager.DownloadQueueManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

    @Test
    fun aDownloadFromTheDetailPageShowsInMyApps() {
        val main = Screens.mainPage(R.id.menu2)
        assertTrue(Screens.tapText(main.window.decorView, "WhatsApp"))
        val detail = Screens.openOver(main)
        Screens.tap(detail.get().findViewById(R.id.btn_download))
        Screens.back(detail, main)

        val grid = main.findViewById<ViewGroup>(R.id.installedApp)
        waitWhileClockMoves { (0 until grid.childCount).any { Screens.findText(grid.getChildAt(it), "WhatsApp") != null } }
    }
}
