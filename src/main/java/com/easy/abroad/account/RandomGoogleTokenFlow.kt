/*
 * Presents a flow of BaseResponse<AuthData> as a flow of AuthData?. Each collection collects the
 * upstream once through RandomGoogleTokenCollector, which maps every response.
 */
package com.easy.abroad.account

import com.quatetix.gplayapi.data.models.AuthData
import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RandomGoogleTokenFlow(private val flow: Flow<BaseResponse<AuthData>>) :
    Flow<AuthData?> {
    override suspend fun collect(collector: FlowCollector<AuthData?>) {
        flow.collect(RandomGoogleTokenCollector(collector))
    }
}
