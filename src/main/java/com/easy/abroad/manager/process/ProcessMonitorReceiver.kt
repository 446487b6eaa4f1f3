/*
 * Turns screen, battery and unlock broadcasts into AppProcessKiller state changes and scheduled
 * message codes.
 */
package com.easy.abroad.manager.process

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.blankj.utilcode.util.ScreenUtils

class ProcessMonitorReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or an intent without an action is ignored.
        val action = intent?.action ?: return
        when (action) {
            Intent.ACTION_SCREEN_ON -> {
                AppProcessKiller.logDebug("screen on")
            }

            Intent.ACTION_SCREEN_OFF -> {
                AppProcessKiller.logDebug("screen off")
                // Screen off marks a kill as pending and schedules code 3 after the screen-off
                // delay. Unlocking clears the flag.
                AppProcessKiller.pendingKill = true
                AppProcessKiller.startWifiUpgradeDelayed()
                AppProcessKiller.scheduleMessageDelayed(3, ProcessManagerConfig.getScreenOffKillDelay())
            }

            Intent.ACTION_BATTERY_CHANGED -> {
                // If extras are missing the level reads as 0. That is below any positive
                // low-battery threshold, so code 7 gets scheduled.
                val currentBattery = intent.extras?.getInt(BatteryManager.EXTRA_LEVEL) ?: 0
                val plugged = intent.extras?.getInt(BatteryManager.EXTRA_STATUS, -1)
                // The device counts as charging only for status CHARGING or FULL. A missing status
                // reads as -1 and missing extras as null, and both give false.
                AppProcessKiller.isCharging = plugged == BatteryManager.BATTERY_STATUS_CHARGING || plugged == BatteryManager.BATTERY_STATUS_FULL
                AppProcessKiller.logDebug("current battery=$currentBattery isCharging=${AppProcessKiller.isCharging} isScreenLock=${ScreenUtils.isScreenLock()} }")
                if (currentBattery < ProcessManagerConfig.getLowBatteryLevel()) {
                    AppProcessKiller.scheduleMessage(7)
                }
                // The delayed Wi-Fi upgrade starts on a battery change only when jobs are allowed
                // and the screen is locked.
                if (AppProcessKiller.isJobAllowed && ScreenUtils.isScreenLock()) {
                    AppProcessKiller.startWifiUpgradeDelayed()
                }
            }

            Intent.ACTION_USER_PRESENT -> {
                AppProcessKiller.logDebug("unlock")
                AppProcessKiller.pendingKill = false
                AppProcessKiller.endWifiUpgradeDelayed()
                // Unlocking cancels the pending Wi-Fi upgrade and restarts the periodic kill loop
                // (code 4).
                AppProcessKiller.scheduleMessageDelayed(4, ProcessManagerConfig.getKillProcessInterval())
            }
        }
    }
}
