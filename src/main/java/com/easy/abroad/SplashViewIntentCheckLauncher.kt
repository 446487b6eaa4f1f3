/*
 * Forwards the splash intent's data as a VIEW intent to one package through the sandbox engine,
 * without its flags.
 */
package com.easy.abroad

import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashViewIntentCheckLauncher(
        sourceIntent: Intent,
        pkg: String, activity: SplashActivity
) {
    try {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = sourceIntent.data
            setPackage(pkg)
        }
        SandboxEngine.getInstance().forwardIntent(intent)
    } catch (e: Exception) {
        // The exception is logged and swallowed, so the finish below still runs.
        LogUtils.e(e)
    }
    // The finish is done on the main thread.
    withContext(Dispatchers.Main) {
        activity.finish()
    }
}
