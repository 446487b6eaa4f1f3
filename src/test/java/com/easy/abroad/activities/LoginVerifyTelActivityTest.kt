package com.easy.abroad.activities

import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitFor
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The phone screen of the login: a refused number stays there with the backend's message. */
@RunWith(RobolectricTestRunner::class)
class LoginVerifyTelActivityTest {
    @get:Rule
    val local = LocalServers()

    @Test
    fun refusedPhoneStaysOnThePhoneScreenWithTheMessage() {
        val activity = Robolectric.buildActivity(LoginVerifyTelActivity::class.java).setup().get()
        activity.binding.cbCheck.isChecked = true
        activity.binding.etTel.setText("12")
        activity.binding.tvSendMsg.performClick()
        // The app's toast popup shows the backend's message over the page.
        waitFor { "请输入正确的手机号码" in Screens.visibleTexts(activity.window.decorView) }
        assertNull(Screens.nextStarted())
    }
}
