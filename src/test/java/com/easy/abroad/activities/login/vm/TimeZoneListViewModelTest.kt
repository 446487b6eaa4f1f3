package com.easy.abroad.activities.login.vm

import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.waitFor
import com.easy.abroad.model.response.TimeZoneModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phone prefix picker: the prefixes under their letters, and the last list again when the backend is unreachable. */
@RunWith(RobolectricTestRunner::class)
class TimeZoneListViewModelTest {
    @get:Rule val local = LocalServers()

    private fun TimeZoneListViewModel.load(): List<String> {
        val before = timeZones.value
        loadTimeZones()
        waitFor { timeZones.value != null && timeZones.value !== before }
        val rows: List<TimeZoneModel> = timeZones.value!!
        return rows.map { it.letter ?: "${it.timeZone!!.name}+${it.timeZone?.code} ${it.positionType}" }
    }

    @Test
    fun prefixesGroupedAndKeptForOffline() {
        val model = TimeZoneListViewModel()
        val rows = try { model.load() } finally { local.servers.stop() }
        assertEquals(12, rows.size)
        assertEquals(listOf("A", "澳大利亚+61 one", "M", "美国+1 one"), rows.take(4))

        assertEquals(rows, model.load())
    }
}
