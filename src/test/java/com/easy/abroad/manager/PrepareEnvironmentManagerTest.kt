package com.easy.abroad.manager

import com.calvitia.sdk.i
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.waitWhileClockMoves
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 24, Google environment: the preparation fetches the Play Store the backend's gp_application/get lists and installs it into the sandbox. */
@RunWith(RobolectricTestRunner::class)
class PrepareEnvironmentManagerTest {
    @get:Rule
    val local = LocalServers()

    @After
    fun tearDown() {
        i.m().uninstallPackage("com.android.vending")
    }

    @Test
    fun preparationInstallsThePlayStore() {
        i.m().uninstallPackage("com.android.vending")
        runBlocking(Dispatchers.IO) { PrepareEnvironmentManager.prepare(RuntimeEnvironment.getApplication()) }
        waitWhileClockMoves { i.m().isPackageInstalled("com.android.vending") }
        assertEquals(83961010L, i.m().getPackageInfo("com.android.vending", 0)!!.longVersionCode)
    }
}
