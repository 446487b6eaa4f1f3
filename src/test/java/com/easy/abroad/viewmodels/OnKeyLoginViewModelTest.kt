package com.easy.abroad.viewmodels

import com.easy.abroad.host.await
import com.easy.abroad.manager.AccountManager2
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServers

/** Job B6 (one-click login): the operator's token becomes a login task, polled until the user is signed in. */
@RunWith(RobolectricTestRunner::class)
class OnKeyLoginViewModelTest {
    private lateinit var servers: StubServers

    @Before
    fun setUp() {
        servers = StubServers.start(0).useForApp()
    }

    @After
    fun tearDown() {
        AccountManager2.logout()
        servers.stop()
    }

    @Test
    fun tokenSignsInAfterPollingAndEmptyTokenIsRefused() {
        val refused = OnKeyLoginViewModel()
        refused.verifyToken("")
        assertFalse(refused.observeLoginResult().await().isSucceed)
        assertFalse(AccountManager2.isLoggedIn())

        val model = OnKeyLoginViewModel()
        model.verifyToken("operator-token")
        assertTrue(model.observeLoginResult().await().isSucceed)
        assertTrue(AccountManager2.isLoggedIn())
    }
}
