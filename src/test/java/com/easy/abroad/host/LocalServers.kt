package com.easy.abroad.host

import com.easy.abroad.manager.AccountManager2
import org.junit.rules.ExternalResource
import server.StubServers

/**
 * The stub servers on a free port of this machine, with the app pointed at them and FileDownloader's service
 * connected as Android would ([DownloadServiceHost]), for one test; afterwards the user
 * is signed out (the session lives in the in-memory MMKV, which outlives a test) and the servers stop.
 * Use as `@get:Rule val local = LocalServers()` (Java: `@Rule public LocalServers local = new LocalServers();`).
 */
class LocalServers : ExternalResource() {
    lateinit var servers: StubServers
        private set

    override fun before() {
        DownloadServiceHost.connect()
        servers = StubServers.start(0).useForApp()
    }

    override fun after() {
        AccountManager2.logout()
        servers.stop()
    }
}
