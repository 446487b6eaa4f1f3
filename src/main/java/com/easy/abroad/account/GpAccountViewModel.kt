package com.easy.abroad.account

import com.easy.abroad.account.providers.AuthProvider
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.utils.mmkv.AppDataStore
import com.easy.abroad.viewmodels.BaseViewModel
import com.quatetix.gplayapi.data.models.AuthData
import com.quatetix.gplayapi.data.models.SearchBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Google Play 账号凭据（后台 randomGoogleToken）与 Play 商店搜索
 */
class GpAccountViewModel : BaseViewModel() {

    /** 没有凭据，或已过后台给出的过期时间 */
    fun isTokenExpired(): Boolean {
        if (AuthProvider.with().getAuthData().email.isEmpty()) return true
        val expiryTime = AppDataStore.getDefaultPMmkv().getLong(ConfigKeys.isShowingFaqInApp, 0L)
        return System.currentTimeMillis() >= expiryTime
    }

    /** 向后台取一个 Play 账号凭据并保存；失败返回 null */
    suspend fun randomGoogleToken(): AuthData? {
        val authData = RandomGoogleTokenOrNullFlow(flow { emit(fetchRandomGoogleTokenOrNull()) })
            .firstOrNull()
        authData?.let { AuthProvider.with().setAuthData(it) }
        return authData
    }

    fun searchGooglePlayApp(searchKey: String): Flow<SearchBundle?> =
        GpSearchMapFlow(
            flow<SearchBundle?> { emitSearchResults(searchKey, this@GpAccountViewModel) }
                .catch { searchGooglePlayAppError(it) },
            searchKey
        ).flowOn(Dispatchers.IO)

    fun searchGooglePlayAppNext(searchKey: String, bundleSet: Set<SearchBundle.SubBundle>): Flow<SearchBundle?> =
        SearchGooglePlayAppNextMapFlow(
            flow<SearchBundle?> { this.searchGooglePlayAppNext(bundleSet) }
                .catch { searchGooglePlayAppNextError(it) },
            searchKey
        ).flowOn(Dispatchers.IO)
}
