package com.easy.abroad.utils

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.GsonUtils
import com.easy.abroad.activities.LoginVerifyTelActivity
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.homeData
import com.easy.abroad.host.waitFor
import com.easy.abroad.ktx.openApp
import com.easy.abroad.manager.DownloadQueueManager
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The forced-login gate: with its switches on, 下载 by a signed-out user opens login and fetches nothing. */
@RunWith(RobolectricTestRunner::class)
class ForcedLoginGateTest {
    @get:Rule
    val local = LocalServers()

    @After
    fun tearDown() {
        // MMKV's in-memory stand-in outlives the test.
        MMKV.defaultMMKV().remove("app_config_cache")
    }

    @Test
    fun downloadAsksSignedOutUserToLogIn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimOperator("46000")
        MMKV.defaultMMKV().encode("app_config_cache", GsonUtils.toJson(getAppConfig().copy(downloadTheForcedLoginSwitch = true)))
        val card = homeData(17).first.first { it.packageName == "com.booking" }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        card.openApp(host, "4")
        var login: Intent? = null
        waitFor { Screens.nextStarted()?.also { login = it } != null }
        assertEquals(LoginVerifyTelActivity::class.java.name, login!!.component!!.className)
        assertEquals(0, DownloadQueueManager.getStatus(card.packageName).first)
    }
}
