/*
 * Coroutine exception handler element stored under the caller's key; handleException's empty body
 * ignores both the context and the exception.
 */
package com.easy.abroad.fragments

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Swallows uncaught coroutine exceptions.
 */
class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {


    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
