/*
 * Holds currency-conversion state: it fetches a rate card from the API, picks a from and a to
 * currency, converts amounts between them, and stores the chosen pair in MMKV as JSON. fetchRates
 * passes the response to applyRates, which prefers the currencies saved under cacheKey and
 * otherwise falls back to defaults, and then publishes the response through LiveData. Every
 * selection goes through selectFromCurrency or selectToCurrency. These keep cacheData and the
 * conversion rates in step. The flag set by toggleSwapped only changes what swapCurrencies saves.
 */
package com.easy.abroad.viewmodels

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.model.ExchangeCard
import com.easy.abroad.model.ExchangeRateCard
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.mmkv.AppDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExchangeRateViewModel : BaseViewModel() {

    val cacheKey: String = "exchange_cache_data"

    private val _response = MutableLiveData<BaseResponse<ExchangeRateCard>>()
    val response: LiveData<BaseResponse<ExchangeRateCard>>
        get() = _response

    var rateCard: ExchangeRateCard? = null

    var fromCurrency: ExchangeCard? = null
    var toCurrency: ExchangeCard? = null
    var fromRate: Double = 1.0
    var toRate: Double = 0.0

    private var swapped: Boolean = false
    var enabled: Boolean = true

    val cacheData: ExchangeRateCacheData by lazy {
        ExchangeRateCacheData()
    }

    /**
     * Returns null when nothing is stored under cacheKey or when the stored JSON fails to parse.
     */
    fun loadCache(): ExchangeRateCacheData? {
        val json = AppDataStore.getConfigMmkv().decodeString(cacheKey) ?: return null
        return try {
            JsonUtils.gson().fromJson(json, ExchangeRateCacheData::class.java)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Fetch exchange rates and select the appropriate default currencies.
     */
    fun fetchRates(cacheDays: Int) {
        viewModelScope.launch {
            try {
                val response = ApiFactory.getFileServiceInstance().getCoinRate(cacheDays)
                applyRates(response)
                // This is published even when applyRates returned early because the data was null.
                _response.value = response
            } catch (e: Exception) {
                _response.value = getErrorResponse(e.hashCode(), null)
            }
        }
    }

    /**
     * Apply rate data, restoring cached currencies or falling back to defaults.
     */
    private fun applyRates(response: BaseResponse<ExchangeRateCard>) {
        val card = response.data ?: return
        rateCard = card

        val cache = loadCache()
        val cachedFromId = cache?.currencyFrom?.id
        val cachedToId = cache?.currencyTo?.id

        // Matching by id takes the entry from the fresh list, so its rate comes from the new
        // response. A missing or unmatched cached id falls back to basicCoin.
        fromCurrency = card.exchangeList.firstOrNull { cachedFromId != null && it.id == cachedFromId }
            ?: card.basicCoin
        selectFromCurrency(fromCurrency)

        toCurrency = card.exchangeList.firstOrNull { cachedToId != null && it.id == cachedToId }
            ?: card.exchangeList.getOrNull(1)
        selectToCurrency(toCurrency)
    }

    /**
     * Reset the swap flag and restore cached selections.
     */
    fun restoreFromCache() {
        swapped = false
        val cache = loadCache() ?: return
        // The cached entries carry their saved rates, which may differ from the latest fetch.
        cache.currencyFrom?.let { selectFromCurrency(it) }
        cache.currencyTo?.let { selectToCurrency(it) }
    }

    fun toggleSwapped() {
        swapped = !swapped
    }

    /**
     * Persist the current selection, with the currencies exchanged if the swap flag is set.
     */
    fun swapCurrencies() {
        // The exchanged pair is only written to storage; cacheData and the current selections keep
        // their order.
        if (swapped) {
            val swapped = ExchangeRateCacheData().apply {
                currencyFrom = cacheData.currencyTo
                currencyTo = cacheData.currencyFrom
            }
            saveCache(swapped)
        } else {
            saveCache(cacheData)
        }
    }

    fun saveCache(cacheData: ExchangeRateCacheData) {
        // The write is not awaited, so a loadCache right after may still read the old value.
        viewModelScope.launch(Dispatchers.IO) {
            AppDataStore.getConfigMmkv().encode(cacheKey, JsonUtils.toJson(cacheData))
        }
    }

    fun convertForward(input: Double): String {
        // For example, input 100 with fromRate 2 and toRate 3 gives 100 / 2 * 3 = 150, shown as
        // 150.0000.
        return formatRate(input / fromRate * toRate)
    }

    fun convertBackward(input: Double): String {
        if (toRate == 0.0) return formatRate(0.0)
        return formatRate(input / toRate * fromRate)
    }

    fun selectFromCurrency(from: ExchangeCard?) {
        cacheData.currencyFrom = from
        fromCurrency = from
        // A null or zero rate keeps the previous fromRate, so fromRate never becomes zero.
        fromRate = from?.exchangeRateValue.takeIf { it != 0.0 } ?: fromRate
    }

    /**
     * Unlike the from side, a zero rate is accepted here, which is why convertBackward checks for
     * it.
     */
    fun selectToCurrency(to: ExchangeCard?) {
        cacheData.currencyTo = to
        toCurrency = to
        toRate = to?.exchangeRateValue ?: toRate
    }

    @SuppressLint("DefaultLocale")
    private fun formatRate(rate: Double): String {
        // Only text that renders exactly as 0.0000, such as 0.00004, is shortened to 0.
        val result = String.format("%.4f", rate)
        return if (result == "0.0000") "0" else result
    }
}
