package com.easy.abroad.activities

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.easy.abroad.R
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitFor
import com.easy.abroad.viewmodels.MainViewModel
import java.time.Duration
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
    }
}
