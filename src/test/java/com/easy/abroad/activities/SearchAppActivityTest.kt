package com.easy.abroad.activities

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvitia.sdk.SandboxEngine
import com.easy.abroad.R
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.installInSandbox
import com.easy.abroad.host.waitFor
import com.easy.abroad.viewmodels.MainViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/** A search lists the catalogue's apps and, as the backend's common config allows, Google Play's beside them. */
@RunWith(RobolectricTestRunner::class)
class SearchAppActivityTest {
    @get:Rule val local = LocalServers()

    @After
    fun tearDown() {
        // The sandbox's packages outlive the test.
        SandboxEngine.getInstance().uninstallPackage("com.android.vending")
    }

    @Test
    fun searchShowsCatalogueAndPlayResults() {
        // The main page's start fetches the configs; the common config holds the Play search switch.
        val main = MainViewModel()
        main.loadAppConfig()
        waitFor { main.appConfig.value != null }

        val page = Robolectric.buildActivity(SearchAppActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.edit_search).apply {
            setText("travel")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        val results = page.findViewById<View>(R.id.recycler_app_list)
        waitFor { Screens.findText(results, "Google Maps") != null }
        // Without a Google account in the sandbox the Play search waits for a tap on its prompt.
        val prompt = page.findViewById<TextView>(R.id.tv_gp_search_status)
        waitFor { prompt.isShown }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        prompt.performClick()
        waitFor { Screens.findText(results, "Travel Guide 1") != null }
        assertTrue(Screens.findText(results, "Google Maps") != null)

        // Play's results show three to a page, each with its name and its 下载 where a finger can reach it.
        val group = (Screens.findId(results, R.id.recycler) as RecyclerView).getChildAt(0)
        val rows = listOf(R.id.app1, R.id.app2, R.id.app3).map { group.findViewById<View>(it) }
        for ((k, row) in rows.withIndex()) {
            assertEquals("Travel Guide ${k + 1}", row.findViewById<TextView>(R.id.tv_name).text.toString())
            assertTrue(row.findViewById<View>(R.id.tv_status).height > 0)
        }
        // 下载 on a Play result opens that app's page in the sandbox's Play Store.
        installInSandbox("com.android.vending", 1, "1", "Google Play Store")
        while (Screens.nextStarted() != null) continue
        val download = rows[0].findViewById<TextView>(R.id.tv_status)
        assertEquals("下载", download.text.toString())
        Screens.touch(download)
        var started: Intent? = null
        waitFor { Screens.nextStarted()?.also { started = it } != null }
        assertEquals(SandboxEngine.STUB_ACTIVITY, started!!.component!!.className)
        assertEquals("market://details?id=com.example.travel1&referrer=com.easy.abroad", started!!.getParcelableExtra<Intent>(SandboxEngine.EXTRA_TARGET_INTENT)!!.dataString)
    }
}
