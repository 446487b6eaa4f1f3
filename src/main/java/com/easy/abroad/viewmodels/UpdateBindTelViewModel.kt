/*
 * Holds the phone number, code and password entered for rebinding a phone, and exposes the success
 * flag as read-only LiveData.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 更新绑定手机号的视图模型，用于管理手机号码、验证码等相关状态数据。
 *
 * 该ViewModel继承自ViewModel，提供用于绑定或更新用户手机号的功能支持。
 * 其中包括手机号码、验证码和密码的数据存储，并提供成功事件的通知机制。
 */
class UpdateBindTelViewModel: ViewModel() {

    var phone: String = ""     // 用户手机号码
    var code: String = ""      // 验证码
    var password: String = ""  // 用户密码

    val mutableSuccess = MutableLiveData<Boolean>() // 可变的手机号绑定成功状态LiveData
    val success: LiveData<Boolean> = mutableSuccess          // 外部只读的手机号绑定成功状态LiveData

    /**
     * 设置绑定手机号成功的状态为true。
     */
    fun postSuccess() {
        // postValue can be called from a background thread, and observers receive the value on the
        // main thread.
        mutableSuccess.postValue(true)
    }
}
