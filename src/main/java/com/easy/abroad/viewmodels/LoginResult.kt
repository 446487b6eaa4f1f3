package com.easy.abroad.viewmodels

import com.easy.abroad.model.UserInfoCard

/**
 * 一次登录的结果：方式、是否成功、成功时的用户信息、失败时的异常
 */
data class LoginResult(
    val loginType: LoginErrorType,
    val isSuccess: Boolean,
    val data: UserInfoCard? = null,
    val e: Throwable? = null
) {
    /** 登录方式；code 随登录成功事件上报（successLoginType） */
    enum class LoginErrorType(val code: Int) {
        PsdLogin(1),
        MsgLogin(2),
        WeChatLogin(3),
        HuaweiLogin(4),
        TokenLogin(5),
        ChangePhoneLogin(6)
    }
}
