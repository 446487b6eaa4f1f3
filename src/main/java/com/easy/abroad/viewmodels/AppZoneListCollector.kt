/*
 * Unwraps each response emitted upstream into a plain zone list for a downstream collector.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class AppZoneListCollector<T>(private val collector: FlowCollector<List<AppZoneEntity>>) :
  FlowCollector<T> {
  override suspend fun emit(value: T) {
    val baseResponse = value as BaseResponse<List<AppZoneEntity>>
    // A failed response and a succeeded response with null data both reach the downstream
    // collector as an empty list.
    collector.emit(if (baseResponse.isSucceed) baseResponse.data.orEmpty() else listOf())
  }
}
