/*
 * Loads one app's detail page on viewModelScope and publishes the result through the detail
 * LiveData.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.AppDetailPageBean
import kotlinx.coroutines.launch

class AppDetailViewModel : BaseViewModel() {
    val detail = MutableLiveData<AppDetailPageBean>()
    fun loadDetail(appId: String, subId: Int, pkgName: String? = "", cnl: String? = "") {
        viewModelScope.launch {
            try {
                val data = ApiFactory.getFileServiceInstance().getAppDetail(appId, subId, pkgName, cnl)
                // A failed response or one with null data still posts an empty AppDetailPageBean,
                // so observers get a value on failure too.
                if (data.isSucceed() && data.data != null) {
                    detail.value = data.data
                } else {
                    detail.value = AppDetailPageBean()
                }
            } catch (e: Exception) {
                // A thrown exception posts a bean that carries it, which lets observers tell an
                // error apart from an empty result.
                detail.value = AppDetailPageBean(exception = e)
            }
        }
    }
}
