package com.easy.abroad.ktx

import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.signIn
import com.easy.abroad.host.waitWhileClockMoves
import com.galtator.analysis.VMOSAnalysis
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's tracked events: each carries the common fields, the signed-in user among them, to the analytics collector. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @get:Rule
    val local = LocalServers()

    @Test
    fun eventOfASignedInUserCarriesTheUserIdNotTheAccessToken() {
        // MainApplication has started the analytics in the main process, where events carry the common fields.
        VMOSAnalysis.getInstance().setEnabled(true)
        val user = local.servers.signIn("13800000021")

        trackEvent("A10003")
        val batches = local.servers.analytics.batches
        waitWhileClockMoves(60_000) { batches.any { b -> b.logList.any { it.eventId == "A10003" } } }
        val event = batches.flatMap { it.logList }.first { it.eventId == "A10003" }
        assertEquals(user.id.toString(), event.paramsMap["userId"])
    }
}
