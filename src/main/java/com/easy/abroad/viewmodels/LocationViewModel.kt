/*
 * Picks the user's region by matching the device's default time zone against a country list.
 * fetchRegions loads that list from the API and builds a hot list and an alphabetical list.
 * requestTimeZone uses the cached list if it has entries; otherwise it fetches the list, stores it
 * as JSON under "region_list", and then calls selectRegion. selectRegion reads the cached list
 * back through LocationUtil, saves and posts the match, or posts the previously saved region.
 * fetchCountryCard and fetchCountryByTimeZone are single lookups that turn failed responses into
 * null.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.viewModelScope
import com.easy.abroad.event.EventTracker
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.livedata.CountryLiveData
import com.easy.abroad.model.CountryCard
import com.easy.abroad.model.RegionModel
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.ChineseInitials
import com.easy.abroad.utils.LocationUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.TimeZone

class LocationViewModel : BaseViewModel()  {

    val tag = "OOC-LocationViewModel"

    //获取国家列表
    fun fetchRegions(): Flow<RegionModel?> {
        // A failed response emits null; a successful one with null data emits a RegionModel whose
        // two lists are null.
        return request { ApiFactory.gpApiService.getCountryList("") }.map {
            var model: RegionModel? = null
            if (it.isSucceed) {
                model = RegionModel().apply {
                    // Keeps only isHot cards, ascending by sequence; compareValues sorts a null
                    // sequence first.
                    hotRegion = it.data?.filter { monk -> monk.isHot }?.sortedWith { o1: CountryCard?, o2: CountryCard? ->
                        compareValues(o1?.sequence, o2?.sequence)
                    }?.toMutableList()
                    // apply mutates the response cards in place, setting each initial to the
                    // uppercased initial of chineseName, then sorts a copy by initial.
                    allRegion = it.data?.apply {
                        forEach { card ->
                            card.initial = ChineseInitials.getInitial(card.chineseName).uppercase()
                        }
                    }?.sortedWith { o1: CountryCard?, o2: CountryCard? ->
                        compareValues(o1?.initial, o2?.initial)
                    }?.toMutableList()
                }
            }
            model
        }
    }

    fun requestTimeZone() {
        runCatching {
            val cacheRegion = LocationUtil.getRegionModelListByMMKV()
            // Only a cached allRegion with entries skips the network; a null cache or an empty
            // list both trigger a fetch.
            if (cacheRegion?.allRegion?.isNotEmpty() == true) {
                try {
                    // Exceptions from selectRegion are logged here, so they do not reach the outer
                    // onFailure.
                    selectRegion()
                } catch (e: Exception) {
                    logError("requestTimeZone fromJson error:${e.message}")
                }
            } else {
                viewModelScope.launch(Dispatchers.IO) {
                    fetchRegions().collect { model: RegionModel? ->
                        model?.let {
                            // The store write finishes before selectRegion reads the cache back,
                            // because both run in order in this block.
                            withContext(Dispatchers.Main) {
                                AppPrefs.getCountryConfigStore().encode("region_list", it.toJson())
                                selectRegion()
                            }
                        }
                    }
                }
            }
        }.onFailure {
            logError("requestTimeZone error:${it.message}")
        }
    }

    fun fetchCountryCard(country_code: String): Flow<CountryCard?> {
        return requestNoPageState { ApiFactory.gpApiService.getCountryByCode(country_code) }
            .map {
                // Both lookups emit the card only on success, so a null can mean either a failure
                // or a success with no data.
                if (it.isSucceed) {
                    it.data
                } else {
                    null
                }
            }
    }


    fun fetchCountryByTimeZone(time_zone_id: String): Flow<CountryCard?> {
        return requestNoPageState {
            ApiFactory.gpApiService.getCountryByTimeZone(mutableMapOf("timeZone" to time_zone_id))
        }
            .map {
                if (it.isSucceed) {
                    it.data
                } else {
                    null
                }
            }
    }

    fun selectRegion() {
        val cacheRegion = LocationUtil.getRegionModelListByMMKV()
        if (cacheRegion == null) {
            return
        }
        val allRegion = cacheRegion.allRegion
        allRegion?.let { regionList ->
            logInfo("${tag} selectRegion TimeZone.id:${TimeZone.getDefault().id} CacheRegionId:${AppPrefs.getSelectedRegionId()}")
            // Only openSearch cards qualify, and the first match in allRegion order wins. timeZone
            // is split on bare commas, so "Asia/Tokyo,Asia/Seoul" matches "Asia/Seoul", but a
            // space after a comma would stop the match.
            val matchingCountry = regionList.filter { card ->
                card.openSearch == true
            }.find { card -> card.timeZone?.split(",")?.contains(TimeZone.getDefault().id) ?: false }
            if (matchingCountry != null) {
                // A matching id only adds a log line; saving, posting and tracking still run.
                if (matchingCountry.id == AppPrefs.getSelectedRegionId()) {
                    logInfo("${tag} selectRegion getCacheRegionId isSame  ${matchingCountry.id}-${matchingCountry.timeZone}-${AppPrefs.getSelectedRegionId()}")
                }
                logInfo("${tag} saveSelectRegion  ${matchingCountry.id}-${matchingCountry.timeZone}")
                AppPrefs.saveSelectedRegion(matchingCountry)
                CountryLiveData.INSTANCE.postValue(matchingCountry)
                EventTracker.trackAppArea(matchingCountry.chineseName, "isoCode")
            } else {
                // With no match nothing is saved, and the posted card carries only the stored id
                // and name.
                val regionId = AppPrefs.getSelectedRegionId()
                val regionName = AppPrefs.getSelectedRegionName()
                CountryLiveData.INSTANCE.postValue(CountryCard(chineseName = regionName, id = regionId))
            }
        }
    }
}
