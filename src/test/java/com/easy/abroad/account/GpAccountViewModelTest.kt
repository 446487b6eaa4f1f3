package com.easy.abroad.account

import com.easy.abroad.account.providers.AuthProvider
import com.easy.abroad.host.LocalServers
import com.quatetix.gplayapi.data.models.AuthData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Play search: the first search fetches a Play token from the backend, then pages through Play's answers. */
@RunWith(RobolectricTestRunner::class)
class GpAccountViewModelTest {
    @get:Rule val local = LocalServers()

    @Before
    fun setUp() {
        // No Play token yet, as on a new install (an earlier test's start in this JVM may have fetched one).
        AuthProvider.with().setAuthData(AuthData())
    }

    @Test
    fun searchWithoutTokenFetchesOneAndReturnsResultsAndNextPage() = runBlocking {
        val model = GpAccountViewModel()
        assertTrue(model.isTokenExpired())

        val first = model.searchGooglePlayApp("travel guide").first()!!
        assertEquals((1..5).map { "com.example.travel$it" }, first.appList.map { it.packageName })
        assertEquals("travel guide", first.query)
        assertEquals(false, model.isTokenExpired())

        val next = model.searchGooglePlayAppNext("travel guide", first.subBundles).first()!!
        assertEquals((6..8).map { "com.example.travel$it" }, next.appList.map { it.packageName })
        assertTrue(next.subBundles.isEmpty())
    }
}
