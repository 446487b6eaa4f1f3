/*
 * Works out the user's region and language. The region id comes from the "settings" MMKV store, or
 * else from the device locale's country, and is kept in memory after the first read. The language
 * always follows the device locale.
 */
package com.easy.abroad.manager

import android.text.TextUtils
import com.easy.abroad.model.RegionItem
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.context.AppContext
import java.util.Locale

object RegionManager {

    /**
     * Initializes MMKV before opening the store, on first use only.
     */
    private val settings by lazy {
        MMKV.initialize(AppContext.getApplicationContext())
        MMKV.mmkvWithID("settings")
    }
    private var savedRegionId: String? = null

    val languageCode: String
        get() {
            return Locale.getDefault().language
        }

    val regionId: String
        get() {
            if (savedRegionId == null) {
                // Later reads use the cached value; saveRegion updates the cache.
                savedRegionId = settings.getString("region_id", null) ?: Locale.getDefault().country
            }
            return savedRegionId ?: ""
        }

    /**
     * Example: region "US" with language "en" gives "US_en".
     */
    val regionLocale: String
        get() = regionId + "_" + languageCode

    val region: RegionItem
        get() {
            val regionId = regionId
            val name = settings.getString("region_display_name", null)
                ?: Locale("", regionId).displayName
            return RegionItem(name, regionId)
        }

    /**
     * A null item or an empty id saves nothing and returns false.
     */
    fun saveRegion(item: RegionItem?): Boolean {
        if (!TextUtils.isEmpty(item?.id ?: "")) {
            savedRegionId = item?.id ?: ""
            settings.putString("region_id", savedRegionId)
            settings.putString("region_display_name", item?.displayName ?: "")
            return true
        }
        return false
    }

}
