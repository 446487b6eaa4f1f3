package com.easy.abroad.activities

import com.easy.abroad.R
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Settings, closing the sandboxed apps' processes: with no app running the page says so. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @get:Rule val local = LocalServers()

    @Test
    fun clearingProcessesWithNoAppRunningSaysSo() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.tv_start_clear_progress).performClick()
        // The toast carries its text in its own view.
        waitFor { ShadowToast.getLatestToast()?.view?.let(Screens::visibleTexts)?.contains("当前没有应用进程可关闭") == true }
    }

    /** 组件安装 opens the component page, which lists HMS Core as the backend describes it. */
    @Test
    fun componentInstallListsHmsCore() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.tv_install_component).performClick()
        val page = Robolectric.buildActivity(ComponentListActivity::class.java, Screens.nextStarted()).setup().get()
        waitFor { Screens.visibleTexts(page.window.decorView).contains("HMS Core") }
    }
}
