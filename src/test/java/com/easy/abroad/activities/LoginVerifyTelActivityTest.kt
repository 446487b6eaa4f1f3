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
import org.robolectric.shadows.ShadowToast

/** The phone screen of the login (job B1): a refused number, and WeChat sign-in through its stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginVerifyTelActivityTest {
    @get:Rule
    val local = LocalServers()

    @Test
    fun refusedPhoneStaysOnThePhoneScreenWithTheMessage() {
        val activity = Robolectric.buildActivity(LoginVerifyTelActivity::class.java).setup().get()
        activity.binding.b.isChecked = true
        activity.binding.f.setText("12")
        activity.binding.n.performClick()
        // The app's toast popup shows the backend's message over the page.
        waitFor { "请输入正确的手机号码" in Screens.visibleTexts(activity.window.decorView) }
        assertNull(Screens.nextStarted())
    }

    @Test
    fun weChatLoginReportsTheStandInsAnswer() {
        val activity = Robolectric.buildActivity(LoginVerifyTelActivity::class.java).setup().get()
        activity.binding.b.isChecked = true
        activity.binding.e.performClick()
        // The stand-in has no WeChat on this device; the app's WeChat API says so.
        waitFor { ShadowToast.getLatestToast()?.view?.let { "请先安装微信" in Screens.visibleTexts(it) } == true }
    }
}
