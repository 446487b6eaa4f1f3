/*
 * Fetches the country list, groups the cards by their uppercase Chinese initial into a sorted map,
 * publishes it through LiveData and stores it as JSON in the MMKV store named "country". The
 * cached getters decode those same keys and return empty collections when nothing is stored. A
 * separate flow turns the same request into a RegionModel with hot cards ordered by sequence and
 * all cards ordered by initial.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.model.CountryCard
import com.easy.abroad.model.RegionModel
import com.easy.abroad.utils.ChineseInitials
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.util.SortedMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CountryViewModel : BaseViewModel() {

    companion object {
        /**
         * A single empty map shared by every instance, which loadCountries publishes whenever
         * loading does not succeed.
         */
        private val emptyCountries = sortedMapOf<String, MutableList<CountryCard>>()

        fun getCountries(): SortedMap<String, MutableList<CountryCard>> = emptyCountries
    }

    private val store = MMKV.mmkvWithID("country")
    private val countryListKey = "COUNTRY_LIST"
    private val hotCountryListKey = "HOT_COUNTRY_LIST"

    private val countriesLiveData = MutableLiveData<SortedMap<String, MutableList<CountryCard>>>()
    val countries: LiveData<SortedMap<String, MutableList<CountryCard>>> = countriesLiveData

    private val hotCountriesLiveData = MutableLiveData<List<CountryCard>>()
    val hotCountries: LiveData<List<CountryCard>> = hotCountriesLiveData

    /**
     * Reads the JSON written by loadCountries; a missing or empty entry yields a new empty map
     * rather than null.
     */
    fun getCachedCountries(): SortedMap<String, MutableList<CountryCard>> {
        val cachedCountries = store.decodeString(countryListKey)
        return if (!cachedCountries.isNullOrEmpty()) {
            GsonUtils.fromJson<SortedMap<String, MutableList<CountryCard>>>(
                cachedCountries,
                object : TypeToken<SortedMap<String, MutableList<CountryCard>>>() {}.type
            )!!
        } else {
            sortedMapOf()
        }
    }

    /**
     * Same decode-or-empty pattern as getCachedCountries, under the hot list key.
     */
    fun getCachedHotCountries(): List<CountryCard> {
        val cachedHotCountries = store.decodeString(hotCountryListKey)
        return if (!cachedHotCountries.isNullOrEmpty()) {
            GsonUtils.fromJson<List<CountryCard>>(
                cachedHotCountries,
                object : TypeToken<List<CountryCard>>() {}.type
            )!!
        } else {
            emptyList()
        }
    }

    /**
     * The word is passed straight to getCountryList; launching in viewModelScope ties the request
     * to this view model's lifetime.
     */
    fun loadCountries(word: String = "") {
        viewModelScope.launch {
            try {
                val response = ApiFactory.getFileServiceInstance().getCountryList(word)
                LogUtils.json(6, response)
                if (response.isSucceed()) {
                    val groupedCountries =
                        hashMapOf<String, MutableList<CountryCard>>().apply {
                            response.data?.forEach { countryCard ->
                                val initial =
                                    ChineseInitials.getInitial(countryCard.chineseName).uppercase()
                                // getOrPut creates a list the first time an initial appears, so
                                // cards sharing an initial keep their response order.
                                getOrPut(initial) { mutableListOf() }.add(countryCard)
                            }
                        }

                    // Keys sort in natural String order, so groups received as "C", "A", "B" are
                    // published as "A", "B", "C".
                    val sortedCountries = groupedCountries.toSortedMap()

                    countriesLiveData.value = sortedCountries
                    store.encode(countryListKey, sortedCountries.toJson())
                    // Returning here skips the fallback, so the fresh map is not replaced by the
                    // empty one.
                    return@launch
                }
            } catch (e: Exception) {
                // Errors fall through to the empty default map below.
            }
            // Reached after an exception or an unsuccessful response.
            countriesLiveData.value = getCountries()
        }
    }

    fun observeHotRegions(): Flow<RegionModel?> {
        return request {
            ApiFactory.getFileServiceInstance()
                .getCountryList("")
        }.map {
            if (it.isSucceed()) {
                RegionModel().apply {

                    // Hot cards are sorted by ascending sequence, independent of their initials.
                    hotRegion = it.data?.filter { card ->
                        card.isHot
                    }?.sortedWith(compareBy{card ->
                        card.sequence
                    })?.toMutableList()
                    // Initials must be assigned before the sort below reads them; this also
                    // updates the same card objects held in hotRegion.
                    it.data?.forEach { card ->
                        card.initial = ChineseInitials.getInitial(card.chineseName).uppercase()
                    }
                    allRegion = it.data?.sortedWith(compareBy { card ->
                        card.initial
                    })?.toMutableList()
                }
            } else {
                // An unsuccessful response emits null instead of a model.
                null
            }
        }
    }
}
