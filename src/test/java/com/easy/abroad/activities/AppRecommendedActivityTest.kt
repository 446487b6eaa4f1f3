package com.easy.abroad.activities

import android.content.DialogInterface
import com.easy.abroad.R
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitWhileClockMoves
import com.easy.abroad.manager.DownloadQueueManager
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.widget.TextView

/** The recommended apps of a first start; 一键下载 downloads and installs the ones picked (those the backend puts up). */
@RunWith(RobolectricTestRunner::class)
class AppRecommendedActivityTest {
    @get:Rule
    val local = LocalServers()

    private val picked = listOf("com.whatsapp", "org.telegram.messenger")

    @After
    fun tearDown() {
        // The sandbox's packages and MMKV outlive the test: a later test starts as a first start again.
        picked.forEach { DownloadQueueManager.tryUninstallPackage(it) }
        MMKV.defaultMMKV().remove("is_started_app_recommended_activity")
    }

    @Test
    fun oneClickDownloadInstallsThePickedApps() {
        picked.forEach { DownloadQueueManager.tryUninstallPackage(it) }
        MMKV.defaultMMKV().remove("is_started_app_recommended_activity")
        val splash = Screens.follow(Screens.launcherIntent(), 1, null).single().activity
        assertTrue(Screens.answerDialog(DialogInterface.BUTTON_POSITIVE))
        Screens.adEnds(splash)
        val page = Screens.follow(Screens.nextStarted(), 1, null).single().activity
        assertTrue(page is AppRecommendedActivity)

        val button = page.findViewById<TextView>(R.id.tv_app_recommended_install)
        assertEquals("一键下载（2）", button.text.toString())
        button.performClick()
        assertEquals(MainActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
        waitWhileClockMoves { picked.all { DownloadQueueManager.getStatus(it).first == DownloadQueueManager.DownloadStatus.STATUS_INSTALLED } }
    }
}
