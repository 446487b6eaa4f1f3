/*
 * Wraps the activity's handleResult as a function value that passes each user info response
 * straight to it.
 */
package com.easy.abroad.activities

import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.response.BaseResponse

class UserInfoResponseHandler(private val activity: AppDetailActivity) : (BaseResponse<UserInfoCard>) -> Unit {
    override fun invoke(response: BaseResponse<UserInfoCard>) {
        activity.handleResult(response)
    }
}
