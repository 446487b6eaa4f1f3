package com.easy.abroad.manager

import android.util.Log
import com.easy.abroad.model.BasicAppInfoCard
import com.tencent.mmkv.MMKV

object NotInterestedManager {

    @JvmField
    val LOCK = arrayOf(1)
    const val LOG_TAG = "NotInterestedManger"
    const val PRE_SAVE_APP_ID_KEY = "PRE_SAVE_APP_ID"

    val storage: MMKV by lazy {
        // The store ID is LOG_TAG, so renaming the tag would point at a different store.
        MMKV.mmkvWithID(LOG_TAG)
    }

    fun addAppId(appId: Int) {
        synchronized(LOCK) {
            Log.d(LOG_TAG, "addAppId: appId: $appId")
            // A missing set becomes an empty HashSet; adding an existing ID leaves the set
            // unchanged.
            val appIds = storage.decodeStringSet(PRE_SAVE_APP_ID_KEY, null)?: HashSet()
            appIds.add(appId.toString())
            storage.encode(PRE_SAVE_APP_ID_KEY, appIds)
        }
    }

    fun listIsNotInterest(arrayList: ArrayList<BasicAppInfoCard>): ArrayList<BasicAppInfoCard> {
        synchronized(LOCK) {
            Log.d(LOG_TAG, "listIsNotInterest:  ${arrayList.size}")
            // With nothing saved, the same list instance is returned; otherwise a new filtered
            // list is built.
            val appIds = storage.decodeStringSet(PRE_SAVE_APP_ID_KEY, null)
            if (appIds != null) {
                val newCardList = ArrayList<BasicAppInfoCard>()
                arrayList.forEach {
                    // IDs are compared as strings, so an appInfoId of 42 matches a stored "42".
                    if (!appIds.contains(it.appInfoId.toString())) {
                        newCardList.add(it)
                    } else {
                        Log.d(LOG_TAG, "listIsNotInterest: not add : ${it.appInfoId}")
                    }
                }
                Log.d(LOG_TAG, "listIsNotInterest: size : ${newCardList.size}")
                return newCardList
            }
            return arrayList
        }
    }

    /**
     * Returns null when no ID was ever added.
     */
    fun getSavedAppIds(): Set<String>? = storage.decodeStringSet(PRE_SAVE_APP_ID_KEY, null)
}
