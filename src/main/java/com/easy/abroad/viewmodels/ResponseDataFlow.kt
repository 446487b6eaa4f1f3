/*
 * Turns a flow of string responses into a flow of their data strings, passing each collection
 * through a ResponseDataCollector.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the data of each response from the wrapped flow.
class ResponseDataFlow(
    private val flow: Flow<BaseResponse<String>>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect call builds a fresh ResponseDataCollector, so separate collectors share no
        // state.
        flow.collect(ResponseDataCollector(collector))
    }
}
