/*
 * Turns each local-recommendation response into a plain list and posts a finished refresh state to
 * the view model before every emit. Successful data is cached under a key built from the region
 * that is selected at collect time.
 */
package com.easy.abroad.viewmodels

import com.blankj.utilcode.util.GsonUtils
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.model.LocalRecommendBean
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.viewmodels.state.RefreshPageState
import com.easy.abroad.viewmodels.state.RefreshState
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalRecommendFlow(
    private val flow: Flow<BaseResponse<MutableList<LocalRecommendBean>?>>,
    private val model: ThirdAppViewModel
) :
    Flow<List<LocalRecommendBean>> {

    override suspend fun collect(collector: FlowCollector<List<LocalRecommendBean>>) {
        flow.collect {
            model.mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_REFRESH))
            // A failed response emits an empty list, even if it carries data, and leaves the cache
            // untouched.
            val list = if (it.isSucceed) {
                MMKV.defaultMMKV().encode(ConfigKeys.appOnStartKey(AppPrefs.getSelectedRegionId().toString()), GsonUtils.toJson(it.data))
                it.data ?: emptyList()
            } else {
                emptyList()
            }
            collector.emit(list)
        }
    }
}
