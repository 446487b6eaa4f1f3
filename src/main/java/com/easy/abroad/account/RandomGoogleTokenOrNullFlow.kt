/*
 * Presents a flow of nullable responses as a flow of AuthData?, routing every upstream item
 * through RandomGoogleTokenOrNullCollector on each collection.
 */
package com.easy.abroad.account

import com.quatetix.gplayapi.data.models.AuthData
import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RandomGoogleTokenOrNullFlow(private val flow: Flow<BaseResponse<AuthData>?>) :
    Flow<AuthData?> {
    override suspend fun collect(collector: FlowCollector<AuthData?>) {
        flow.collect(RandomGoogleTokenOrNullCollector(collector))
    }
}
