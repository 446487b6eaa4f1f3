/*
 * Suspends to read the email from the current auth data, then logs event A21024 for the search
 * key, with TrackParamsFiller adding the key and email.
 */
package com.easy.abroad.activities

import com.easy.abroad.account.providers.AuthProvider
import com.easy.abroad.ktx.Analytics

internal class GmailAuthTracker(
    private val searchKey: String
) {
    suspend fun track() {
        val email = AuthProvider.with().getAuthData().email
        Analytics.trackEventMap(
            searchKey,
            "A21024",
            TrackParamsFiller(searchKey, email)
        )
    }
}
