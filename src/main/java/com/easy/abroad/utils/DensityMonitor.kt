/*
 * Polls the activity's display metrics on a background thread about every 10 ms. It logs density,
 * scaled density and densityDpi whenever density or scaled density differs from the last reading.
 * start launches the single thread once, and stop clears the volatile flag so the loop ends after
 * its current pass.
 */
package com.easy.abroad.utils

import android.app.Activity
import com.easy.abroad.ktx.logInfo

/**
 * 密度监控器，使用独立线程监控显示密度变化
 */
class DensityMonitor(private val activity: Activity) {
    
    /**
     * Volatile, so the write from stop is seen by the polling thread, which rechecks it on each
     * loop.
     */
    @Volatile
    private var running = false
    private val thread = Thread { monitorDensity() }
    
    /**
     * 开始监控
     */
    fun start() {
        if (!running) {
            running = true
            thread.start()
        }
    }
    
    /**
     * 停止监控
     */
    fun stop() {
        running = false
    }
    
    /**
     * 监控逻辑
     */
    private fun monitorDensity() {
        // Starting both at -1 makes the first pass log, because a real density reading is
        // positive.
        var lastDensity = -1f
        var lastScaledDensity = -1f
        
        while (running) {
            val metrics = activity.resources.displayMetrics
            val currentDensity = metrics.density
            val currentScaledDensity = metrics.scaledDensity
            val currentDensityDpi = metrics.densityDpi
            
            // 检测密度变化
            if (currentDensity != lastDensity || currentScaledDensity != lastScaledDensity) {
                logInfo(
                    "DensityMonitor",
                    "Density changed: density=$currentDensity, scaledDensity=$currentScaledDensity, densityDpi=$currentDensityDpi"
                )

                lastDensity = currentDensity
                lastScaledDensity = currentScaledDensity
            }
            try {
                Thread.sleep(10)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }
}
