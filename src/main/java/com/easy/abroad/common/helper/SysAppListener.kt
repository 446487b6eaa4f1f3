/*
 * Forwards package added, removed and replaced broadcasts to a PackageListener, with the
 * receiver's registration tied to a Lifecycle. The observer registers the receiver on ON_CREATE
 * and unregisters it on ON_DESTROY, each time through the ContextProvider's current Context. If
 * that Context is null, nothing is registered or unregistered. One lazily created receiver serves
 * both calls, which is what lets unregisterReceiver remove the same instance that was registered.
 */
package com.easy.abroad.common.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils

class SysAppListener(
    val context: ContextProvider,
    lifecycle: Lifecycle,
    val listener: PackageListener
) {

    private val receiver by lazy { SysAppReceiver() }

    init {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        LogUtils.d(TAG, "Lifecycle.Event.ON_CREATE      registerSysAppReceiver==>")
                        registerReceiver()
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        LogUtils.d(TAG, "Lifecycle.Event.ON_DESTROY     onDestroy==>")
                        unregisterReceiver()
                    }

                    else -> {
                        // no-op
                    }
                }
            }
        })
    }

    fun unregisterReceiver() {
        context.getContext()?.unregisterReceiver(receiver)
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        // Package broadcasts carry a package: URI as their data, so the filter needs this scheme
        // for these actions to match.
        filter.addDataScheme("package")
        context.getContext()?.registerReceiver(receiver, filter)
    }

    inner class SysAppReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.d(TAG, "SysAppReceiver onReceive")
            // The scheme-specific part of the package: URI is the package name. It is null when
            // the intent or its data is missing, and it is passed to the listener as null.
            val packetName = intent?.data?.schemeSpecificPart
            when (intent?.action) {
                Intent.ACTION_PACKAGE_ADDED -> listener.onPackageAdded(packetName)
                Intent.ACTION_PACKAGE_REMOVED -> listener.onPackageRemoved(packetName)
                Intent.ACTION_PACKAGE_REPLACED -> listener.onPackageReplaced(packetName)
            }
        }
    }

    interface ContextProvider {
        fun getContext(): Context?
    }

    interface PackageListener {
        fun onPackageAdded(packetName: String?)
        fun onPackageRemoved(packetName: String?)
        fun onPackageReplaced(packetName: String?)
    }

    companion object {
        const val TAG = "SysAppListener"
    }
}
