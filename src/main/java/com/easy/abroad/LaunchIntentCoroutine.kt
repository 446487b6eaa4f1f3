/*
 * Passes the intent to the sandbox engine and logs any exception, then finishes the splash
 * activity on the main thread whether forwarding worked or not.
 */
package com.easy.abroad

import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchIntentCoroutine(intent: Intent, activity: SplashActivity) {
    try {
        SandboxEngine.getInstance().forwardIntent(intent)
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    withContext(Dispatchers.Main) {
        activity.finish()
    }
}
