/*
 * Wraps an Instrumentation so that delivering a new intent to the Google Maps package is bracketed
 * by pause and resume on the base instrumentation. Every other package goes through the inherited
 * proxy path. Exceptions from either path are logged, not thrown.
 */
package com.easy.abroad.calvitia

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import com.calvitia.sdk.application.InstrumentationProxy
import com.calvitia.sdk.logger.Logger

class MapsInstrumentationProxy(instrumentation: Instrumentation?) :
    InstrumentationProxy(instrumentation) {

    // Google Maps gets paused and resumed around the new intent
    override fun callActivityOnNewIntent(activity: Activity?, intent: Intent?) {
        try {
            when (activity?.packageName) {
                "com.google.android.apps.maps" ->  {
                    // All three calls go straight to baseInstrumentation, so the proxy's own
                    // new-intent handling is bypassed for this package.
                    this.baseInstrumentation.callActivityOnPause(activity)
                    this.baseInstrumentation.callActivityOnNewIntent(activity, intent)
                    this.baseInstrumentation.callActivityOnResume(activity)
                }
                else -> super.callActivityOnNewIntent(activity, intent)
            }
        }catch (e:Exception){
            Logger.d(e)
        }
    }
}
