package com.easy.abroad.activities

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.easy.abroad.R
import com.easy.abroad.activities.login.ui.TimeZoneListActivity
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitFor
import com.easy.abroad.livedata.CountryLiveData
import com.easy.abroad.utils.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The picker pages: the lists show the stub servers' data, and a region, a phone prefix, a country and a currency are
 * chosen by tapping a row.
 */
@RunWith(RobolectricTestRunner::class)
class PickerPagesTest {
    @get:Rule
    val local = LocalServers()

    /** Waits for the list row that shows [text] below [root] and taps it. */
    private fun tapRow(root: View, text: String) {
        waitFor { Screens.findText(root, text) != null }
        assertTrue(Screens.tapText(root, text))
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
        Screens.tap(target)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        tapRow(ShadowDialog.getLatestDialog().window!!.decorView, "人民币")
        waitFor { target.text.toString() == "人民币" }
    }
}
