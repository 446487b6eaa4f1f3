/*
 * Wraps a flow of zone-list responses so that its collectors receive bare zone lists, with the
 * unwrapping done by AppZoneListCollector.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppZoneListFlow(private val flow: Flow<BaseResponse<List<AppZoneEntity>>>) :
  Flow<List<AppZoneEntity>> {
  override suspend fun collect(collector: FlowCollector<List<AppZoneEntity>>) {
    // Each collect call collects the upstream flow once and passes every response through a new
    // adapter.
    flow.collect(AppZoneListCollector<BaseResponse<List<AppZoneEntity>>>(collector))
  }
}
