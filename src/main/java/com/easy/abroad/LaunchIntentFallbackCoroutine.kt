/*
 * Forwards the intent through the sandbox engine, logging a thrown exception, and in every case
 * then finishes the splash activity on the main thread.
 */
package com.easy.abroad

import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchIntentFallbackCoroutine(intent: Intent, activity: SplashActivity) {
    try {
        SandboxEngine.getInstance().forwardIntent(intent)
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    withContext(Dispatchers.Main) {
        activity.finish()
    }
}
