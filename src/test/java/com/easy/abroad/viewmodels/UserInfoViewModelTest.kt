package com.easy.abroad.viewmodels

import androidx.lifecycle.LiveData
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.manager.AccountManager2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.StubServers

/** Jobs B10 and B9 (personal info): change the nickname, then sign out. */
@RunWith(RobolectricTestRunner::class)
class UserInfoViewModelTest {
    private lateinit var servers: StubServers

    @Before
    fun setUp() {
        servers = StubServers.start(0).useForApp()
        runBlocking {
            val api = ApiFactory.getFileServiceInstance()
            api.sendVerifyCode("13800000031", "86")
            AccountManager2.saveUser(api.loginWithSms("13800000031", servers.backend.smsCodes["86-13800000031"]!!, "86").data!!)
        }
    }

    @After
    fun tearDown() {
        AccountManager2.logout()
        servers.stop()
    }

    private fun <T> LiveData<T>.await(): T {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            value?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no value")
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
