/*
 * Maps each upstream value to an AuthData? for a downstream collector, emitting exactly one value
 * per input: the response's data when isSucceed() holds, otherwise null.
 */
package com.easy.abroad.account

import com.quatetix.gplayapi.data.models.AuthData
import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class RandomGoogleTokenCollector<T>(
    private val collector: FlowCollector<AuthData?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as BaseResponse<AuthData>
        var result: AuthData? = null
        if (response.isSucceed()) {
            result = response.data
        }
        collector.emit(result)
    }
}
