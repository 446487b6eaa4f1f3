/*
 * Sends the intent's data as a VIEW intent to the given package through the sandbox engine, then
 * finishes the splash.
 */
package com.easy.abroad

import android.content.Intent
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashViewIntentUncheckedLauncher(
    sourceIntent: Intent,
    pkg: String, activity: SplashActivity
) {
    val intent = Intent().apply {
        action = Intent.ACTION_VIEW
        data = sourceIntent.data
        setPackage(pkg)
    }
    // Nothing is caught here, so an exception propagates and skips the finish.
    SandboxEngine.getInstance().forwardIntent(intent)
    withContext(Dispatchers.Main) {
        activity.finish()
    }
}
