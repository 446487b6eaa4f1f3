/*
 * Each call starts a new thread named ProcessKiller and returns a handler on its looper. The
 * thread is started before the looper is read.
 */
package com.easy.abroad.manager.process

import android.os.HandlerThread

internal object ProcessKillerHandlerFactory: () -> ProcessKillerHandler {
    override fun invoke(): ProcessKillerHandler {
        HandlerThread("ProcessKiller").apply {
            start()
        }.run {
            return ProcessKillerHandler(looper)
        }
    }
}
