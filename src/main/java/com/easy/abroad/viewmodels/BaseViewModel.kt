/*
 * Turns a suspend call that returns a BaseResponse into a cold flow that runs on Dispatchers.IO,
 * so the block runs again on every collection. request routes each response through PageStateFlow,
 * which posts COMPLETE or ERROR to _pageStateLiveData, and its catch posts ERROR when the call
 * throws. The two NoPageState variants only print exceptions and leave page state untouched.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.easy.abroad.livedata.NoStickMutableLiveData
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.viewmodels.state.PageState
import com.easy.abroad.viewmodels.state.PageStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * ViewModel基类
 */
open class BaseViewModel : ViewModel() {
    /**
     * Left public because PageStateCollector posts into it directly; observers should use
     * pageStateLive instead.
     */
    val _pageStateLiveData: NoStickMutableLiveData<PageState> =
        NoStickMutableLiveData()
    val pageStateLive: LiveData<PageState> get() = _pageStateLiveData

    /**
     * Builds a response that holds only a code and a message; a null msg falls back to the default
     * network error text.
     */
    fun <T> getErrorResponse(
        code: Int, msg: String?,
    ): BaseResponse<T> {
        return BaseResponse<T>().apply {
            this.code = code
            this.msg = msg ?: "网络异常，请检查网络设置"
        }
    }

    open fun <T> request(block: suspend () -> BaseResponse<T>): Flow<BaseResponse<T>> {
        val bodyFlow = flow { emit(block()) }
        val pageStateFlow = PageStateFlow(bodyFlow, this)
        // catch is placed after PageStateFlow, so it also sees exceptions thrown by block. After
        // an exception the flow completes without emitting. postValue is used because flowOn runs
        // upstream work on an IO thread.
        return pageStateFlow.catch {
            it.printStackTrace()
            _pageStateLiveData.postValue(PageState(PageStatus.ERROR, "网络异常，请检查网络设置"))
        }.flowOn(Dispatchers.IO)
    }

    open fun <T> requestNoPageState(block: suspend () -> BaseResponse<T>): Flow<BaseResponse<T>> {
        val bodyFlow = flow { emit(block()) }
        val pageStateFlow = ResponseFlow(bodyFlow)
        return pageStateFlow.catch {
            it.printStackTrace()
        }.flowOn(Dispatchers.IO)
    }

    open fun <T> requestNoPageStateOrNull(block: suspend () -> BaseResponse<T>): Flow<BaseResponse<T>> {
        val bodyFlow = flow { emit(block()) }
        val pageStateFlow = NullableResponseFlow(bodyFlow)
        return pageStateFlow.catch {
            it.printStackTrace()
        }.flowOn(Dispatchers.IO)
    }
}
