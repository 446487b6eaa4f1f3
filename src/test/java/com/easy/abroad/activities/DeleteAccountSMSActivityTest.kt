package com.easy.abroad.activities

import android.view.View
import com.easy.abroad.R
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.signIn
import com.easy.abroad.host.waitFor
import com.easy.abroad.manager.AccountManager2
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Delete account: a code is sent to the signed-in phone, and with it the account is deleted and the user signed out. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountSMSActivityTest {
    @get:Rule val local = LocalServers()

    @Before
    fun setUp() {
        local.servers.signIn("13800000041")
    }

    @Test
    fun deletesTheAccountWithTheSentCode() {
        val activity = Robolectric.buildActivity(DeleteAccountSMSActivity::class.java).setup().get()
        activity.binding.verifySmsView.findViewById<View>(R.id.verify_code_time)!!.performClick()
        waitFor { local.servers.backend.smsCodes.containsKey("86-13800000041") }

        activity.binding.verifySmsView.editText.setText(local.servers.backend.smsCodes["86-13800000041"])
        activity.binding.tvDoDeleteAccount.performClick()
        waitFor { activity.isFinishing }
        assertFalse(AccountManager2.isLoggedIn())
    }
}
