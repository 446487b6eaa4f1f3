/*
 * Runs suspend tasks in one process-wide scope on the Default or Main dispatcher. The
 * SupervisorJob keeps one failing task from cancelling the others.
 */
package com.easy.abroad.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object TaskLauncher {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun launchInBackground(task: suspend () -> Unit) {
        scope.launch {
            task()
        }
    }

    fun launchOnMain(task: suspend () -> Unit) {
        scope.launch(Dispatchers.Main) {
            task()
        }
    }
}
