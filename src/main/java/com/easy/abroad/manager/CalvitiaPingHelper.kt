package com.easy.abroad.manager

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.easy.abroad.MainApplication
import com.easy.abroad.ktx.GoogleAccessChecker
import com.easy.abroad.listeners.StateListener
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The environment check before a guest app opens: whether Google can be reached from here, then
 * where the device is. Results go to the StateListener: onRetry when the ping starts, onProgress
 * and onVisibilityChanged(reachable) when it ends; the location part reports through
 * VirtualAppManager.requestLocation (onFinish, then onResult).
 */
object CalvitiaPingHelper {

    @Volatile
    private var pinging = false

    /** Starts a ping unless one is running; resume() allows the next one. */
    fun startPing(activity: AppCompatActivity, card: BasicAppInfoCard, listener: StateListener) {
        if (pinging) return
        pinging = true
        listener.onRetry()
        activity.lifecycleScope.launch {
            val reachable = withContext(Dispatchers.IO) {
                runCatching { GoogleAccessChecker.canReachGoogle() }.getOrDefault(false)
            }
            listener.onProgress(100)
            listener.onVisibilityChanged(reachable)
        }
    }

    fun resume() {
        pinging = false
    }

    fun startLocation(context: Context?, listener: StateListener) {
        val ctx = context ?: MainApplication.getInstance()
        BackgroundExecutor.getIo().execute { VirtualAppManager.requestLocation(ctx, listener) }
    }
}
