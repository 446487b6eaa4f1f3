/*
 * Fetches the next page of an earlier search and emits it. It checks Google reachability and a
 * signed-in email first, then builds a search helper from the current auth data and the shared
 * HTTP client.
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

internal suspend fun FlowCollector<SearchBundle?>.searchGooglePlayAppNext(
    bundleSet:Set<SearchBundle.SubBundle>
){
    val authData = AuthProvider.with().getAuthData()
    val reachable = GoogleAccessChecker.checkGoogleReachable()
    // Without access or a signed-in account, wait and report no result
    if (!reachable || TextUtils.isEmpty(authData.email)) {
        delay(4000)
        emit(null)
        return
    }
    // A new helper is built on each call, so it always uses the auth data read above.
    val searchHelper = SearchHelper(authData)
        .using(HttpClientProvider.instance.getHttpClient())
    searchHelper.next(bundleSet).let { emit(it) }
}
