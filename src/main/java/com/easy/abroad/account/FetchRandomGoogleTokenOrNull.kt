/*
 * Runs the same fetch, parse and expiry-saving steps as fetchRandomGoogleToken, but inside one try
 * block, so any exception (including a failed network call) is printed and becomes a null return.
 * Callers see three outcomes: null for an exception, a response with code 1001 when authData is
 * missing or unparsable, or a response holding the parsed AuthData.
 */
package com.easy.abroad.account

import android.util.Log
import com.quatetix.gplayapi.data.models.AuthData
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.mmkv.AppDataStore
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal suspend fun fetchRandomGoogleTokenOrNull(): BaseResponse<AuthData>? {

    try {
        Log.d("Get-Random","get random 2")
        val result = ApiFactory.getGpApiService().randomGoogleToken()
        val accountData = result.data
        val response = BaseResponse<AuthData>()
        val data = accountData?.authData?.let {
            try {
                JsonUtils.gson().fromJson(it, AuthData::class.java) as AuthData
            } catch (e: Exception) {
                null
            }
        }
        if(data != null) {
            val expiryTime = runCatching {
//            try to parse date now
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                format.timeZone = TimeZone.getTimeZone("GMT+8:00")

                // A null or unmatched expiryTime makes parse throw, and runCatching turns that
                // into null so nothing is stored.
                val date = format.parse(accountData?.expiryTime)
                date?.time
            }.getOrNull()
            if (expiryTime != null)
                AppDataStore.getDefaultPMmkv().putLong(ConfigKeys.isShowingFaqInApp, expiryTime)
            response.data = data
        } else {
            response.code = 1001
        }

        return response
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    return null
}
