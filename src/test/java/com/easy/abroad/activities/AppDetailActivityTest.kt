package com.easy.abroad.activities

import android.content.Intent
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** App detail: opened with only a package name (as shortcuts and links open it), the page shows that app. */
@RunWith(RobolectricTestRunner::class)
class AppDetailActivityTest {
    @get:Rule val local = LocalServers()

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
