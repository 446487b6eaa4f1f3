package com.easy.abroad.host

import com.easy.abroad.helper.PackageManagerUtils
import com.easy.abroad.manager.AccountManager2
import com.tencent.mmkv.MMKV
import org.junit.rules.ExternalResource
import server.StubServers

/**
 * The stub servers on a free port of this machine, with the app pointed at them and FileDownloader's service
 * connected as Android would ([DownloadServiceHost]), for one test; afterwards the app's queued sandbox installs are
 * let finish (they hand their news to the main thread, whose queue the host wipes between tests: an install cut off
 * there would hold every later test's installs behind it), the user is signed out and a given
 * consent withdrawn (both live in the in-memory MMKV, which outlives a test), the JVM's crash handler is put back
 * (crash reporting started on consent installs its own, which ends the process on a crash, as on a device) and the
 * servers stop.
 * Use as `@get:Rule val local = LocalServers()` (Java: `@Rule public LocalServers local = new LocalServers();`).
 */
class LocalServers : ExternalResource() {
    lateinit var servers: StubServers
        private set

    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun before() {
        DownloadServiceHost.connect()
        servers = StubServers.start(0).useForApp()
    }

    override fun after() {
        waitFor { PackageManagerUtils.snapshotPendingInstalls().isEmpty() }
        AccountManager2.logout()
        MMKV.mmkvWithID("mark").clearAll()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        servers.stop()
    }
}
