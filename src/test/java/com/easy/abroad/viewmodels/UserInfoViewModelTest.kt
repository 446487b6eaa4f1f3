package com.easy.abroad.viewmodels

import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.await
import com.easy.abroad.host.signIn
import com.easy.abroad.manager.AccountManager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Personal info: change the nickname, then sign out. */
@RunWith(RobolectricTestRunner::class)
class UserInfoViewModelTest {
    @get:Rule val local = LocalServers()

    @Before
    fun setUp() {
        local.servers.signIn("13800000031")
    }

    @Test
    fun nicknameChangedThenSignedOut() {
        val model = UserInfoViewModel()
        model.updateNickname("Traveller")
        assertTrue(model.userInfoResult.await().isSucceed)
        assertEquals("Traveller", AccountManager2.getNickName())

        model.logout()
        assertTrue(model.logoutResult.await().isSucceed)
        assertFalse(AccountManager2.isLoggedIn())
    }
}
