package com.easy.abroad.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import com.easy.abroad.MainApplication
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Whether the screen is on, kept from the system's screen on/off broadcasts. mergedValue is the
 * latest state; listeners hear each change.
 */
class ScreenStateManager private constructor(context: Context) {

    companion object {
        val instance: ScreenStateManager by lazy { ScreenStateManager(MainApplication.getInstance()) }
    }

    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    @Volatile
    var mergedValue: Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isInteractive ?: true
        private set

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON -> update(true)
                Intent.ACTION_SCREEN_OFF -> update(false)
            }
        }
    }

    init {
        context.applicationContext.registerReceiver(receiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        })
    }

    fun addScreenStateListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    private fun update(screenOn: Boolean) {
        if (mergedValue == screenOn) return
        mergedValue = screenOn
        listeners.forEach { it(screenOn) }
    }
}
