/*
 * Reads the window lists kept by the platform's hidden WindowManagerGlobal singleton through
 * reflection. The class, its instance and the two private fields are each resolved on first use
 * and reused; if the class is not found, every later step sees null. Each getter read returns the
 * list the field currently holds, or a new empty list when any step is null or throws, so callers
 * never get null.
 */
package com.easy.abroad.listeners

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.WindowManager
import java.lang.reflect.Field

object WindowManagerSpy {

    private val windowManagerGlobalClass by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy try {
            Class.forName("android.view.WindowManagerGlobal")
        } catch (t: Throwable) {
            Log.w("WindowManagerSpy", t)
            null
        }
    }
    private val windowManagerGlobalInstance by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy windowManagerGlobalClass?.getMethod("getInstance")?.invoke(null)
    }

    private val viewsField: Field? by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy windowManagerGlobalClass?.getDeclaredField("mViews")?.apply {
            this.isAccessible = true
        }
    }

    private val paramsField: Field? by lazy(LazyThreadSafetyMode.NONE) {
        windowManagerGlobalClass?.getDeclaredField("mParams")?.apply {
            this.isAccessible = true
        }
    }

    @get:SuppressLint("PrivateApi", "ObsoleteSdkInt", "DiscouragedPrivateApi")
    val params: MutableList<WindowManager.LayoutParams>
        get() = try {
            // A field that is missing, or that holds something other than an ArrayList, throws
            // here and is caught, giving an empty list instead.
            val view = windowManagerGlobalInstance?.let { instance ->
                paramsField?.let { it.get(instance) as ArrayList<WindowManager.LayoutParams> }
            }
            view ?: ArrayList()
        } catch (e: Throwable) {
            Log.w("WindowManagerSpy", e)
            ArrayList()
        }

    @get:SuppressLint("PrivateApi", "ObsoleteSdkInt", "DiscouragedPrivateApi")
    val views: MutableList<View>
        get() = try {
            val view = windowManagerGlobalInstance?.let { instance ->
                viewsField?.let { it.get(instance) as ArrayList<View> }
            }
            view ?: ArrayList()
        } catch (e: Throwable) {
            Log.w("WindowManagerSpy", e)
            ArrayList()
        }
}
