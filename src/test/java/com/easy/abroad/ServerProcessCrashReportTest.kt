package com.easy.abroad

import android.app.ActivityManager
import android.os.Bundle
import android.os.Environment
import com.calvitia.sdk.context.AppContext
import com.calvitia.sdk.event.EventBus
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.await
import com.easy.abroad.host.waitWhileClockMoves
import com.easy.abroad.viewmodels.MainViewModel
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowStatFs

/**
 * Crash upload: only the engine's `:server` process uploads crash reports. Android creates MainApplication in
 * that process too; with the user's consent it starts crash reporting there, and a sandboxed app's crash, posted by
 * the engine to its event hub, reaches the crash collector.
 * A Config of its own gives the test a class loader of its own, so the crash reporter starts as fresh as in a new process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.calvitia.sdk.context"])
class ServerProcessCrashReportTest {
    @get:Rule val local = LocalServers()

    @Test
    fun guestCrashReachesTheCollectorFromTheServerProcess() {
        // What the main process left in the stores every process reads: the backend's app config and the consent.
        MainViewModel().apply { loadAppConfig() }.appConfig.await()
        MMKV.mmkvWithID("mark").encode("agree_start_protocol", true)
        // A device reports its memory and storage, which each crash record holds (Robolectric's totals are 0).
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 4L shl 30
            availMem = 1L shl 30
        })
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500)

        // The engine's process starts: its AppContext is new and reads the process name Android gives it.
        ShadowApplication.setProcessName("com.easy.abroad:server")
        AppContext.AppContextHolder.getInstance().initialized = false
        val server = MainApplication()
        shadowOf(server).callAttach(app.baseContext)
        server.onCreate()
        assertTrue(AppContext.isServer())

        // A sandboxed app crashes: the engine posts its crash (event 1005: the tracer's fields and the app's base info) to its event hub.
        EventBus.post(1005, Bundle().apply {
            putString("crash_type", "native")
            putString("crash_name", "SIGSEGV")
            putString("crash_message", "SIGSEGV in libgame.so")
            putString("stack_trace", "#00 pc 0001 libgame.so")
            putString("thread_name", "main")
            putString("thread_id", "7")
            putString("base_info_package_name", "com.whatsapp")
            putString("base_info_process_name", "com.whatsapp")
            putString("base_info_version_name", "2.24.1")
            putInt("base_info_pid", 4321)
        })
        // The uploader's rounds wait seconds on the device's clock.
        val reports = local.servers.crash.reports
        waitWhileClockMoves(1000) { reports.isNotEmpty() }
        assertEquals("SIGSEGV in libgame.so", reports.single().exceptionMessage)
        assertEquals("[APP][com.whatsapp] SIGSEGV", reports.single().exceptionName)
        assertEquals("#00 pc 0001 libgame.so", reports.single().exceptionDetails)
    }
}
