/*
 * Wraps a flow so that each collection routes its values through GpRequestGpMapCollector, which
 * passes them along unchanged.
 */
package com.easy.abroad.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GpRequestGpMapFlow<T>(private val flow: Flow<T>):Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(GpRequestGpMapCollector<T>(collector))
    }
}
