/*
 * Wraps a flow of card-list responses so that its collectors receive bare card lists, with the
 * unwrapping done by AppCardListCollector.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppCardListFlow(private val flow: Flow<BaseResponse<List<BasicAppInfoCard>>>) :
  Flow<List<BasicAppInfoCard>> {
  override suspend fun collect(collector: FlowCollector<List<BasicAppInfoCard>>) {
    // Each collect call collects the upstream flow once and passes every response through a new
    // adapter.
    flow.collect(AppCardListCollector<BaseResponse<List<BasicAppInfoCard>>>(collector))
  }
}
