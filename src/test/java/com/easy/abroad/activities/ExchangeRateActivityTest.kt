package com.easy.abroad.activities

import android.view.View
import android.widget.TextView
import com.easy.abroad.R
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.waitFor
import com.easy.abroad.utils.mmkv.AppDataStore
import com.easy.abroad.view.NumberEditTextView
import com.easy.abroad.viewmodels.ExchangeRateViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The exchange rates page: after the two currencies are swapped, keying an amount converts it the other way. */
@RunWith(RobolectricTestRunner::class)
class ExchangeRateActivityTest {
    @get:Rule val local = LocalServers()

    @Test
    fun keyingAfterTheSwapConvertsBack() {
        AppDataStore.getConfigMmkv().removeValueForKey("exchange_cache_data")
        val activity = Robolectric.buildActivity(ExchangeRateActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.tv_exchange).visibility == View.VISIBLE }
        val one = activity.findViewById<NumberEditTextView>(R.id.etCurrencyOne)
        val two = activity.findViewById<NumberEditTextView>(R.id.et_currency_two)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.tv_exchange).performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.tv_seven).performClick()
        assertEquals("7", two.text)
        assertEquals("7.6087", one.text)
    }

    @Test
    fun theSwappedPairIsKeptForTheNextVisit() {
        AppDataStore.getConfigMmkv().removeValueForKey("exchange_cache_data")
        val first = Robolectric.buildActivity(ExchangeRateActivity::class.java).setup()
        val page = first.get()
        waitFor { page.findViewById<View>(R.id.tv_exchange).visibility == View.VISIBLE }
        val to = page.findViewById<TextView>(R.id.tvCurrencyTwo).text.toString()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        page.findViewById<View>(R.id.tv_exchange).performClick()
        first.pause()
        waitFor { ExchangeRateViewModel().loadCache()?.currencyFrom?.name == to }
        first.stop().destroy()

        val again = Robolectric.buildActivity(ExchangeRateActivity::class.java).setup().get()
        waitFor { again.findViewById<View>(R.id.tv_exchange).visibility == View.VISIBLE }
        assertEquals(to, again.findViewById<TextView>(R.id.tvCurrencyOne).text.toString())
    }
}
