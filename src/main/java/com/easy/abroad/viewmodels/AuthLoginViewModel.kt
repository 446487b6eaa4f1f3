/*
 * Runs a one-key token login that finishes by polling. loginWithToken exchanges the token for a
 * task id, then startPolling schedules pollOnce every 500 ms on a background scheduler. Each tick
 * launches a coroutine that fetches the user info, saves the user on success and pushes the
 * response or an error response into loginState. Polling stops on any code other than 1000, on an
 * exception, or when the view model is cleared. pollTimer and pollJob are shared between the
 * scheduler thread and these coroutines.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.viewModelScope
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.livedata.NoStickMutableLiveData
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AuthLoginViewModel : BaseViewModel() {
    val loginState = NoStickMutableLiveData<BaseResponse<UserInfoCard>>()
    /**
     * Every stop path ends polling by cancelling this handle and setting it to null.
     */
    private var pollTimer: ScheduledFuture<*>? = null
    /**
     * Volatile because the scheduler thread reads and writes it on every tick through pollOnce.
     */
    @Volatile
    private var pollJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        // Stops further ticks, while viewModelScope takes care of any poll coroutine that is still
        // running.
        pollTimer?.cancel(true)
        pollTimer = null
    }

    // Polls the login result every 500 ms
    private fun startPolling(resultId: Int) {
        // The first poll runs 500 ms after start, and each tick launches its own coroutine in
        // viewModelScope unless the previous one is still running.
        pollTimer?.cancel(true)
        pollTimer = BackgroundExecutor.scheduler()
            .scheduleAtFixedRate({
                pollOnce(resultId)
            }, 500, 500, TimeUnit.MILLISECONDS)
    }

    private fun pollOnce(resultId: Int) {
        // Skips this tick while the previous request is still active, so slow responses do not
        // pile up parallel requests.
        if (pollJob?.isActive == true) return
        pollJob = viewModelScope.launch {
            try {
                val resp = ApiFactory.getFileServiceInstance().getUserInfoByTask(resultId)
                if (resp.isSucceed()) {
                    // A success with null data still posts resp to loginState, but it saves no
                    // user.
                    resp.data?.run {
                        EventTracker.trackEvent("A0504")
                        AccountManager2.instance.saveUser(this, LoginResult.LoginErrorType.TokenLogin.code.toString())
                    }
                    loginState.value = resp
                } else {
                    loginState.value = getErrorResponse(resp.code, resp.msg)
                }
                // Any code other than 1000 ends the polling
                if (resp.code != 1000) {
                    pollTimer?.cancel(true)
                    pollTimer = null
                }
            } catch (e: Exception) {
                EventTracker.sendTrackEvent(
                    "A0505",
                    EventTracker.failReasonParams(e.message ?: "")
                )
                // The exception's hash code is used as the error code, with a null message, and
                // any exception ends polling.
                loginState.value = getErrorResponse(e.hashCode(), null)
                pollTimer?.cancel(true)
                pollTimer = null
            }
        }
    }

    fun loginWithToken(token: String) {
        viewModelScope.launch {
            try {
                val resp = ApiFactory.getFileServiceInstance().loginWithOneKey(token)
                if (resp.isSucceed()) {
                    resp.data?.run {
                        // This id is the task id that each poll passes to getUserInfoByTask. A
                        // success with null data starts no polling and posts nothing.
                        startPolling(id)
                    }
                } else {
                    loginState.value = getErrorResponse(resp.code, resp.msg)
                }
            } catch (e: Exception) {
                EventTracker.sendTrackEvent(
                    "A0505",
                    EventTracker.failReasonParams(e.message ?: "")
                )
                loginState.value = getErrorResponse(e.hashCode(), null)
            }
        }
    }
}
