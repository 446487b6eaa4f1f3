/*
 * Forwards every emitted value unchanged to the wrapped collector, with no transformation.
 */
package com.easy.abroad.account

import kotlinx.coroutines.flow.FlowCollector

class GpRequestGpMapCollector<T>(private val collector:FlowCollector<T>):FlowCollector<T>{
    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
