/*
 * Drops each value that arrives less than period ms after the last emitted one. With period 500,
 * values at 0, 300 and 600 ms emit only the first and the last.
 */
package com.easy.abroad.ktx

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 距上次发射不足 period 毫秒的值会被丢弃
 */
fun <T> Flow<T>.throttleLatest(period: Long): Flow<T> {
    require(period > 0) { "period should be positive" }
    return flow {
        // Kept inside flow, so each collector gets its own timer.
        var lastEventTime = 0L
        collect { value ->
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastEventTime >= period) {
                lastEventTime = currentTime
                emit(value)
            }
        }
    }
}
