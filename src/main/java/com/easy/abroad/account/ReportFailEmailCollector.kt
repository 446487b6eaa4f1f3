/*
 * Discards every report response, so collecting with this object runs the upstream only for its
 * effect.
 */
package com.easy.abroad.account

import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal object ReportFailEmailCollector : FlowCollector<BaseResponse<String>> {
    override suspend fun emit(value: BaseResponse<String>) {
        // The report result is ignored.
    }
}
