package com.easy.abroad.viewmodels

import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Exchange rates: rates from the backend, conversion, and the chosen pair kept for the next visit. */
@RunWith(RobolectricTestRunner::class)
class ExchangeRateViewModelTest {
    @get:Rule val local = LocalServers()

    private fun fetched(): ExchangeRateViewModel {
        val model = ExchangeRateViewModel()
        model.restoreFromCache()
        model.fetchRates(1)
        waitFor { model.response.value != null }
        return model
    }

    @Test
    fun convertsAndKeepsTheChosenCurrencies() {
        val model = fetched()
        assertEquals("USD", model.fromCurrency!!.internationalCode)
        assertEquals("EUR", model.toCurrency!!.internationalCode)
        assertEquals("92.0000", model.convertForward(100.0))

        model.selectToCurrency(model.rateCard!!.exchangeList.first { it.internationalCode == "JPY" })
        // Leaving the page keeps the pair.
        model.swapCurrencies()
        waitFor { model.loadCache()?.currencyTo?.internationalCode == "JPY" }

        val again = fetched()
        assertEquals("USD", again.fromCurrency!!.internationalCode)
        assertEquals("JPY", again.toCurrency!!.internationalCode)
        assertEquals("14950.0000", again.convertForward(100.0))
    }

    @Test
    fun backwardConversionBeforeRatesLoadShowsZero() {
        assertEquals("0", ExchangeRateViewModel().convertBackward(100.0))
    }
}
