/*
 * Emits exactly one search result for a key. It emits null after a four-second pause when Google
 * is unreachable. Otherwise it runs a SearchHelper lookup with the current auth data, retrying
 * once after model.randomGoogleToken() when no email is present.
 */
package com.easy.abroad.account

import android.text.TextUtils
import com.quatetix.gplayapi.data.models.SearchBundle
import com.quatetix.gplayapi.helpers.SearchHelper
import com.easy.abroad.account.providers.AuthProvider
import com.easy.abroad.ktx.GoogleAccessChecker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import unnamed.HttpClientProvider

suspend inline fun FlowCollector<SearchBundle?>.emitSearchResults(
    searchKey: String,
    model: GpAccountViewModel
) {
    val authData = AuthProvider.with().getAuthData()
    if (GoogleAccessChecker.checkGoogleReachable().not()) {
        delay(4000)
        emit(null)
        return
    }
    val result: SearchBundle? = if (TextUtils.isEmpty(authData.email).not()) {
        SearchHelper(authData).using(HttpClientProvider.instance.httpClient)
            .searchResults(searchKey)
    } else {
        // No account email yet: fetch a token and check the auth data again
        model.randomGoogleToken()
        val authData2 = AuthProvider.with().getAuthData()
        if (TextUtils.isEmpty(authData2.email).not()) {
            SearchHelper(authData2).using(HttpClientProvider.instance.httpClient)
                .searchResults(searchKey)
        } else {
            // Still no email after the retry, so the collector receives null instead of an
            // exception.
            null
        }
    }
    emit(result)
}
