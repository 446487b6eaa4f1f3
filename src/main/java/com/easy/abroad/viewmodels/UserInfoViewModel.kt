/*
 * Runs account network calls from ApiFactory in viewModelScope coroutines and publishes their
 * results through four LiveData streams. Profile-changing calls (phone replacement, nickname,
 * password change, SMS password reset) all go through updateUserInfo, which caches a successful
 * user card in AccountManager2 before publishing it. Verification-code and logout calls publish
 * their CommonResponse directly. In every network method a thrown exception is caught and turned
 * into a failure response, so observers get one result per call instead of an uncaught error.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.model.request.UpdateBinTelRequest
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.response.CommonResponse
import kotlinx.coroutines.launch

class UserInfoViewModel : BaseViewModel() {

    /**
     * Shared by updateUserInfo and four network methods, so an observer cannot tell from the value
     * alone which operation produced it.
     */
    private val _userInfoResult = MutableLiveData<BaseResponse<UserInfoCard>>()
    val userInfoResult: LiveData<BaseResponse<UserInfoCard>> = _userInfoResult

    private val _sendCodeResult = MutableLiveData<CommonResponse>()
    val sendCodeResult: LiveData<CommonResponse> = _sendCodeResult

    private val _bindResult = MutableLiveData<CommonResponse>()
    val bindResult: LiveData<CommonResponse> = _bindResult

    private val _logoutResult = MutableLiveData<CommonResponse>()
    val logoutResult: LiveData<CommonResponse> = _logoutResult

    /**
     * A successful response is published unchanged after its non-null data is saved; a success
     * with null data is still published but saves nothing. A failure is replaced by
     * getErrorResponse built from its code and msg. It sets .value directly, so it must run on the
     * main thread.
     */
    fun updateUserInfo(response: BaseResponse<UserInfoCard>) {
        if (response.isSucceed()) {
            response.data?.let {
                AccountManager2.instance.saveUserInfo(it)
            }

            _userInfoResult.value = response
        } else {
            _userInfoResult.value = getErrorResponse(response.code, response.msg);
        }
    }

    fun logout() {
        viewModelScope.launch {
            try {
                val response = ApiFactory.getFileServiceInstance().logout()

                // The server's response is published whatever its code, and the local logout below
                // also runs regardless of that code; only a thrown exception skips it.
                _logoutResult.value = response

                AccountManager2.instance.logout()

                trackEventMap(this, "A31010") {
                    put("loginOutEntrance", "2")
                }

            } catch (e: Exception) {
                val response = CommonResponse()

                // The code is the exception's hashCode, not a server code, so it differs between
                // failures and can only mark the response as a failure.
                response.code = e.hashCode()
                response.msg = "网络异常，请检查网络设置"

                _logoutResult.value = response
            }
        }
    }

    fun bindPhone(phone: String, code:String?) {
        viewModelScope.launch {
            try {
                // Sends the request through sendVerifyCode and posts its result to bindResult; a
                // null or empty code is sent as an empty string.
                val response = ApiFactory.getFileServiceInstance().sendVerifyCode(phone,if(code.isNullOrEmpty()) "" else code)

                _bindResult.value = response
            } catch (e: Exception) {
                val response = CommonResponse()

                response.code = e.hashCode()
                response.msg = "网络异常，请检查网络设置"

                _bindResult.value = response
            }
        }
    }

    /**
     * Replaces the bound phone number, and extra is sent as an empty string when null or empty. A
     * successful response also refreshes the cached user card through updateUserInfo.
     */
    fun updateBindTel(request: UpdateBinTelRequest,extra: String?) {
        viewModelScope.launch {
            viewModelScope.launch {
                try {
                    val response = ApiFactory.getFileServiceInstance().replacePhone(
                        request.old_phone,
                        request.old_phone_verify_code,
                        request.new_phone,
                        request.new_phone_verify_code,
                        if(extra.isNullOrEmpty()) "" else extra
                    )

                    updateUserInfo(response)
                } catch (e: Exception) {
                    // Unlike logout and the code methods, this failure path passes a null message,
                    // so any text comes from getErrorResponse.
                    _userInfoResult.value = getErrorResponse(e.hashCode(), null)
                }
            }
        }
    }

    fun updateNickname(nickname: String) {
        viewModelScope.launch {
            viewModelScope.launch {
                try {
                    val response = ApiFactory.getFileServiceInstance().updateUserInfo(nickname)

                    updateUserInfo(response)
                } catch (e: Exception) {
                    _userInfoResult.value = getErrorResponse(e.hashCode(), null)
                }
            }
        }
    }

    fun changePassword(oldPsd: String, newPsd: String) {
        viewModelScope.launch {
            try {
                val response = ApiFactory.getFileServiceInstance().resetPassword(oldPsd, newPsd)

                updateUserInfo(response)
            } catch (e: Exception) {
                _userInfoResult.value = getErrorResponse(e.hashCode(), null)
            }
        }
    }

    fun resetPassword(phone: String, code: String, psd: String) {
        viewModelScope.launch {
            try {
                val response = ApiFactory.getFileServiceInstance().resetPasswordBySms(phone, code, psd)
                updateUserInfo(response)
            } catch (e: Exception) {
                _userInfoResult.value = getErrorResponse(e.hashCode(), null)
            }
        }
    }

    /**
     * Checks the code through checkVerifyCode and posts the result to sendCodeResult, which no
     * other method writes.
     */
    fun sendMsgCode(phone: String,msgCode: String,extra:String?) {
        viewModelScope.launch {
            try {
                val response =
                    ApiFactory.getFileServiceInstance().checkVerifyCode(phone,msgCode,if(extra.isNullOrEmpty()) "" else extra)

                _sendCodeResult.value = response
            } catch (e: Exception) {
                val response = CommonResponse()

                response.code = e.hashCode()
                response.msg = "网络异常，请检查网络设置"

                _sendCodeResult.value = response
            }
        }
    }

}
