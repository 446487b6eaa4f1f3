package com.easy.abroad.activities

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.abroad.R
import com.easy.abroad.activities.login.ui.TimeZoneListActivity
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.waitFor
import com.easy.abroad.livedata.CountryLiveData
import com.easy.abroad.utils.AppPrefs
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock

/**
 * Jobs F2-F5 and C4 on their own pages: the lists show the stub servers' data, and a region, a phone prefix,
 * a country and a currency are chosen by tapping a row; search results show in the result list.
 */
@RunWith(RobolectricTestRunner::class)
class PickerPagesTest {
    @get:Rule
    val local = LocalServers()

    /** The shown, laid-out text view below [root] that reads [text], or null. */
    private fun shown(root: View, text: String): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text && root.isShown && root.height > 0) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Waits for the list row that shows [text] below [root] and taps it, a second apart from other taps. */
    private fun tapRow(root: View, text: String) {
        waitFor { shown(root, text) != null }
        var row: View = shown(root, text)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        assertTrue(row.performClick())
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // the list's click throttle re-opens after a second
    }

    private fun Activity.root(): View = window.decorView

    @Test
    fun regionIsChosenFromTheList() {
        val page = Robolectric.buildActivity(SelectAppRegionActivity::class.java).setup().get()
        tapRow(page.root(), "英国")
        assertEquals("英国", AppPrefs.getSelectedRegionName())
        assertTrue(page.isFinishing)
    }

    @Test
    fun phonePrefixIsChosenFromTheList() {
        val page = Robolectric.buildActivity(TimeZoneListActivity::class.java).setup().get()
        tapRow(page.root(), "新加坡")
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("65", shadowOf(page).resultIntent.getStringExtra(TimeZoneListActivity.TIME_ZONE_CODE_KEY))
    }

    @Test
    fun countryCodeIsChosenFromTheList() {
        val page = Robolectric.buildActivity(SelectCountryCodeActivity::class.java).setup().get()
        tapRow(page.root(), "德国")
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(shadowOf(page).resultIntent.getStringExtra("country")!!.contains("49"))
    }

    @Test
    fun countryIsChosenInTheCityPicker() {
        val page = Robolectric.buildActivity(CityPickerActivity::class.java).setup().get()
        tapRow(page.root(), "日本")
        assertEquals("日本", CountryLiveData.INSTANCE.value!!.chineseName)
        assertTrue(page.isFinishing)
    }

    @Test
    fun currencyIsChosenFromThePicker() {
        val page = Robolectric.buildActivity(ExchangeRateActivity::class.java).setup().get()
        val target = page.findViewById<TextView>(R.id.tvCurrencyTwo)
        waitFor { target.text.isNotEmpty() }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        target.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        tapRow(ShadowDialog.getLatestDialog().window!!.decorView, "人民币")
        waitFor { target.text.toString() == "人民币" }
    }

    @Test
    fun searchResultsShow() {
        val page = Robolectric.buildActivity(SearchAppActivity::class.java).setup().get()
        val box = page.findViewById<EditText>(R.id.edit_search)
        box.setText("whats")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = page.findViewById<RecyclerView>(R.id.recycler_app_list)
        waitFor { shown(results, "WhatsApp") != null }
    }
}
