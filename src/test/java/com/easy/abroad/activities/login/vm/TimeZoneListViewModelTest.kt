package com.easy.abroad.activities.login.vm

import com.easy.abroad.model.response.TimeZoneModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.StubServers

/** Job F4 (phone prefix picker): the prefixes under their letters, and the last list again when the backend is unreachable. */
@RunWith(RobolectricTestRunner::class)
class TimeZoneListViewModelTest {

    private fun TimeZoneListViewModel.load(): List<String> {
        val before = timeZones.value
        loadTimeZones()
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            val rows: List<TimeZoneModel>? = timeZones.value
            if (rows != null && rows !== before) return rows.map { it.letter ?: "${it.timeZone!!.name}+${it.timeZone?.code} ${it.positionType}" }
            Thread.sleep(50)
        }
        throw AssertionError("no list")
    }

    @Test
    fun prefixesGroupedAndKeptForOffline() {
        val servers = StubServers.start(0).useForApp()
        val model = TimeZoneListViewModel()
        val rows = try { model.load() } finally { servers.stop() }
        assertEquals(12, rows.size)
        assertEquals(listOf("A", "澳大利亚+61 one", "M", "美国+1 one"), rows.take(4))

        assertEquals(rows, model.load())
    }
}
