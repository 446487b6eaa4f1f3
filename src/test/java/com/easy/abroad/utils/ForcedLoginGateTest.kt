package com.easy.abroad.utils

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.calvitia.sdk.i
import com.blankj.utilcode.util.GsonUtils
import com.easy.abroad.activities.LoginVerifyTelActivity
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.signIn
import com.easy.abroad.host.waitFor
import com.easy.abroad.ktx.openApp
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.viewmodels.ThirdAppViewModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 23, the forced-login gate: with its switches on, 下载 by a signed-out user opens login and fetches nothing; signed in, the download starts. */
@RunWith(RobolectricTestRunner::class)
class ForcedLoginGateTest {
    @get:Rule
    val local = LocalServers()

    @After
    fun tearDown() {
        // MMKV's in-memory stand-in and the sandbox's packages outlive the test.
        MMKV.defaultMMKV().remove("app_config_cache")
        i.m().uninstallPackage("com.booking")
    }

    @Test
    fun downloadAsksSignedOutUserToLogIn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimOperator("46000")
        MMKV.defaultMMKV().encode("app_config_cache", GsonUtils.toJson(getAppConfig().copy(downloadTheForcedLoginSwitch = true)))
        val model = ThirdAppViewModel()
        var apps: List<BasicAppInfoCard>? = null
        model.viewModelScope.launch { apps = model.loadHomeData(17).first }
        waitFor { apps != null }
        val card = apps!!.first { it.packageName == "com.booking" }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        card.openApp(host, "4")
        var login: Intent? = null
        waitFor { Screens.nextStarted()?.also { login = it } != null }
        assertEquals(LoginVerifyTelActivity::class.java.name, login!!.component!!.className)
        assertEquals(0, DownloadQueueManager.getStatus(card.packageName).first)

        local.servers.signIn("13800000231")
        card.openApp(host, "4")
        waitFor { DownloadQueueManager.getStatus(card.packageName).first != 0 }
    }
}
