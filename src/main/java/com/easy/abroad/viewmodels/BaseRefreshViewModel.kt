/*
 * Runs a suspend request as a Flow on the IO dispatcher and turns its result into page-status
 * updates. Each response is mapped to a PageState. A thrown exception also posts a refresh reset
 * through mutableRefreshStateLiveData, which observers read via refreshStateLiveData.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.LiveData
import com.easy.abroad.livedata.NoStickMutableLiveData
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.viewmodels.state.PageState
import com.easy.abroad.viewmodels.state.PageStatus
import com.easy.abroad.viewmodels.state.RefreshPageState
import com.easy.abroad.viewmodels.state.RefreshState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Description: 带下拉刷新及上拉加载更多ViewModel基类
 */
open class BaseRefreshViewModel : BaseViewModel() {
    /**
     * 每页数据条数
     */
    val pageSize: Int = 20

    val mutableRefreshStateLiveData = NoStickMutableLiveData<RefreshPageState>()

    /**
     * @param block 协程体
     *
     * @return Flow 返回对应的Flow
     */
    override fun <T> request(block: suspend () -> BaseResponse<T>): Flow<BaseResponse<T>> {
        // The flow is cold, so block runs only when a caller collects it, and again on each new
        // collection.
        return flow {
            emit(block.invoke())
        }.onEach { response ->
            if (response.isSucceed()) {
                _pageStateLiveData.postValue(PageState(PageStatus.COMPLETE, response.msg ?: ""))
            } else if (response.code == 1002) {
                // Code 1002 gets CUSTOM_ERR and a default message when msg is null; any other
                // failing code falls to ERROR.
                _pageStateLiveData.postValue(PageState(PageStatus.CUSTOM_ERR, response.msg ?: "网络异常，请检查网络设置"))
            } else {
                _pageStateLiveData.postValue(PageState(PageStatus.ERROR, response.msg ?: ""))
            }
        }.catch {
            // 处理非后台异常
            it.printStackTrace()
            // Only exceptions thrown by block or onEach land here, so a failing response code
            // never resets the refresh state. postValue is used because this upstream code runs on
            // the IO thread.
            _pageStateLiveData.postValue(PageState(PageStatus.ERROR, "网络异常，请检查网络设置", it.message.toString()))
            mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.ERR_RESET_REFRESH))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * livedata刷新状态
     */
    val refreshStateLiveData: LiveData<RefreshPageState>
        get() = mutableRefreshStateLiveData
}
