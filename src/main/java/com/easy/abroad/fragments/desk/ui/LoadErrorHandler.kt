package com.easy.abroad.fragments.desk.ui

import android.view.View
import com.blankj.utilcode.util.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 加载异常处理器：捕获协程异常并显示错误视图。
 * Load error handler: catches coroutine exceptions and shows error view.
 */
class LoadErrorHandler(key: CoroutineExceptionHandler.Key, private val fragment: DeskAppListFragment) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Runs only for exceptions not caught inside the coroutine. It makes the network error layout
     * visible, then passes the exception to LogUtils.e.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        fragment.binding.netErrorLayout.root.visibility = View.VISIBLE
        LogUtils.e(exception)
    }
}
