package com.easy.abroad.activities

import android.view.View
import com.easy.abroad.R
import com.easy.abroad.fragments.desk.DeskAppControllerFragment
import com.easy.abroad.fragments.desk.DeskStorageKeys
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.waitFor
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 24, desk mode: choosing the desk style restarts the main page, whose apps tab is then the desk page. */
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
    fun deskStyleShowsTheDeskPage() {
        MMKV.defaultMMKV().putInt(DeskStorageKeys.deskStyleTypeKey, 2)
        val settings = Robolectric.buildActivity(DeskStyleSettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.desk_style_check).performClick()
        settings.findViewById<View>(R.id.tv_checked_desk_style).performClick()

        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        main.selectTabByIndex(1)
        waitFor { main.supportFragmentManager.findFragmentByTag(DeskAppControllerFragment::class.java.name)?.isVisible == true }
    }
}
