package com.easy.abroad

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.calvitia.sdk.SandboxEngine
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.activities.WebActivity
import com.easy.abroad.components.UserAgreedProtocolReceiver
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.builtApk
import com.easy.abroad.host.installInSandbox
import com.easy.abroad.host.waitFor
import com.easy.abroad.ktx.SessionKt.isProtocolAgreed
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start's own steps: consent on a first start, the splash ad, links sent to the app. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val local = LocalServers()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The launcher started as the home screen (or a link) would, on an install whose answers [agreed] says. */
    private fun start(intent: Intent, agreed: Boolean): SplashActivity {
        MMKV.mmkvWithID("mark").clearAll()
        if (agreed) MMKV.mmkvWithID("mark").encode("agree_start_protocol", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        Screens.settle(2000)
        return splash
    }

    @Test
    fun firstStartStoresConsentAndTellsTheApp() {
        val splash = start(Screens.launcherIntent(), agreed = false)
        assertNull(Screens.nextStarted())
        assertTrue(Screens.answerDialog(DialogInterface.BUTTON_POSITIVE))
        assertTrue(isProtocolAgreed())
        val sent = shadowOf(app).broadcastIntents.map { it.component?.className }
        assertTrue(sent.toString(), UserAgreedProtocolReceiver::class.java.name in sent)
        // The start goes on (after the splash ad, where an earlier start kept one).
        waitFor { splash.isFinishing }
        assertTrue(Screens.nextStarted() != null)
    }

    @Test
    fun decliningConsentEndsTheStart() {
        val splash = start(Screens.launcherIntent(), agreed = false)
        assertTrue(Screens.answerDialog(DialogInterface.BUTTON_NEGATIVE))
        assertTrue(splash.isFinishing)
        assertFalse(isProtocolAgreed())
        assertNull(Screens.nextStarted())
    }

    @Test
    fun splashAdHoldsTheStartUntilItEndsAndATapOpensItsPage() {
        // The main page keeps the stub's splash ad for the next start.
        Screens.startToMainPage()
        val splash = start(Screens.launcherIntent(), agreed = true)
        assertNull(Screens.nextStarted())
        waitFor { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, Screens.nextStarted()!!.component!!.className)

        val again = start(Screens.launcherIntent(), agreed = true)
        Screens.tap(Screens.findId(again.window.decorView, R.id.iv_ad))
        // The ad's page opens on top, and the start waits under it, past the countdown, while the person reads it.
        val page = Screens.openOver(again)
        assertEquals(WebActivity::class.java, page.get().javaClass)
        assertTrue(page.get().intent.getStringExtra(WebActivity.EXTRA_URL)!!.endsWith("/ad/1.html"))
        Screens.settle(4000)
        assertNull(Screens.nextStarted())
        assertFalse(again.isFinishing)
        // Back from the ad's page, the start goes on to the main page.
        Screens.back(page, again)
        waitFor { again.isFinishing }
        assertEquals(MainActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
    }

    @Test
    fun linkOpensInTheSandboxedAppThatHandlesIt() {
        // The built APK (this app's own manifest, whose launcher takes http/https links) installed as a guest.
        installInSandbox(builtApk())
        val link = Uri.parse("https://tickets.example/order/42")
        val splash = start(Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity::class.java), agreed = true)
        waitFor { splash.isFinishing }
        val started = Screens.nextStarted()!!
        assertEquals(SandboxEngine.STUB_ACTIVITY, started.component!!.className)
        val target = started.getParcelableExtra<Intent>(SandboxEngine.EXTRA_TARGET_INTENT)!!
        assertEquals(link, target.data)
        assertEquals(SplashActivity::class.java.name, target.component!!.className)
    }
}
