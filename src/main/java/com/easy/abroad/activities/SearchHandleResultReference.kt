/*
 * Binds a SearchAppActivity as a one-argument function over user info responses, so it can be
 * passed wherever a Function1 callback is expected.
 */
package com.easy.abroad.activities

import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.response.BaseResponse
import kotlin.jvm.internal.FunctionReferenceImpl

class SearchHandleResultReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, SearchAppActivity::class.java, "handleResult", "handleResult(Lcom/easy/abroad/response/BaseResponse;)V", 0), Function1<BaseResponse<UserInfoCard>, Any?> {
    /**
     * Casts the bound receiver, so a receiver that is not a SearchAppActivity throws
     * ClassCastException here.
     */
    override fun invoke(p0: BaseResponse<UserInfoCard>) {
        (this.receiver as SearchAppActivity).onUserInfoResponse(p0)
    }
}
