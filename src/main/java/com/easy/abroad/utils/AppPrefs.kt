/*
 * Keeps app-wide preferences in MMKV stores, each opened by its own ID, and mirrors a few values
 * in memory. Setters update the in-memory copy first and then persist it inside SafeCall.runSafe.
 * Plain getters read memory, while the getStored/hasStored methods read what an earlier process
 * wrote. The three region stores are opened lazily and cached in fields. Region ID and name are
 * written together by saveSelectedRegion and read back with fixed fallbacks.
 */
package com.easy.abroad.utils

import android.text.TextUtils
import com.easy.abroad.common.SafeCall
import com.easy.abroad.model.CountryCard
import com.tencent.mmkv.MMKV

object AppPrefs {
    const val DEFAULT_REGION_ID = 17

    private var topActivityName: String = ""
    private var countryConfigStore: MMKV? = null
    /**
     * Process-local, so it starts false on every launch whatever value hasStoredDeviceEnvUploaded
     * finds on disk.
     */
    private var deviceEnvUploaded: Boolean = false

    private var timezoneRegionStore: MMKV? = null
    private var selectRegionStore: MMKV? = null

    fun isDeviceEnvUploaded(): Boolean = deviceEnvUploaded

    fun setDeviceEnvUploaded(uploaded: Boolean) {
        deviceEnvUploaded = uploaded
        SafeCall.runSafe {
            MMKV.mmkvWithID("deviceEnvInfo_uploaded")
                .encode("deviceEnvInfo_uploaded", isDeviceEnvUploaded())
        }
    }

    /**
     * A null from SafeCall.runSafe and an unset key both yield false.
     */
    fun hasStoredDeviceEnvUploaded(): Boolean = SafeCall.runSafe {
        MMKV.mmkvWithID("deviceEnvInfo_uploaded")
            .decodeBool("deviceEnvInfo_uploaded", false)
    } == true

    /**
     * Defaults to true until setWaitPoTokenResult stores a value.
     */
    fun shouldWaitPoTokenResult(): Boolean = MMKV.defaultMMKV().decodeBool("need_wait_po_token_result", true)

    fun setWaitPoTokenResult(wait: Boolean) {
        MMKV.defaultMMKV().encode("need_wait_po_token_result", wait)
    }

    fun getGooglePlayUpdateStore(): MMKV = MMKV.mmkvWithID("googleplay_force_update", MMKV.MULTI_PROCESS_MODE)

    fun getDebugToolStore(): MMKV = MMKV.mmkvWithID("debug_tool")

    fun shouldSaveAppSort(): Boolean = MMKV.mmkvWithID("cjyDataChange").decodeBool("needSaveAppSort", true)

    fun disableSaveAppSort() {
        MMKV.mmkvWithID("cjyDataChange").encode("needSaveAppSort", false)
    }

    /**
     * Has three states: -1 when never set, otherwise 1 or 0 as written by setCarSystemUser.
     */
    fun getCarSystemUser(): Int = MMKV.mmkvWithID("carSystemUser").decodeInt("iSCarSystemUser", -1)

    fun setCarSystemUser(isCarSystemUser: Boolean): Boolean =
        MMKV.mmkvWithID("carSystemUser").encode("iSCarSystemUser", if (isCarSystemUser) 1 else 0)

    private const val TOP_ACTIVITY_KEY = "three_app_top_acitivity"
    private const val FOREGROUND_KEY = "ky_in_foreground"

    fun getTopActivityName(): String = topActivityName

    /**
     * Uses the foreground key as the store ID and the top-activity key as the entry, the same pair
     * getStoredTopActivity reads.
     */
    fun setTopActivityName(value: String) {
        topActivityName = value
        SafeCall.runSafe {
            MMKV.mmkvWithID(getForegroundKey()).encode(getTopActivityKey(), topActivityName)
        }
    }

    fun getTopActivityKey(): String = TOP_ACTIVITY_KEY

    fun getForegroundKey(): String = FOREGROUND_KEY

    fun getStoredTopActivity(): String =
        SafeCall.runSafe {
            MMKV.mmkvWithID(getForegroundKey()).decodeString(getTopActivityKey(), "")
        } ?: ""

    /**
     * The ID is stored as a string. A missing entry, non-numeric text or any exception all fall
     * back to DEFAULT_REGION_ID, so "abc" gives 17.
     */
    fun getSelectedRegionId(): Int = try {
        val json = getSelectRegionStore().decodeString("id", DEFAULT_REGION_ID.toString())

        json?.toIntOrNull() ?: DEFAULT_REGION_ID
    } catch (e: Exception) {
        DEFAULT_REGION_ID
    }

    fun getSelectedRegionName(): String = getSelectRegionStore().decodeString("name", "中国港澳") ?: "中国港澳"

    fun saveSelectedRegion(data: CountryCard) {
        val store = selectRegionStore
        store?.encode("id", data.id.toString())
        store?.encode("name", data.chineseName)
        store?.encode("internationalCode", data.internationalCode)
    }

    /**
     * Prefers the selected region's name. If that is empty, it falls back to the timezone store's
     * name, and returns an empty string when both are empty.
     */
    fun getCategoryName(): String {
        val category = getSelectRegionStore().decodeString("name", "") ?: "分类"

        return if (TextUtils.isEmpty(category)) {
            val cardData = getTimezoneRegionStore().decodeString("name", "分类")
            if (cardData.isNullOrEmpty()) {
                ""
            } else {
                cardData
            }
        } else {
            category
        }
    }

    /**
     * Opens the store on first use and caches it, so later calls reuse that instance.
     */
    fun getCountryConfigStore(): MMKV {
        if (countryConfigStore == null) {
            countryConfigStore = MMKV.mmkvWithID("country_config")
        }
        return countryConfigStore ?: MMKV.mmkvWithID("country_config")
    }

    fun getTimezoneRegionStore(): MMKV {
        if (timezoneRegionStore == null) {
            timezoneRegionStore = MMKV.mmkvWithID("timezone_region")
        }
        return timezoneRegionStore ?: MMKV.mmkvWithID("timezone_region")
    }

    fun getSelectRegionStore(): MMKV {
        if (selectRegionStore == null) {
            selectRegionStore = MMKV.mmkvWithID("select_region")
        }
        return selectRegionStore ?: MMKV.mmkvWithID("select_region")
    }
}
