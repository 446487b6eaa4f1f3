/*
 * Writes a failed owner-list request into a tracking map: the response message (empty when null)
 * and a fixed label, overwriting earlier entries.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.CoroutineScope

fun BaseResponse<MutableList<BasicAppInfoCard>?>.fillOwnerTrackParams(
    trackEventMap: MutableMap<String, String>,
    it: CoroutineScope
) {
    trackEventMap["errorMessage"] = msg ?: ""
    trackEventMap["trackExtras"] = "应用页接口ownerList请求失败"
}
