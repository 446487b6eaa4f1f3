package com.easy.abroad.manager

import android.view.View
import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.proxy.GPAddAccountActivity
import com.easy.abroad.R
import com.easy.abroad.activities.AccountsGpListActivity
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitWhileClockMoves
import com.easy.abroad.mine.UninstallManageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Google environment: the preparation fetches the Play Store and Play services that the backend's
 * gp_application/get lists and installs them into the sandbox; 卸载管理 lists none of these support packages;
 * then 登录 on the Google-account page opens the engine's add-account page.
 */
@RunWith(RobolectricTestRunner::class)
class PrepareEnvironmentManagerTest {
    @get:Rule
    val local = LocalServers()

    @After
    fun tearDown() {
        SandboxEngine.getInstance().uninstallPackage("com.android.vending")
        SandboxEngine.getInstance().uninstallPackage("com.google.android.gms")
        SandboxEngine.getInstance().uninstallPackage("com.google.android.gsf")
    }

    @Test
    fun preparationInstallsTheGoogleAppsThatUninstallManagementLeavesOutAndLoginOpensAddAccount() {
        tearDown()
        runBlocking(Dispatchers.IO) { PrepareEnvironmentManager.prepare(RuntimeEnvironment.getApplication()) }
        waitWhileClockMoves { SandboxEngine.getInstance().isPackageInstalled("com.android.vending") && SandboxEngine.getInstance().isPackageInstalled("com.google.android.gms") }
        assertEquals(83961010L, SandboxEngine.getInstance().getPackageInfo("com.android.vending", 0)!!.longVersionCode)
        assertEquals(240913000L, SandboxEngine.getInstance().getPackageInfo("com.google.android.gms", 0)!!.longVersionCode)
        waitWhileClockMoves { PrepareEnvironmentManager.isPrepared() }
        val uninstall = Robolectric.buildActivity(UninstallManageActivity::class.java).setup().get()
        waitWhileClockMoves { uninstall.findViewById<View>(R.id.loadingView).visibility == View.GONE }
        assertEquals(listOf<String>(), Screens.visibleTexts(uninstall.window.decorView).filter { it.startsWith("Google") })

        val page = Robolectric.buildActivity(AccountsGpListActivity::class.java).setup().get()
        page.findViewById<View>(R.id.ct_login).performClick()
        assertEquals(GPAddAccountActivity::class.java.name, Screens.nextStarted()?.component?.className)
    }
}
