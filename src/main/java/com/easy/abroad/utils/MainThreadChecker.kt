package com.easy.abroad.utils

import android.os.Looper

object MainThreadChecker {
    /** Throws when called on the main thread (for blocking work such as network and disk). */
    fun assertNotMainThread() {
        check(Looper.myLooper() != Looper.getMainLooper()) { "must not be called on the main thread" }
    }
}
