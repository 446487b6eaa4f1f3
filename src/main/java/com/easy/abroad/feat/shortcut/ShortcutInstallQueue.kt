/*
 * Pins launcher shortcuts for app cards one at a time through ShortcutPinner, in a child coroutine
 * scope that can be stopped without affecting the parent. enqueue adds a card and starts
 * processing only when the queue is idle, and each finished pin calls processNext again until the
 * deque is empty. If a pin fails, the queue shows a permission alert and cancels itself. After
 * that, begin must be called to build a fresh job, scope and pinner.
 */
package com.easy.abroad.feat.shortcut

import android.content.Context
import com.easy.abroad.R
import com.easy.abroad.event.EventTracker
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.showAlertPopup
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 创建快捷方式队列
 */
class ShortcutInstallQueue(
    private val context: Context,
    val parentScope: CoroutineScope
) {
    private val pendingItems = ArrayDeque<BasicAppInfoCard>()
    /**
     * This is true while a pin coroutine is running, which stops enqueue from starting a second
     * chain in parallel.
     */
    private var busy = false

    /**
     * A separate SupervisorJob under the parent context lets cancel stop only this queue's
     * work, leaving the parent scope running.
     */
    private var job = SupervisorJob()
    private var scope = CoroutineScope(parentScope.coroutineContext + job)
    private var installer = ShortcutPinner(context, scope)

    fun cancel() {
        job.cancel()
        pendingItems.clear()
    }

    fun enqueue(item: BasicAppInfoCard) {
        pendingItems.add(item)
        if (!busy) {
            processNext()
        }
    }

    /**
     * begin does not call processNext, so items enqueued while the queue was cancelled wait until
     * the next enqueue starts processing.
     */
    fun begin() {
        job = SupervisorJob()
        scope = CoroutineScope(parentScope.coroutineContext + job)
        installer = ShortcutPinner(context, scope)
        busy = false
    }

    private fun processNext() {
        // Once cancelled, items stay queued and busy is cleared, so later enqueues do nothing
        // until begin.
        if (pendingItems.isEmpty() || !scope.isActive) {
            busy = false
            return
        }

        busy = true
        val current = pendingItems.removeFirst()
        scope.launch {
            val pinned = installer.pinShortcut(current)
            if (!pinned) {
                //提示权限问题
                val message = context.getString(R.string.message_shortcut_create)
                val permissions = mutableListOf(
                    "com.android.launcher.permission.INSTALL_SHORTCUT",
                    "com.android.launcher.permission.UNINSTALL_SHORTCUT"
                )
                showAlertPopup(context,
                    message = message,
                    permissions = permissions,
                    onConfirm = {},
                    onCancel = {}
                )
                // cancel only marks the job as cancelled, and this coroutine has no later
                // suspension point. So the tracking and logging below still run, and the following
                // processNext sees the inactive scope and clears busy.
                cancel()
            }
            // A success and a failure are tracked with different last arguments for the same
            // package name.
            if (pinned) {
                EventTracker.trackEventResult(current.packageName, "2", "1")
            } else {
                EventTracker.trackEventResult(current.packageName, "2", "2")
            }
            logInfo("shortcut", "${current.packageName} 创建结果 = $pinned")
            processNext()
        }
    }
}
