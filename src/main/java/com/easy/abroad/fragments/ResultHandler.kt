/*
 * Adapts the fragment's user-info handling into a function object, so that each response is
 * forwarded unchanged to `handleUserInfo`.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.response.BaseResponse

class ResultHandler(val fragment: ThirdAppFragment) :
    (BaseResponse<UserInfoCard>) -> Unit {
    override fun invoke(p1: BaseResponse<UserInfoCard>) {
        onResult(p1)
    }

    fun onResult(it: BaseResponse<UserInfoCard>) {
        fragment.handleUserInfo(it)
    }

}
