package com.easy.abroad.viewmodels

import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.waitFor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Search apps in the own catalogue (SearchAppActivityTest shows the results): suggestions only for the key left standing while typing. */
@RunWith(RobolectricTestRunner::class)
class AppSearchViewModelTest {
    @get:Rule val local = LocalServers()

    @Test
    fun suggestsForTheLastKey() {
        val model = AppSearchViewModel()
        model.requestSearch("te")
        model.requestSearch("whats")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        waitFor { model.tips.value != null }
        assertEquals(listOf("whats"), model.tips.value!!.keys.toList())
        assertEquals(listOf("WhatsApp"), model.tips.value!!["whats"]!!.map { it.seachTip })
    }
}
