/*
 * Handles uncaught coroutine exceptions for the app page by showing its network-error layout and
 * logging the exception.
 */
package com.easy.abroad.fragments

import android.view.View
import com.blankj.utilcode.util.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under the CoroutineExceptionHandler key, so adding it to a coroutine context makes it
 * that context's handler.
 */
class ErrorHandler(private val fragment: ThirdAppFragment) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        fragment.binding.netErrorLayout.root.visibility = View.VISIBLE
        LogUtils.e(exception)
    }
}
