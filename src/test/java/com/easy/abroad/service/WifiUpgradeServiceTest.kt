package com.easy.abroad.service

import android.app.job.JobParameters
import android.widget.ImageButton
import com.calvitia.sdk.SandboxEngine
import com.easy.abroad.R
import com.easy.abroad.activities.AppManagerActivity
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.homeData
import com.easy.abroad.host.installInSandbox
import com.easy.abroad.host.waitFor
import com.easy.abroad.host.waitWhileClockMoves
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.process.AppProcessKiller
import com.easy.abroad.utils.AppPrefs
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap

/** The Wi-Fi upgrade job queues the update of an installed app whose backend card is newer (what 我的 lists under 待更新). */
@RunWith(RobolectricTestRunner::class)
class WifiUpgradeServiceTest {
    @get:Rule
    val local = LocalServers()

    @After
    fun tearDown() {
        // The sandbox's packages outlive the test.
        DownloadQueueManager.tryUninstallPackage(MAPS)
    }

    @Test
    fun queuesTheUpdateOfAnInstalledApp() {
        // Google Maps 1180 in the sandbox, put there as the app installs a fetched APK; the backend's card is 1190.
        installInSandbox(MAPS, 1180, "11.80.0", "Google Maps")
        // The apps tab refreshes the cached list of installed apps' cards; one cached before Maps was installed lacks it.
        MMKV.defaultMMKV().removeValueForKey(ConfigKeys.homeNewstabListCacheKey(AppPrefs.getSelectedRegionId()))

        val started = ConcurrentHashMap.newKeySet<String>()
        val callback = object : DownloadQueueManager.DownloadCallback {
            override fun onStatusUpdated(pkgName: String, progress: Int) { started += pkgName }
        }
        DownloadQueueManager.addCallback(callback)
        try {
            val job = Robolectric.setupService(WifiUpgradeService::class.java)
            assertTrue(job.onStartJob(JobParameters(null, null, AppProcessKiller.WIFI_UPGRADE_JOB_ID, null, null, null, 0, false, false, false, null, null, null)))
            waitFor { shadowOf(job).isJobFinished }
            // The update starts and runs through: its task leaves the queue once the fetched APK is installed.
            waitWhileClockMoves { MAPS in started && DownloadQueueManager.getAllTasks().none { it.getCard()?.packageName == MAPS } }
        } finally {
            DownloadQueueManager.removeCallback(callback)
        }
    }

    /**
     * 应用管理 lists the app with its 更新; a touch on 全部升级 starts its update, which puts the catalogue's version in the
     * sandbox, and the page, still open, drops the app from its list.
     */
    @Test
    fun appManagementUpgradesAllByTouch() {
        installInSandbox(MAPS, 1180, "11.80.0", "Google Maps")
        // The apps tab caches the catalogue's cards, against which 应用管理 compares the installed versions.
        homeData(AppPrefs.getSelectedRegionId())

        val started = ConcurrentHashMap.newKeySet<String>()
        val callback = object : DownloadQueueManager.DownloadCallback {
            override fun onStatusUpdated(pkgName: String, progress: Int) { started += pkgName }
        }
        DownloadQueueManager.addCallback(callback)
        try {
            val activity = Robolectric.buildActivity(AppManagerActivity::class.java).setup().get()
            val page = activity.window.decorView
            waitWhileClockMoves { listOf("Google Maps", "更新", "全部升级").all { Screens.findText(page, it) != null } }
            Screens.touch(Screens.findText(page, "全部升级"))
            waitWhileClockMoves {
                MAPS in started && DownloadQueueManager.getAllTasks().none { it.getCard()?.packageName == MAPS } &&
                    SandboxEngine.getInstance().getPackageInfo(MAPS, 0)?.longVersionCode == 1190L
            }
            // The open page follows the queue: the updated app leaves its list, and the emptied list hides 全部升级.
            waitWhileClockMoves { Screens.findText(page, "Google Maps") == null && Screens.findId(page, R.id.tvUpgrade) == null }
            // The title bar's back control closes the page.
            Screens.touch(Screens.find(page.findViewById(R.id.toolbar), ImageButton::class.java))
            assertTrue(activity.isFinishing)
        } finally {
            DownloadQueueManager.removeCallback(callback)
        }
    }

    private companion object {
        const val MAPS = "com.google.android.apps.maps"
    }
}
