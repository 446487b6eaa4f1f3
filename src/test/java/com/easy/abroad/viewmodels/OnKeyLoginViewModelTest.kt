package com.easy.abroad.viewmodels

import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.await
import com.easy.abroad.manager.AccountManager2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** One-click login: the operator's token becomes a login task, polled until the user is signed in. */
@RunWith(RobolectricTestRunner::class)
class OnKeyLoginViewModelTest {
    @get:Rule val local = LocalServers()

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
