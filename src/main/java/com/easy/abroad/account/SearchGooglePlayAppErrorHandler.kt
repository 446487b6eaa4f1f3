/*
 * Turns a failed search into a null emission after printing the stack trace.
 */
package com.easy.abroad.account

import com.quatetix.gplayapi.data.models.SearchBundle
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SearchBundle?>.searchGooglePlayAppError(e: Throwable) {
    e.printStackTrace()
    emit(null)
}
