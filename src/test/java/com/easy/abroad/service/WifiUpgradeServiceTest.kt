package com.easy.abroad.service

import android.app.job.JobParameters
import com.calvitia.sdk.context.AppContext
import com.calvitia.sdk.model.InstallConfig
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.waitFor
import com.easy.abroad.host.waitWhileClockMoves
import com.easy.abroad.ktx.SandboxKtx
import com.easy.abroad.ktx.installApp
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.process.AppProcessKiller
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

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
        val dir = Files.createTempDirectory("maps").toFile()
        File(dir, "AndroidManifest.xml").writeText(
            """<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="$MAPS" android:versionCode="1180"><application/></manifest>"""
        )
        val apk = File(dir, "maps.apk")
        val aapt = ProcessBuilder("aapt", "package", "-f", "-M", "$dir/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.path)
            .inheritIO().start()
        assertEquals(0, aapt.waitFor())
        AppContext.setApplication(RuntimeEnvironment.getApplication())
        runBlocking { SandboxKtx.installApp(apk.path, InstallConfig.Builder().setIgnorePackageList(true).build()) }

        val job = Robolectric.setupService(WifiUpgradeService::class.java)
        assertTrue(job.onStartJob(JobParameters(null, null, AppProcessKiller.WIFI_UPGRADE_JOB_ID, null, null, null, 0, false, false, false, null, null, null)))
        waitFor { shadowOf(job).isJobFinished }
        assertTrue(DownloadQueueManager.getAllTasks().any { it.getCard()?.packageName == MAPS })
        // The update runs through: its task leaves the queue once the fetched APK is installed.
        waitWhileClockMoves { DownloadQueueManager.getAllTasks().none { it.getCard()?.packageName == MAPS } }
    }

    private companion object {
        const val MAPS = "com.google.android.apps.maps"
    }
}
