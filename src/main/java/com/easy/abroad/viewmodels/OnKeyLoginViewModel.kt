/*
 * Exchanges a one-key login token for a server task id, then polls that task every 500 ms until it
 * returns a user or a terminal error, publishing the outcome through loginResult. verifyToken
 * starts the flow. startPolling schedules pollOnce on a background scheduler, and each pollOnce
 * moves into viewModelScope to make the request and set LiveData. The shared pollFuture is both
 * the cancellation handle and the identity token that lets late responses from a stopped or
 * restarted schedule be dropped.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.response.CommonResponse
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import kotlinx.coroutines.launch
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class OnKeyLoginViewModel : BaseViewModel() {

    private val loginResult = MutableLiveData<BaseResponse<UserInfoCard>>()
    private val commonResult = MutableLiveData<CommonResponse>()

    /**
     * Current polling schedule, or null when idle; startPolling replaces it, and it is cleared on
     * success, on terminal failure, on exception and in onCleared.
     */
    private var pollFuture: ScheduledFuture<*>? = null

    fun observeLoginResult(): LiveData<BaseResponse<UserInfoCard>> = loginResult

    fun observeCommonResult(): LiveData<CommonResponse> = commonResult

    fun verifyToken(token: String) {
        viewModelScope.launch {
            try {
                val response = ApiFactory.instance.loginWithOneKey(token)
                if (response.isSucceed) {
                    // A successful response with null data starts no polling and posts nothing to
                    // loginResult.
                    response.data?.let { startPolling(it.id) }
                    trackEvent("A70007")
                } else {
                    loginResult.value = getErrorResponse(response.code, response.msg)
                }
            } catch (e: Exception) {
                EventTracker.sendTrackEvent("A0505", EventTracker.failReasonParams(e.message ?: ""))
                // There is no server code here, so the exception's hashCode is passed as the error
                // code.
                loginResult.value = getErrorResponse(e.hashCode(), null)
            }
        }
    }

    private fun startPolling(taskId: Int) {
        // Cancelling the previous schedule keeps at most one schedule alive; the first poll fires
        // 500 ms after scheduling.
        pollFuture?.cancel(true)
        pollFuture = BackgroundExecutor.scheduler().scheduleAtFixedRate(
            { pollOnce(taskId) }, 500L, 500L, TimeUnit.MILLISECONDS
        )
    }

    private fun pollOnce(taskId: Int) {
        viewModelScope.launch {
            // Captures the schedule this poll belongs to; if polling has already stopped, no
            // request is made.
            val future = pollFuture ?: return@launch
            try {
                val response = ApiFactory.instance.getUserInfoByTask(taskId)
                // After the suspending call, a different or null pollFuture means polling was
                // stopped or restarted meanwhile, so this response is discarded.
                if (pollFuture !== future) return@launch
                if (response.isSucceed) {
                    response.data?.let {
                        EventTracker.trackEvent("A0504")
                        AccountManager2.instance.saveUser(it, LoginResult.LoginErrorType.TokenLogin.code.toString())
                    }
                    loginResult.value = response
                    pollFuture?.cancel(true)
                    pollFuture = null
                } else if (response.code != 1000) {
                    // Failures other than code 1000 stop the polling
                    loginResult.value = getErrorResponse(response.code, response.msg)
                    pollFuture?.cancel(true)
                    pollFuture = null
                }
            } catch (e: Exception) {
                if (pollFuture !== future) return@launch
                EventTracker.sendTrackEvent("A0505", EventTracker.failReasonParams(e.message ?: ""))
                loginResult.value = getErrorResponse(e.hashCode(), null)
                pollFuture?.cancel(true)
                pollFuture = null
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the background scheduler from firing pollOnce after the ViewModel's scope is gone.
        pollFuture?.cancel(true)
        pollFuture = null
    }
}
