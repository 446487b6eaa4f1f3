package com.easy.abroad.fragments

import android.app.Activity
import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import androidx.core.content.pm.ShortcutManagerCompat
import com.calvitia.sdk.context.AppContext
import com.calvitia.sdk.i
import com.calvitia.sdk.model.InstallConfig
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitFor
import com.easy.abroad.ktx.SandboxKtx
import com.easy.abroad.ktx.installApp
import com.easy.abroad.manager.DownloadQueueManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** Issue 24, the installed app's long-press menu in 我的应用: each entry does its job. */
@RunWith(RobolectricTestRunner::class)
class ThirdAppControllerFragmentTest {
    @get:Rule
    val local = LocalServers()

    /**
     * A version of the app: a package holding its manifest alone (as the stub backend serves), linked by aapt and put
     * into the sandbox as the app installs a fetched APK. (A download that completes is left to DownloadQueueManagerTest.)
     */
    private fun installApk(pkg: String, versionCode: Int) {
        val dir = Files.createTempDirectory("older").toFile()
        File(dir, "AndroidManifest.xml").writeText(
            """<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="$pkg" android:versionCode="$versionCode"><application/></manifest>"""
        )
        val apk = File(dir, "older.apk")
        val aapt = ProcessBuilder("aapt", "package", "-f", "-M", "$dir/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.path)
            .inheritIO().start()
        assertEquals(0, aapt.waitFor())
        AppContext.setApplication(RuntimeEnvironment.getApplication())
        runBlocking { SandboxKtx.installApp(apk.path, InstallConfig.Builder().setIgnorePackageList(true).build()) }
    }

    /** The card of 我的应用 that shows this name. */
    private fun card(main: Activity, name: String): View? {
        val grid = main.findViewById<ViewGroup>(R.id.installedApp)
        return (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { Screens.findText(it, name) != null }
    }

    /** Taps the shown view with this text below root (or the entry it lies in), as a person does: the app takes one tap a second. */
    private fun tap(root: View, text: String) {
        var view = Screens.findText(root, text)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100))
        Screens.settle(1000)
    }

    /** Long-presses the card and taps the menu entry. */
    private fun menu(main: Activity, name: String, entry: String) {
        assertTrue(card(main, name)!!.performLongClick())
        Screens.settle(300)
        tap(main.window.decorView, entry)
    }

    @After
    fun tearDown() {
        // The sandbox's packages outlive the test.
        DownloadQueueManager.tryUninstallPackage("com.whatsapp")
    }

    @Test
    fun menuEntriesDoTheirJobs() {
        installApk("com.whatsapp", 230)
        val main = Screens.mainPage(R.id.menu2)
        val name = "WhatsApp"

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
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "复制链接")
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        assertEquals(local.servers.baseUrl() + "/ooc_assistant/share/com.whatsapp", clipboard.primaryClip!!.getItemAt(0).text.toString())

        menu(main, name, "卸载")
        assertTrue(Screens.tapInDialog("卸载"))
        waitFor { !i.m().isPackageInstalled("com.whatsapp") && card(main, name) == null }
    }
}
