/*
 * Exposes the IP lookup as a flow of plain strings by wrapping the response flow from
 * requestNoPageState in ResponseDataFlow.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.http.ApiFactory
import kotlinx.coroutines.flow.Flow

class IPViewModel: BaseViewModel() {
    fun fetchIp(): Flow<String?> {
        val requestNoPageState=requestNoPageState {
            ApiFactory.getFileServiceInstance().getIsoCountryNameByIp()
        }
        return ResponseDataFlow(requestNoPageState)
    }

}
