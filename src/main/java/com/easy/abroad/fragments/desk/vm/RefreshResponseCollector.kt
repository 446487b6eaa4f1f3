/*
 * Turns a stream of server responses into a stream of card lists for the desk page. On success,
 * the cards are cached in MMKV as JSON under a key per list type. They then either get their ping
 * flag updated or have it cleared to null. Every response, successful or not, posts FINISH_REFRESH
 * and forwards its refreshed cards downstream, or an empty list when data is null.
 */
package com.easy.abroad.fragments.desk.vm

import com.blankj.utilcode.util.GsonUtils
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.updatePingGoogleFlag
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.viewmodels.state.RefreshPageState
import com.easy.abroad.viewmodels.state.RefreshState
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.FlowCollector

class RefreshResponseCollector(
    private val collector: FlowCollector<List<BasicAppInfoCard>>,
    private val type: Int,
    private val updatePingFlag: Boolean,
    private val model: DeskAppListViewModel
) : FlowCollector<BaseResponse<List<BasicAppInfoCard>>>{
    override suspend fun emit(value: BaseResponse<List<BasicAppInfoCard>>) {
        if (value.isSucceed){
            // The JSON is written before the ping flags change, so the cache keeps the flag values
            // sent by the server.
            MMKV.defaultMMKV().encode(ConfigKeys.appListCacheKey(type),GsonUtils.toJson(value.data))
            if (updatePingFlag) {
                value.data?.updatePingGoogleFlag()
            } else {
                value.data?.forEach {
                    it.canPingGoogle = null
                }
            }
        }
        model.mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_REFRESH))
        collector.emit(refreshCardsStatus((value.data?: emptyList()).toMutableList()))
    }
}
