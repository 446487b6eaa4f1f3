/*
 * Rebuilds the incoming intent as a bare VIEW intent carrying only its data and the target
 * package, and forwards it through the sandbox engine.
 */
package com.easy.abroad

import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashViewIntentLauncher(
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
        // The failure is only logged, so the splash still closes after a failed forward.
        LogUtils.e(e)
    }
    withContext(Dispatchers.Main) {
        activity.finish()
    }
}
