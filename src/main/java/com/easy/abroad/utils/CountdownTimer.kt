package com.easy.abroad.utils

import android.os.Handler
import android.os.Looper
import com.easy.abroad.ktx.logInfo

object CountdownTimer {
    internal var endTimeMillis: Long = 0
        private set
    private var pendingTask: Runnable? = null
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Cancels any running countdown first, so only one task is pending. The first tick runs on the
     * next main-loop pass.
     */
    fun start(durationMillis: Long, onTick: (Long) -> Unit, onFinish: () -> Unit) {
        cancel()
        endTimeMillis = System.currentTimeMillis() + durationMillis
        CountdownTask(onTick, onFinish).also { pendingTask = it }.let(mainHandler::post)
    }

    fun cancel() {
        pendingTask?.let {
            logInfo("取消倒计时")
            mainHandler.removeCallbacks(it)
            pendingTask = null
        }
    }
}
