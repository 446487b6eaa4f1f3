/*
 * Keeps a map from package name to a tip string, held in memory and also stored as JSON in MMKV
 * under one key. saveCantOpenApps replaces both copies. loadCache reads storage only while the
 * in-memory copy is null, so later reads return the remembered value.
 */
package com.easy.abroad.utils

import android.text.TextUtils
import android.util.Log
import com.easy.abroad.ktx.json.gsonBuilder
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.model.CantOpenApp
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object CantOpenAppCache {
    val gson: Gson = gsonBuilder().create()
    val cacheKey = "key_mmkv_cant_open_app_list"
    /**
     * The MMKV instance is created on first access through mmkv, not when the object loads.
     */
    private val mmkvLazy: Lazy<MMKV> = lazy { MMKV.mmkvWithID("") }
    var cache: SaveCantOpenApp? = null

    val mmkv: MMKV get() = mmkvLazy.value

    @JvmStatic
    fun logDebug(tag: String?, text: String?) {
        Log.d(tag, text!!)
    }

    fun loadCache(): SaveCantOpenApp? {
        return try {
            if (cache == null) {
                // A missing or empty stored string leaves cache null, so the next call tries
                // storage again; a parse failure returns null through the catch.
                mmkv.decodeString(cacheKey).takeIf { !TextUtils.isEmpty(it) }?.also {
                    cache = gson.fromJson(it, SaveCantOpenApp::class.java)
                }
            }
            cache
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun logDbTest(text: String?) {
        Log.d("dbTest", text!!)
    }

    fun saveCantOpenApps(apps: List<CantOpenApp>?) {
        // A null or empty list returns early, leaving the previous cache and stored value
        // unchanged.
        if (apps.isNullOrEmpty()) return
        val appList = mutableMapOf<String, String>()

        // When package names repeat, the tip from the last such app in the list is kept.
        apps.forEach { app ->
            appList[app.packageName] = app.canOpenTips
        }
        cache = SaveCantOpenApp(System.currentTimeMillis(), appList)
        mmkv.encode(cacheKey, cache.toJson())
    }


    data class SaveCantOpenApp(
        val updateTime: Long,
        val canOpenMap: MutableMap<String, String>
    )
}
