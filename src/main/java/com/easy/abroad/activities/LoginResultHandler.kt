/*
 * Routes a login response for the search screen: success shows a toast and replays the activity's
 * pending click, failure opens phone verification login with a toast.
 */
package com.easy.abroad.activities

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.response.BaseResponse

/**
 * 处理登录结果
 * @param response 登录响应
 * @param activity [SearchAppActivity] 实例，用于执行后续逻辑
 */
internal fun handleLoginResult(response: BaseResponse<UserInfoCard>, activity: SearchAppActivity) {
    if (response.isSucceed()) {
        ToastUtils.showShort("登录成功")
        // Only the success path replays the deferred click; after a failure it is not run here.
        activity.performPendingClick()
    } else {
        activity.startActivity(Intent(activity, LoginVerifyTelActivity::class.java))
        ToastUtils.showShort("登陆失败,切换到其他登陆方式")
    }
}
