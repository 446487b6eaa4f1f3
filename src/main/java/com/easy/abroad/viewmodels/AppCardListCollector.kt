/*
 * Unwraps each response emitted upstream into a plain card list for a downstream collector.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class AppCardListCollector<T>(private val collector: FlowCollector<List<BasicAppInfoCard>>) :
  FlowCollector<T> {
  override suspend fun emit(value: T) {
    val baseResponse = value as BaseResponse<List<BasicAppInfoCard>>
    // A failed response and a succeeded response with null data both reach the downstream
    // collector as an empty list.
    collector.emit(if (baseResponse.isSucceed) baseResponse.data.orEmpty() else listOf())
  }
}
