/*
 * Routes a user info response: success continues the install flow, while failure opens
 * LoginVerifyTelActivity and shows a toast saying login failed.
 */
package com.easy.abroad.activities

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.response.BaseResponse

internal suspend fun AppDetailActivity.handleUserInfoResult(it: BaseResponse<UserInfoCard>) {
    if (it.isSucceed) {
        invokeHandleInstall()
    } else {
        startActivity(Intent(this, LoginVerifyTelActivity::class.java))
        ToastUtils.showShort("登陆失败,切换到其他登陆方式")
    }
}
