/*
 * Runs the login screens. Each public method launches a coroutine in viewModelScope, calls a
 * remote service through ApiFactory, saves the returned user through AccountManager2 on success,
 * and reports the outcome through one of several LiveData streams. Password, SMS, encrypted-phone
 * and token logins report to userInfo; WeChat and Huawei logins report to loginState; password
 * reset and code checks report to commonResultLiveData; sending a code reports to commonResponse.
 * Token login takes two steps: loginByToken gets a user id, then startPolling asks for the user
 * every 500 ms until an answer settles it. pollFuture is the one shared handle to that poll, and
 * onCleared cancels it.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.easy.abroad.MainApplication
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.livedata.NoStickMutableLiveData
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.model.request.HwLoginRequest
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.response.CommonResponse
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import thirdpart.hms.account.AccountHelper
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class LoginViewModel : BaseViewModel() {

    /**
     * Backing stream for userInfo. Because it is private, only this class posts to it, while views
     * observe the read-only view.
     */
    private val userInfoLiveData = MutableLiveData<BaseResponse<UserInfoCard>>()
    /**
     * Handle to the running user-info poll, or null when no poll runs. startPolling replaces it,
     * and every path that ends the poll cancels it and sets it to null, which the identity checks
     * in each tick rely on.
     */
    private var pollFuture: ScheduledFuture<*>? = null

    private val commonResponseLiveData = MutableLiveData<CommonResponse>()
    /**
     * Public and mutable, so views can also write it. fetchCountryCode writes "86" whenever the
     * service gives no usable value.
     */
    val countryCodeLiveData = MutableLiveData<String>()
    val userInfo: LiveData<BaseResponse<UserInfoCard>> = userInfoLiveData
    /**
     * loginWithHuawei writes it with postValue because it runs off the main thread.
     * loginWithWeChat writes it with value because it stays on the main dispatcher of
     * viewModelScope.
     */
    val loginState: NoStickMutableLiveData<LoginResult> = NoStickMutableLiveData()
    val commonResponse: LiveData<CommonResponse> = commonResponseLiveData
    /**
     * Receives the results of resetPassword and checkMsgCode. It is separate from commonResponse,
     * which only sendMsgCode writes.
     */
    val commonResultLiveData: NoStickMutableLiveData<CommonResponse> = NoStickMutableLiveData()

    /**
     * Always posts a value when it finishes. Success with data posts the data; success with null
     * data, a failed response or a thrown exception all post "86".
     */
    fun fetchCountryCode() {
        viewModelScope.launch {
            try {
                val response = ApiFactory.fileServiceInstance.getSmsIpCode()
                if (response.isSucceed) {
                    countryCodeLiveData.value = response.data ?: "86"
                } else {
                    countryCodeLiveData.value = "86"
                }
            } catch (e: Exception) {
                countryCodeLiveData.value = "86"
            }
        }
    }

    /**
     * Called only from loginByToken once it has a user id. It cancels any earlier poll first, so
     * at most one schedule is active at a time.
     */
    private fun startPolling(userId: Int) {
        pollFuture?.cancel(true)
        // Each tick fires on the executor thread every 500 ms, after an initial 500 ms delay, and
        // only launches a coroutine; the request and all LiveData writes happen in viewModelScope.
        // A tick does not wait for the previous request, so several requests can be in flight at
        // once.
        pollFuture = BackgroundExecutor.scheduledExecutor.scheduleAtFixedRate({
            viewModelScope.launch {
                // Captures the handle this tick belongs to. If pollFuture is already null, because
                // the poll ended or the handle is not yet assigned, the tick does nothing.
                val future = pollFuture ?: return@launch
                try {
                    val response =
                        ApiFactory.fileServiceInstance.getUserInfoByTask(userId)
                    // An answer that arrives after the poll ended is ignored.
                    if (pollFuture !== future) return@launch
                    // A successful response is posted and stops the poll. A failing
                    // response with code 1000 is skipped silently and the poll goes on. Any other
                    // failing code posts an error and stops the poll.
                    if (response.isSucceed) {
                        // Success with null data still posts the response and stops the poll, but
                        // saves no user and tracks no event.
                        response.data?.let {
                            EventTracker.trackEvent("A0504")
                            AccountManager2.instance.saveUser(
                                it,
                                LoginResult.LoginErrorType.TokenLogin.code.toString()
                            )
                        }
                        userInfoLiveData.value = response
                        pollFuture?.cancel(true)
                        pollFuture = null
                    } else if (response.code != 1000) {
                        userInfoLiveData.value = getErrorResponse(response.code, response.msg)
                        pollFuture?.cancel(true)
                        pollFuture = null
                    }
                } catch (e: Exception) {
                    // Same guard as on the success path: a failure from a request that was still
                    // in flight when the poll ended posts nothing.
                    if (pollFuture !== future) return@launch
                    EventTracker.sendTrackEvent(
                        "A0505",
                        EventTracker.failReasonParams(e.message ?: "")
                    )
                    // Uses the exception's hash code as the error code, with no message. The other
                    // login methods follow the same pattern.
                    userInfoLiveData.value = getErrorResponse(e.hashCode(), null)
                    pollFuture?.cancel(true)
                    pollFuture = null
                }
            }
        }, 500, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * On success with data, the returned id goes to startPolling, and userInfo is posted only once
     * the poll settles. Success with null data posts nothing at all.
     */
    fun loginByToken(token: String) {
        viewModelScope.launch {
            try {
                val response = ApiFactory.fileServiceInstance.loginWithOneKey(token)
                if (response.isSucceed) {
                    response.data?.apply {
                        startPolling(this.id)
                    }
                } else {
                    userInfoLiveData.value = getErrorResponse(response.code, response.msg)
                }
            } catch (e: Exception) {
                EventTracker.sendTrackEvent(
                    "A0505",
                    EventTracker.failReasonParams(e.message ?: "")
                )
                userInfoLiveData.value = getErrorResponse(e.hashCode(), null)
            }
        }
    }

    fun loginWithHuawei() {
        // Runs on Dispatchers.Default, so every result goes out through postValue. The handler
        // turns any uncaught failure into a failed Huawei result and wraps a Throwable that is not
        // an Exception in a RuntimeException.
        viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, e ->
            loginState.postValue(
                LoginResult(
                    loginType = LoginResult.LoginErrorType.HuaweiLogin,
                    isSuccess = false,
                    e = e as? Exception ?: RuntimeException(e)
                )
            )
        }) {
            // A null account from the silent sign-in ends the coroutine with a failed result and a
            // fixed message, before any request is sent.
            val authAccount =
                AccountHelper.signInSilently(MainApplication.instance) ?: run {
                    val exception = RuntimeException("登录失败")
                    loginState.postValue(
                        LoginResult(
                            loginType = LoginResult.LoginErrorType.HuaweiLogin,
                            isSuccess = false,
                            e = exception
                        )
                    )
                    return@launch
                }
            // The request carries only the openId and unionId of the signed-in account. A null
            // response is reported the same way as a failed sign-in.
            val response = ApiFactory.fileServiceInstance.loginWithHuawei(
                HwLoginRequest(
                    openId = authAccount.openId,
                    unionId = authAccount.unionId
                )
            ) ?: run {
                val exception = RuntimeException("登录失败")
                loginState.postValue(
                    LoginResult(
                        loginType = LoginResult.LoginErrorType.HuaweiLogin,
                        isSuccess = false,
                        e = exception
                    )
                )
                return@launch
            }

            if (response.isSucceed) {
                // Saving the user switches to the main thread and finishes before the success
                // result is posted, so observers see the account already saved.
                withContext(Dispatchers.Main) {
                    response.data?.apply {
                        AccountManager2.instance.saveUser(
                            this,
                            LoginResult.LoginErrorType.HuaweiLogin.code.toString()
                        )
                    }
                }
                loginState.postValue(
                    LoginResult(
                        loginType = LoginResult.LoginErrorType.HuaweiLogin,
                        isSuccess = true,
                        data = response.data
                    )
                )
            } else {
                // A failed response is reported with only the failed flag, carrying no exception
                // and no data.
                loginState.postValue(
                    LoginResult(
                        loginType = LoginResult.LoginErrorType.HuaweiLogin,
                        isSuccess = false
                    )
                )
            }
        }
    }

    /**
     * Follows the same steps as loginWithPassword and loginWithEncryptedPhone: save the user
     * tagged with its login type's code, then post the raw response. Failures and exceptions
     * become an error response from getErrorResponse.
     */
    fun loginWithSmsCode(phone: String, code: String, prefix: String) {
        viewModelScope.launch {
            try {
                val response =
                    ApiFactory.fileServiceInstance.loginWithSms(phone, code, prefix)
                if (response.isSucceed) {
                    response.data?.apply {
                        AccountManager2.instance.saveUser(
                            this,
                            LoginResult.LoginErrorType.MsgLogin.code.toString()
                        )
                    }
                    userInfoLiveData.value = response
                } else {
                    userInfoLiveData.value = getErrorResponse(response.code, response.msg)
                }
            } catch (e: Exception) {
                userInfoLiveData.value = getErrorResponse(e.hashCode(), null)
            }
        }
    }

    fun loginWithPassword(phone: String, password: String, countryCode: String) {
        viewModelScope.launch {
            try {
                val response =
                    ApiFactory.fileServiceInstance.loginWithPassword(phone, password, countryCode)
                if (response.isSucceed) {
                    response.data?.apply {
                        AccountManager2.instance.saveUser(
                            this,
                            LoginResult.LoginErrorType.PsdLogin.code.toString()
                        )
                    }
                    userInfoLiveData.value = response
                } else {
                    userInfoLiveData.value = getErrorResponse(response.code, response.msg)
                }
            } catch (e: Exception) {
                userInfoLiveData.value = getErrorResponse(e.hashCode(), null)
            }
        }
    }

    /**
     * Reports through commonResultLiveData: code 0 on success, and code 404 with the server
     * message on failure, whatever code the server actually returned. A thrown exception posts its
     * hash code with a fixed network message.
     */
    fun resetPassword(password: String, phone: String, msgCode: String, countryCode: String) {
        viewModelScope.launch {
            try {
                val response = ApiFactory.fileServiceInstance.retrievePassword(
                    password,
                    phone,
                    msgCode,
                    countryCode
                )
                if (response.isSucceed) {
                    response.data?.let {
                        // Unlike the login methods, this saves the user without a login type
                        // argument.
                        AccountManager2.instance.saveUser(it)
                    }
                    CommonResponse().apply {
                        this.code = 0
                        commonResultLiveData.value = this
                    }
                } else {
                    CommonResponse().apply {
                        this.code = 404
                        this.msg = response.msg
                        commonResultLiveData.value = this
                    }
                }


            } catch (e: Exception) {
                CommonResponse().apply {
                    this.code = e.hashCode()
                    this.msg = "网络异常，请检查网络设置"
                    commonResultLiveData.value = this
                }
            }
        }
    }

    /**
     * A null countryCode falls back to "86". The raw response is posted whether or not it
     * succeeded.
     */
    fun sendMsgCode(phone: String, countryCode: String?) {
        viewModelScope.launch {
            try {
                val response = ApiFactory.fileServiceInstance.sendVerifyCode(
                    phone, countryCode ?: "86"
                )
                commonResponseLiveData.value = response

                if (response.isSucceed) {
                    // The send time is stored only after a successful send, in milliseconds, under
                    // the key "msg_code_time".
                    MMKV.defaultMMKV().encode("msg_code_time", System.currentTimeMillis())
                }

            } catch (e: Exception) {
                CommonResponse().apply {
                    this.code = e.hashCode()
                    this.msg = "网络异常，请检查网络设置"
                    commonResponseLiveData.value = this
                }

            }
        }
    }

    /**
     * Passes the map to the service unchanged. Results go to loginState through value, since this
     * coroutine stays on the main dispatcher.
     */
    fun loginWithWeChat(map: Map<String, String>) {
        viewModelScope.launch {
            try {
                val response = ApiFactory.fileServiceInstance.loginWithWeChat(map)
                if (response.isSucceed) {
                    response.data?.apply {
                        AccountManager2.instance.saveUser(
                            this,
                            LoginResult.LoginErrorType.WeChatLogin.code.toString()
                        )
                    }
                    loginState.value = LoginResult(
                        loginType = LoginResult.LoginErrorType.WeChatLogin,
                        isSuccess = true,
                        data = response.data
                    )
                } else {
                    loginState.value = LoginResult(
                        loginType = LoginResult.LoginErrorType.WeChatLogin,
                        isSuccess = false
                    )
                }
            } catch (e: Exception) {
                loginState.value = LoginResult(
                    loginType = LoginResult.LoginErrorType.WeChatLogin,
                    isSuccess = false,
                    e = e
                )
            }
        }
    }

    /**
     * Calls bindPhone and posts its response as it is. Here a null countryCode becomes an empty
     * string, not "86" as in sendMsgCode.
     */
    fun checkMsgCode(phone: String, msgCode: String, countryCode: String?) {
        viewModelScope.launch {
            try {
                val response =
                    ApiFactory.fileServiceInstance.bindPhone(phone, msgCode, countryCode ?: "")
                commonResultLiveData.value = response
            } catch (e: Exception) {
                CommonResponse().apply {
                    this.code = e.hashCode()
                    this.msg = "网络异常，请检查网络设置"
                    commonResultLiveData.value = this
                }
            }
        }
    }

    /**
     * Sends the phone and encryptData to continueBindingPhone. A successful user is saved tagged
     * with the ChangePhoneLogin code.
     */
    fun loginWithEncryptedPhone(phone: String, encryptData: String) {
        viewModelScope.launch {
            try {
                val response =
                    ApiFactory.fileServiceInstance.continueBindingPhone(phone, encryptData)
                if (response.isSucceed) {
                    response.data?.apply {
                        AccountManager2.instance.saveUser(
                            this,
                            LoginResult.LoginErrorType.ChangePhoneLogin.code.toString()
                        )
                    }
                    userInfoLiveData.value = response
                } else {
                    userInfoLiveData.value = getErrorResponse(response.code, response.msg)
                }
            } catch (e: Exception) {
                userInfoLiveData.value = getErrorResponse(e.hashCode(), null)
            }
        }
    }

    /**
     * viewModelScope is cancelled when the view model is cleared, but the scheduled poll runs on
     * an executor outside that scope. It must therefore be cancelled here, or ticks would keep
     * firing.
     */
    override fun onCleared() {
        super.onCleared()
        pollFuture?.cancel(true)
        pollFuture = null
    }
}
