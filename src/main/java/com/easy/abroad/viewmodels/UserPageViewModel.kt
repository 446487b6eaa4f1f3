/*
 * Loads mine-page data and logs the user out on viewModelScope, publishing results through two
 * live data fields the UI observes. When loading fails or the response is unsuccessful, nothing is
 * published.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.viewModelScope
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.livedata.NoStickMutableLiveData
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.MinePageUri
import com.easy.abroad.response.CommonResponse
import kotlinx.coroutines.launch

class UserPageViewModel : BaseViewModel() {
    val commonResponseLiveData = NoStickMutableLiveData<CommonResponse>()
    val minePageUriLiveData = NoStickMutableLiveData<MinePageUri>()


    fun loadMinePageUri() {
        viewModelScope.launch {
            try {
                ApiFactory.getFileServiceInstance().getMinePageInit().run {
                    if (isSucceed()) {
                        minePageUriLiveData.value = data
                    }
                }

            } catch (e: Exception) {
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            try {
                val response = ApiFactory.getFileServiceInstance().logout()
                // Runs only after the server logout call returns, so if that call throws, the
                // local account is left as it is.
                AccountManager2.instance.logout()
                trackEventMap("A31010") {
                    this["loginOutEntrance"] = "1"
                }
                commonResponseLiveData.value = response
            } catch (e: Exception) {
                val commonResponse = CommonResponse()
                // The error code comes from the exception's hash, so it varies from one failure to
                // the next.
                commonResponse.code = e.hashCode()
                commonResponse.msg = "网络异常，请检查网络设置"
                commonResponseLiveData.value = commonResponse
            }
        }
    }
}
