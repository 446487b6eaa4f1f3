/*
 * Tracks whether the app has gone to the background and tells ForegroundListeners on each change.
 * It is fed either by the app's own activity callbacks or by SandboxEngine host events. It keeps
 * one "package/class" key for the activity it treats as current. A resume notifies only when no
 * key is held. A pause notifies only when its key matches the held one, and then clears it.
 */
package com.easy.abroad.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calvitia.sdk.SandboxEngine

object AppForegroundTracker {
    private var backgrounded = false
    private var currentAppKey: String? = null
    private val listeners = ArrayList<ForegroundListener>()
    private val lock = Any()

    fun interface ForegroundListener {
        fun onForegroundChanged(isBackground: Boolean)
    }

    fun isBackgrounded(): Boolean = backgrounded

    // Callers reach this object in the singleton and property forms as well.
    val instance: AppForegroundTracker get() = this
    val isBackgrounded: Boolean @JvmName("isBackgroundedValue") get() = backgrounded

    fun addForegroundListener(listener: ForegroundListener) {
        // Listeners are added under their own monitor but are iterated without it in onAppResumed
        // and onAppPaused.
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    /**
     * This only sets the flag. It does not notify and leaves currentAppKey unchanged.
     */
    fun setBackgrounded(isBackground: Boolean) {
        backgrounded = isBackground
    }

    fun onAppResumed(packageName: String?, className: String?) {
        if (className == null) return

        var shouldNotify = false
        synchronized(lock) {
            if (currentAppKey == null) {
                shouldNotify = true
            }
            currentAppKey = "$packageName/$className"
        }

        // Listeners are called outside the lock, so listener code never runs while the lock is
        // held.
        if (shouldNotify) {
            backgrounded = false
            listeners.forEach { it.onForegroundChanged(backgrounded) }
        }
    }

    /**
     * Worked case: A starts (notify foreground, key A), B starts (no notify, key B), A stops (key
     * mismatch, no notify), B stops (key matches, notify background).
     */
    fun onAppPaused(packageName: String?, className: String?) {
        if (className == null) return

        val key = "$packageName/$className"
        var shouldNotify = false
        synchronized(lock) {
            if (key == currentAppKey) {
                shouldNotify = true
                currentAppKey = null
            }
        }

        if (shouldNotify) {
            backgrounded = true
            listeners.forEach { it.onForegroundChanged(backgrounded) }
        }
    }

    /**
     * Activity start and stop, not resume and pause, are what drive onAppResumed and onAppPaused
     * here.
     */
    fun registerLifecycleCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {
                onAppResumed(a.packageName, a.javaClass.name)
            }
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {
                onAppPaused(a.packageName, a.javaClass.name)
            }
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
    }

    fun registerHostCallback() {
        SandboxEngine.getInstance().registerEventListener { what, bundle ->
            dispatchHostMessage(what, bundle)
        }
    }

    private fun dispatchHostMessage(what: Int, bundle: Bundle) {
        // Only event code 1006 is handled. It also needs non-empty package and class names and a
        // method_name of "onResume" or "onPause"; anything else is ignored.
        if (what == 1006) {
            val packageName = bundle.getString("base_info_package_name")
            val className = bundle.getString("class_name")
            if (!packageName.isNullOrEmpty() && !className.isNullOrEmpty()) {
                val method = bundle.getString("method_name")
                if ("onResume" == method) {
                    onAppResumed(packageName, className)
                } else if ("onPause" == method) {
                    onAppPaused(packageName, className)
                }
            }
        }
    }
}
