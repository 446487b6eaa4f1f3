package com.easy.abroad.calvitia

import com.easy.abroad.listeners.ForegroundTracker
import com.calvitia.sdk.application.n
import com.calvitia.sdk.application.t
import java.lang.reflect.Method

class HookHandlerRegistry : t() {

    private val handlers: MutableMap<String, n> = mutableMapOf()

    init {
        // The handler is keyed by method name "set". The map returned from a() is what exposes it.
        handlers["set"] = PackageFilterHandler()
    }

    override fun a(): Map<String, n?> {
        return handlers
    }

    class PackageFilterHandler : n() {
        // Any string argument other than GMS whose package is not started short-circuits the call
        override fun b(who: Any?, method: Method?, args: Array<out Any?>?): Boolean {
            args?.let {
                it.forEach {
                    // The GMS package string is exempt. The first other string naming an unstarted
                    // package returns true, and the remaining arguments are not checked.
                    if (it is String && it != "com.google.android.gms") {
                        if (!ForegroundTracker.isPackageStarted(it)) {
                            return true
                        }
                    }
                }
            }
            return super.b(who, method, args)
        }

        // Failures of the original call are swallowed
        override fun d(who: Any?, method: Method?, args: Array<out Any?>?): Any? {
            return try {
                super.d(who, method, args)
            }catch (e:Exception) {
                null
            }
        }
    }
}
