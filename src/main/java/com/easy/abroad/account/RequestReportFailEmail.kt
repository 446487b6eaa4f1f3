/*
 * Sends the email and remark to reportFailEmail as a two-entry map and returns its response
 * unchanged. Call failures propagate to the caller.
 */
package com.easy.abroad.account

import com.easy.abroad.http.ApiFactory
import com.easy.abroad.response.BaseResponse

internal suspend fun requestReportFailEmail(email :String, remark : String): BaseResponse<String> {
    val map = mutableMapOf<String,Any>()
    map["email"] = email
    map["remark"] = remark
    val result = ApiFactory.getGpApiService().reportFailEmail(map)


    return result
}
