package com.easy.abroad.manager

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.calvitia.sdk.SandboxEngine
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.homeData
import com.easy.abroad.host.installInSandbox
import com.easy.abroad.host.waitFor
import com.easy.abroad.host.waitWhileClockMoves
import com.easy.abroad.ktx.openApp
import com.easy.abroad.mine.InstallManageActivity
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.view.DownloadProgressStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

/** Downloads: 下载 on a catalogue app's card puts it in the app's download queue, which fetches its APK from the backend and installs it into the sandbox. */
@RunWith(RobolectricTestRunner::class)
class DownloadQueueManagerTest {
    @get:Rule
    val local = LocalServers()

    @After
    fun tearDown() {
        // The sandbox's packages outlive the test.
        SandboxEngine.getInstance().uninstallPackage("com.android.vending")
    }

    @Test
    fun downloadsAndInstallsACatalogueApp() {
        val card = homeData(17).first.first { it.packageName == "org.telegram.messenger" }

        // The queue's news of the app: each percent, then its install.
        val news = CopyOnWriteArrayList<Any>()
        val callback = object : DownloadQueueManager.DownloadCallback {
            override fun onStatusUpdated(pkgName: String, progress: Int) { if (pkgName == card.packageName) news.add(progress) }
            override fun onReset(pkgName: String) { if (pkgName == card.packageName) news.add("installed") }
        }
        DownloadQueueManager.addCallback(callback)
        try {
            // 下载 on a card of the featured list.
            card.openApp(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), "4")
            waitWhileClockMoves { DownloadQueueManager.getStatus(card.packageName).first == DownloadQueueManager.DownloadStatus.STATUS_INSTALLED }
            waitFor { "installed" in news }
        } finally {
            DownloadQueueManager.removeCallback(callback)
        }
        // The download's percent reached 100 before the install.
        assertTrue(news.indexOf(100) in 0 until news.indexOf("installed"))

        val installed = SandboxEngine.getInstance().getPackageInfo(card.packageName, 0)!!
        assertEquals(card.versionName, installed.versionName)
        assertEquals(card.versionCode, installed.longVersionCode)
        // The installed app's task has left the queue, so later downloads are not held behind it.
        assertFalse(DownloadQueueManager.hasActiveTasks())

        // 安装管理, as 我的 opens it, shows on its 已安装 tab how many apps are installed with no touch on the tab.
        val manage = Robolectric.buildActivity(InstallManageActivity::class.java).setup().get()
        waitFor { (manage.binding.tabInstalled.count?.toIntOrNull() ?: 0) > 0 }
    }

    /** 下载 on a Google Play search result, a card with no download URL, opens its Play Store page and downloads nothing. */
    @Test
    fun playCardOpensItsStorePage() {
        installInSandbox("com.android.vending", 1, "1", "Google Play Store")
        val card = BasicAppInfoCard(packageName = "com.example.travel", name = "Travel Guide 1", isGpApp = true)
        card.openApp(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), "2", true)
        waitFor { ShadowDialog.getLatestDialog()?.let { Screens.findText(it.window!!.decorView, "正在检测环境是否正常...") } != null }
        // The store's page starts in the sandbox's activity slot.
        var started: Intent? = null
        waitFor { Screens.nextStarted()?.also { started = it } != null }
        assertEquals(SandboxEngine.STUB_ACTIVITY, started!!.component!!.className)
        assertEquals("market://details?id=com.example.travel&referrer=com.easy.abroad", started!!.getParcelableExtra<Intent>(SandboxEngine.EXTRA_TARGET_INTENT)!!.dataString)
        assertEquals(DownloadQueueManager.DownloadStatus.STATUS_IDLE, DownloadQueueManager.getStatus(card.packageName).first)
    }

    /** Google's apps downloading ahead of an app whose card already shows 40%: their lower share does not take the card back. */
    @Test
    fun googleAppsProgressDoesNotTakeACardBack() {
        val card = BasicAppInfoCard(packageName = "com.example.waiting", name = "Waiting App", apkFileSize = 700)
        val task = DownloadQueueManager.DownloadTask(card, DownloadQueueManager, "4")
        DownloadQueueManager.updateProgress(card.packageName, 40)
        waitFor { DownloadQueueManager.getStatus(card.packageName).second == 40 }
        try {
            // Half of Google's 300 bytes is 15% of the 1000 bytes in all.
            InstallProgressListener(task).onStatus(50, 300)
            assertEquals(40f, DownloadProgressStore.getProgress(card.packageName))
        } finally {
            DownloadQueueManager.setDownloadOffset(0)
            DownloadQueueManager.statusMap.remove(card.packageName)
        }
    }
}
