package com.easy.abroad.activities

import android.content.Intent
import com.easy.abroad.host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServers

/** Job C7 (app detail): opened with only a package name (as shortcuts and links open it), the page shows that app. */
@RunWith(RobolectricTestRunner::class)
class AppDetailActivityTest {
    private lateinit var servers: StubServers

    @Before
    fun setUp() {
        servers = StubServers.start(0).useForApp()
    }

    @After
    fun tearDown() {
        servers.stop()
    }

    @Test
    fun showsTheAppOfThePackageName() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppDetailActivity::class.java)
            .putExtra(AppDetailActivity.EXTRA_APP_PKG, "com.whatsapp")
        val activity = Robolectric.buildActivity(AppDetailActivity::class.java, intent).setup().get()
        waitFor { activity.getLoadState() != 0 }
        assertEquals(1, activity.getLoadState())
        assertEquals("com.whatsapp", activity.getAppInfoCard()!!.packageName)
    }
}
