/*
 * Wraps a response flow so that each upstream value passes through a NullableResponseCollector,
 * which forwards it unchanged. BaseViewModel.requestNoPageStateOrNull builds this wrapper.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullableResponseFlow<T>(
    private val flow: Flow<BaseResponse<T>>
) : Flow<BaseResponse<T>> {
    override suspend fun collect(collector: FlowCollector<BaseResponse<T>>) {
        flow.collect(
            NullableResponseCollector(
                collector,
            )
        )
    }
}
