/*
 * Adapts a stream of app-card responses for one country into a stream of plain card lists. For
 * each upstream response in turn, a successful one is cached as JSON and has its ping flags set or
 * cleared. The view model is then told the refresh finished, and a list is emitted.
 */
package com.easy.abroad.viewmodels

import com.blankj.utilcode.util.GsonUtils
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.updatePingGoogleFlag
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.viewmodels.state.RefreshPageState
import com.easy.abroad.viewmodels.state.RefreshState
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BasicAppFlow(
    private val flow: Flow<BaseResponse<MutableList<BasicAppInfoCard>?>>,
    private val countryId: Int,
    private val updatePing: Boolean,
    private val model: ThirdAppViewModel
) :
    Flow<MutableList<BasicAppInfoCard>> {

    override suspend fun collect(collector: FlowCollector<MutableList<BasicAppInfoCard>>) {
        flow.collect {
            if (it.isSucceed) {
                // The cache holds the cards as received, before the ping flags below are set or
                // cleared.
                MMKV.defaultMMKV().encode(ConfigKeys.homeNewstabListCacheKey(countryId), GsonUtils.toJson(it.data))
                if (updatePing) {
                    it.data?.updatePingGoogleFlag()
                } else {
                    it.data?.forEach { card -> card.canPingGoogle = null }
                }
            }
            model.mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_REFRESH))
            // A failed response still emits its data if it has any, and null data becomes an empty
            // list.
            val list = (it.data ?: emptyList()).toMutableList().refreshCardsStatus()
            collector.emit(list)
        }
    }
}
