/*
 * Wraps a response flow so that each value passes through a ResponseCollector and arrives
 * unchanged. BaseViewModel.requestNoPageState builds this wrapper.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseFlow<T>(
    private val flow: Flow<BaseResponse<T>>
) : Flow<BaseResponse<T>> {
    override suspend fun collect(collector: FlowCollector<BaseResponse<T>>) {
        flow.collect(
            ResponseCollector(
                collector,
            )
        )
    }
}
