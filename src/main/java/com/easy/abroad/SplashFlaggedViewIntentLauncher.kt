/*
 * Rebuilds the splash intent as a VIEW intent with its data and original flags, aimed at one
 * package, and forwards it through the sandbox engine.
 */
package com.easy.abroad

import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashFlaggedViewIntentLauncher(
        sourceIntent: Intent,
        pkg: String, activity: SplashActivity
) {
    try {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = sourceIntent.data
            // The source flags are copied as they are.
            flags = sourceIntent.flags
            setPackage(pkg)
        }
        SandboxEngine.getInstance().forwardIntent(intent)
    } catch (e: Exception) {
        LogUtils.e("checkStartTiqetsFromQQEmail lifecycleScope.launch error: $e")
    }
    // Runs even after a failed forward, because the exception is only logged.
    withContext(Dispatchers.Main) {
        activity.finish()
    }
}
