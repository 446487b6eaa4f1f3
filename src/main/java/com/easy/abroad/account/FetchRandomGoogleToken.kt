/*
 * Fetches a token record from the server, parses its authData JSON into AuthData, and wraps the
 * result in a BaseResponse. On success, the record's expiryTime is also saved as epoch
 * milliseconds in the default MMKV store. Exceptions from the network call propagate to the
 * caller.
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

internal suspend fun fetchRandomGoogleToken(): BaseResponse<AuthData> {
    Log.d("Get-Random","get random")
    val result = ApiFactory.getGpApiService().randomGoogleToken()
    val accountData = result.data
    val response = BaseResponse<AuthData>()
    val data = accountData?.authData?.let {
        try {
            // Malformed JSON becomes null, which leads to code 1001 below instead of a thrown
            // error.
            JsonUtils.gson().fromJson(it, AuthData::class.java) as AuthData
        } catch (e: Exception) {
            null
        }
    }
    if(data != null) {
        val expiryTime = runCatching {
//            try to parse date now
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            // The text is read as GMT+8 wall time, so the stored millis are 8 hours earlier than
            // for the same text read as UTC.
            format.timeZone = TimeZone.getTimeZone("GMT+8:00")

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
}
