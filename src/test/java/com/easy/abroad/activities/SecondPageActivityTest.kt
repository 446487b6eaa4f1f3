package com.easy.abroad.activities

import android.content.Intent
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The second page ("my apps"): ⋯ shows the page menu, and back closes the page. */
@RunWith(RobolectricTestRunner::class)
class SecondPageActivityTest {
    @get:Rule
    val local = LocalServers()

    @Test
    fun menuShowsAndBackClosesThePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SecondPageActivity::class.java)
            .putExtra(SecondPageActivity.EXTRA_FRAGMENT_CLASS_NAME, "AppSecondFragment")
        val page = Robolectric.buildActivity(SecondPageActivity::class.java, intent).setup().get()
        Screens.settle(1000)
        // ⋯ shows a picture, and a touch where it shows opens the menu.
        assertNotNull(page.binding.ivMoreMenu.drawable)
        Screens.touch(page.binding.ivMoreMenu)
        val texts = Screens.visibleTexts(page.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("清理进程", "谷歌账号", "扫一扫", "添加至桌面", "帮助与反馈")))

        // The system calls onBackPressed on the back key.
        @Suppress("DEPRECATION") page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
