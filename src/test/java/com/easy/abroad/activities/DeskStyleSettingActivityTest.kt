package com.easy.abroad.activities

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.easy.abroad.R
import com.easy.abroad.fragments.desk.DeskAppControllerFragment
import com.easy.abroad.fragments.desk.DeskStorageKeys
import com.easy.abroad.fragments.desk.adapter.ViewPagerAdapter
import com.easy.abroad.fragments.desk.ui.DeskAppDragFragment
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitFor
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Desk style: the backgrounds the backend offers are listed; the one picked is kept and the main page restarts in desk mode, whose apps tab is then the desk page. */
@RunWith(RobolectricTestRunner::class)
class DeskStyleSettingActivityTest {
    @get:Rule
    val local = LocalServers()

    @After
    fun tearDown() {
        // MMKV's in-memory stand-in outlives the test.
        MMKV.defaultMMKV().remove(DeskStorageKeys.deskStyleTypeKey)
    }

    @Test
    fun pickedBackgroundIsKeptAndTheMainPageRestarts() {
        MMKV.defaultMMKV().removeValueForKey(DeskStorageKeys.deskStyleTypeKey)
        val page = Robolectric.buildActivity(DeskStyleSettingActivity::class.java).setup().get()
        waitFor { page.binding.rvAppDesk.childCount == 2 }
        page.binding.deskStyleCheck.performClick()
        page.binding.rvAppDesk.getChildAt(1).performClick()
        page.binding.tvCheckedDeskStyle.performClick()

        assertTrue(MMKV.defaultMMKV().getString(DeskStorageKeys.deskBgKey, "")!!.endsWith("desk-bg-2.png"))
        val main = Screens.nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("changeDeskType", false))
        assertTrue(page.isFinishing)
    }

    @Test
    fun deskStyleShowsTheDeskPage() {
        MMKV.defaultMMKV().putInt(DeskStorageKeys.deskStyleTypeKey, 2)
        val settings = Robolectric.buildActivity(DeskStyleSettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.desk_style_check).performClick()
        settings.findViewById<View>(R.id.tv_checked_desk_style).performClick()

        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        main.selectTabByIndex(1)
        waitFor { main.supportFragmentManager.findFragmentByTag(DeskAppControllerFragment::class.java.name)?.isVisible == true }
        // The desk fetches the sandbox's app list and lays its cards out in pages, which show them.
        val desk = main.supportFragmentManager.findFragmentByTag(DeskAppControllerFragment::class.java.name)!!
        waitFor {
            desk.childFragmentManager.fragments.filterIsInstance<DeskAppDragFragment>()
                .any { ((it.view?.findViewById<ViewPager2>(R.id.view_pager)?.adapter as? ViewPagerAdapter)?.findItemView(0)?.childCount ?: 0) > 0 }
        }
    }
}
