package com.easy.abroad.viewmodels

import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.await
import com.easy.abroad.host.waitFor
import com.easy.abroad.manager.AccountManager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Retrieve the password with an SMS code, then sign in with phone and password. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    @get:Rule val local = LocalServers()

    @Test
    fun passwordSetWithSmsCodeSignsIn() {
        val phone = "13800000011"
        val model = LoginViewModel()
        model.sendMsgCode(phone, "86")
        assertTrue(model.commonResponse.await().isSucceed)

        model.resetPassword("e10adc3949ba59abbe56e057f20f883e", phone, local.servers.backend.smsCodes["86-$phone"]!!, "86")
        assertEquals(0, model.commonResultLiveData.await().code)
        AccountManager2.logout()

        val wrong = LoginViewModel()
        wrong.loginWithPassword(phone, "0", "86")
        assertFalse(wrong.userInfo.await().isSucceed)
        assertFalse(AccountManager2.isLoggedIn())

        model.loginWithPassword(phone, "e10adc3949ba59abbe56e057f20f883e", "86")
        assertEquals(phone, model.userInfo.await().data!!.phoneNum)
        assertTrue(AccountManager2.isLoggedIn())
    }

    @Test
    fun tokenLoginStopsPollingOnceSignedIn() {
        val model = LoginViewModel()
        model.loginByToken("operator-token")
        assertTrue(model.userInfo.await().isSucceed)
        // Two more poll periods pass: the success stays the last word.
        val end = System.currentTimeMillis() + 1500
        waitFor { System.currentTimeMillis() > end }
        assertTrue(model.userInfo.value!!.isSucceed)
    }
}
