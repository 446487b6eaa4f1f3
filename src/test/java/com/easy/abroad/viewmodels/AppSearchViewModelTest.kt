package com.easy.abroad.viewmodels

import com.easy.abroad.host.waitFor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.StubServers

/** Job C4 (search apps in the own catalogue): suggestions only for the key left standing while typing, then the results. */
@RunWith(RobolectricTestRunner::class)
class AppSearchViewModelTest {
    private lateinit var servers: StubServers

    @Before
    fun setUp() {
        servers = StubServers.start(0).useForApp()
    }

    @After
    fun tearDown() {
        servers.stop()
    }

    @Test
    fun suggestsForTheLastKeyThenSearches() {
        val model = AppSearchViewModel()
        model.requestSearch("te")
        model.requestSearch("whats")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        waitFor { model.tips.value != null }
        assertEquals(listOf("whats"), model.tips.value!!.keys.toList())
        assertEquals(listOf("WhatsApp"), model.tips.value!!["whats"]!!.map { it.seachTip })

        val found = runBlocking { model.searchApps("whats", 1).first() }!!
        assertEquals(listOf("com.whatsapp"), found.appList!!.map { it.packageName })
    }
}
