/*
 * Works like RandomGoogleTokenCollector but also accepts null upstream values. A null response or
 * a failed isSucceed() check emits null, so exactly one value reaches downstream per input.
 */
package com.easy.abroad.account

import com.quatetix.gplayapi.data.models.AuthData
import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class RandomGoogleTokenOrNullCollector<T>(
    private val collector: FlowCollector<AuthData?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as BaseResponse<AuthData>?
        var result: AuthData? = null
        if (response?.isSucceed() == true) {
            response.data?.let {
                result = it
            }
        }
        collector.emit(result)
    }
}
