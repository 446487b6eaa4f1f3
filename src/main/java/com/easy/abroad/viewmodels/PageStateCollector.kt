/*
 * Publishes a page state on the model for each response before passing that response downstream.
 * Success maps to COMPLETE and failure to ERROR, and both carry the response message or the
 * default network error text.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.response.BaseResponse
import com.easy.abroad.viewmodels.state.PageState
import com.easy.abroad.viewmodels.state.PageStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用于请求结果返回时的页面状态传递
 */
internal class PageStateCollector<T>(
    private val collector: FlowCollector<BaseResponse<T>>,
    private val model: BaseViewModel
) : FlowCollector<BaseResponse<T>> {
    override suspend fun emit(value: BaseResponse<T>) {
        if (value.isSucceed())
            model._pageStateLiveData.postValue(PageState(PageStatus.COMPLETE, value.msg ?: "网络异常，请检查网络设置"))
        else
            model._pageStateLiveData.postValue(PageState(PageStatus.ERROR, value.msg ?: "网络异常，请检查网络设置"))
        // Forwarding happens whatever isSucceed returns, so failed responses also reach the
        // caller.
        collector.emit(value)
    }
}
