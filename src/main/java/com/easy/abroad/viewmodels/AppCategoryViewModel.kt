/*
 * Turns the first-level app zone request for one category into a flow of zone lists, where each
 * failed response becomes a null element. ZoneListFlow wraps the response flow built by request
 * and, when collected, routes every response through ZoneListCollector, which unwraps it and
 * passes it downstream.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppCategoryViewModel : BaseRefreshViewModel() {

    fun loadZones(categoryId: Int): Flow<List<AppZoneEntity>?> {
        return ZoneListFlow(request {
            ApiFactory.getFileServiceInstance().getFirstLevelAppList(categoryId)
        })
    }

    class ZoneListFlow(private val flow: Flow<BaseResponse<List<AppZoneEntity>>>) :
        Flow<List<AppZoneEntity>?> {
        override suspend fun collect(collector: FlowCollector<List<AppZoneEntity>?>) {
            // Each collect call collects the wrapped flow again, with a fresh ZoneListCollector
            // around the caller's collector.
            flow.collect(ZoneListCollector(collector))
        }
    }

    // Emits the list of a successful response, null otherwise
    class ZoneListCollector(private val collector: FlowCollector<List<AppZoneEntity>?>) :
        FlowCollector<BaseResponse<List<AppZoneEntity>>> {
        override suspend fun emit(value: BaseResponse<List<AppZoneEntity>>) {
            return collector.emit(if (value.isSucceed()) value.data else null)
        }
    }
}
