/*
 * Sends uncaught coroutine failures to the detail activity, so a failed load goes through the
 * activity's own error handling instead of crashing the coroutine scope.
 */
package com.easy.abroad.activities

import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityExceptionHandler(key: CoroutineExceptionHandler.Key, private val activity: AppDetailActivity) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, error: Throwable) {
        // This runs on Dispatchers.Default inside the activity's lifecycle scope, so the handling
        // is cancelled once the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            activity.handleLoadError(error)
        }
    }
}
