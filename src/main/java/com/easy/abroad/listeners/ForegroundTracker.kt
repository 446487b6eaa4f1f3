/*
 * Counts started activities per package and reports transitions: the first start of a package
 * calls onAccept on every registered listener, and the stop that brings its count back to zero
 * calls onReject. trackStarted and trackStopped must be called in matched pairs from activity
 * lifecycle callbacks for the counts to stay right.
 */
package com.easy.abroad.listeners

import android.app.Activity
import android.util.Log

object ForegroundTracker {
    private val startedCounts = mutableMapOf<String, Int>()
    private var listeners = mutableListOf<TextListener>()

    fun isPackageStarted(packageName: String): Boolean {
        return (startedCounts[packageName] ?: 0) >= 1
    }

    fun trackStarted(activity: Activity) {
        Log.d("-----------onActivityStarted", activity::class.java.name)
        val packageName = activity.packageName
        val oldCount = startedCounts[packageName] ?: 0
        val newCount = oldCount + 1
        startedCounts[packageName] = newCount
        if (newCount == 1) { //on app foregrounded

            for (handler in listeners) {
                // Each listener is called in its own try, so one that throws does not stop the
                // rest from being told.
                try {
                    handler.onAccept(packageName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun trackStopped(activity: Activity) {
        Log.d("-----------onActivityStopped", activity::class.java.name)
        val packageName = activity.packageName
        // A package never counted returns here, so a stop without a start neither goes negative
        // nor notifies.
        val oldCount = startedCounts[packageName] ?: return
        val newCount = oldCount - 1
        startedCounts[packageName] = newCount
        if (newCount == 0) { //on app backgrounded
            for (handler in listeners) {
                try {
                    handler.onReject(packageName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun addListener(listener: TextListener) {
        listeners.add(listener)
    }
}
