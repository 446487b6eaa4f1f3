/*
 * Adapts a downstream string collector to accept response objects, letting ResponseDataFlow unwrap
 * each response as it arrives.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the data of each response to the downstream collector.
class ResponseDataCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<BaseResponse<String>> {
    override suspend fun emit(value: BaseResponse<String>) {
        // Suspends until downstream handles the value, so the wrapped flow is paced by its
        // consumer.
        collector.emit(value.data)
    }
}
