/*
 * Wraps the body flow built in BaseViewModel.request. Collecting it sends every response through a
 * PageStateCollector bound to the same model, which posts page state and then forwards the value.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用于传递页面状态，在ViewModel的request中间接返回使用
 */
internal class PageStateFlow<T>(
    private val flow: Flow<BaseResponse<T>>,
    private val model: BaseViewModel
) : Flow<BaseResponse<T>> {
    override suspend fun collect(collector: FlowCollector<BaseResponse<T>>) {
        flow.collect(
            PageStateCollector(
                collector,
                model
            )
        )
    }
}
