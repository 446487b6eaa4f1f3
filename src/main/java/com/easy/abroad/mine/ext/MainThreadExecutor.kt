/*
 * Executor that posts each command through a handler on the main looper, so commands run on the
 * main thread.
 */
package com.easy.abroad.mine.ext

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor: Executor {
    val mainHandler: Handler  = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        mainHandler.post(command)
    }

}
