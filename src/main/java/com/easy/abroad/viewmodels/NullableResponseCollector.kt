/*
 * Passes each BaseResponse unchanged to the wrapped collector. NullableResponseFlow places it
 * between its source flow and the downstream collector.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class NullableResponseCollector<T>(
    private val collector: FlowCollector<BaseResponse<T>>,
) : FlowCollector<BaseResponse<T>> {
    override suspend fun emit(value: BaseResponse<T>) {
        collector.emit(value)
    }
}
