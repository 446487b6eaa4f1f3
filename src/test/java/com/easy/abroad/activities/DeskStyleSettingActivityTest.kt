package com.easy.abroad.activities

import com.easy.abroad.fragments.desk.DeskStorageKeys
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitFor
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job C5 (desk style): the backgrounds the backend offers are listed; the one picked is kept and the main page restarts in desk mode. */
@RunWith(RobolectricTestRunner::class)
class DeskStyleSettingActivityTest {
    @get:Rule
    val local = LocalServers()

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
}
