/*
 * Counts, per package name, how many of the app's activities are currently started, and tells
 * registered listeners when a package goes from no started activities to one and back to none.
 * register hooks the lifecycle callbacks into the Application, and until it is called, counts
 * change only through direct acquirePackage and releasePackage calls. Listener exceptions are
 * printed and swallowed, so one failing listener does not stop the rest from being notified.
 */
package com.easy.abroad.manager.process

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ForegroundPackageTracker {

    interface PackageListener{
        fun onPackageStarted(packageName:String):Unit
        fun onPackageStopped(packageName:String):Unit
    }

    // 存储前台包的引用计数
    private val packageRefCounts = mutableMapOf<String, Int>()
    // 监听器列表
    private val listeners = mutableListOf<PackageListener>()

    // 生命周期回调
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        // Pairs with onActivityStopped: two started activities give a count of 2, and only the
        // second stop brings it to 0 and fires onPackageStopped.
        override fun onActivityStarted(activity: Activity) {
            val packageName = activity.packageName
            acquirePackage(packageName)
        }

        override fun onActivityStopped(activity: Activity) {
            val packageName = activity.packageName
            releasePackage(packageName)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }
    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Entries are never removed, so a package that dropped back to zero keeps a zero entry; a
     * non-empty map is not enough, and only a value above zero counts as active.
     */
    fun hasActivePackages(): Boolean {
        if (packageRefCounts.isEmpty()){
            return false
        }
        for (entry in packageRefCounts.entries) {
            if (entry.value > 0) {
                return true
            }
        }
        return false
    }

    fun acquirePackage(packageName: String) {
        val count = packageRefCounts[packageName] ?: 0
        packageRefCounts[packageName] = count + 1
        // 如果之前引用计数为0，现在变为1，通知监听器
        if (count == 0) {
            listeners.forEach {
                try {
                    it.onPackageStarted(packageName)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    fun releasePackage(packageName: String) {
        // A package that was never acquired is ignored rather than given an entry.
        val count = packageRefCounts[packageName] ?: return
        packageRefCounts[packageName] = count - 1

        // 如果引用计数归0，通知监听器
        if (count - 1 == 0) {
            listeners.forEach {
                try {
                    it.onPackageStopped(packageName)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Listeners are kept in the order added and notified in that order; adding the same one twice
     * makes it called twice.
     */
    fun addListener(listener: PackageListener){
        listeners.add(listener)
    }
}
