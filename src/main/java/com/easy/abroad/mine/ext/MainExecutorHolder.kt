/*
 * Creates one shared main-thread executor lazily, the first time executor is read.
 */
package com.easy.abroad.mine.ext

object MainExecutorHolder {
    private val executorLazy = lazy { MainThreadExecutor() }
    val executor by executorLazy
}
