/*
 * Intercepts a "call" method and adjusts its Bundle result for two sandboxed packages, matched by
 * substring. The original call always runs first. For one package, a "GET_…" query for
 * voice_recognition_service posts an install request event and returns null when the required
 * package is absent. For the other, the result is passed to rewriteTtsDefault.
 */
package com.easy.abroad.components

import android.os.Bundle
import android.text.TextUtils
import com.calvitia.sdk.application.ConfigMapProvider
import com.calvitia.sdk.application.HookInvoker
import java.lang.reflect.Method
import java.util.HashMap

class TtsDefaultEngineHook : ConfigMapProvider() {
    /**
     * Filled once in init and returned as is by getNamedEntries.
     */
    private val callHandlers: MutableMap<String, HookInvoker> = HashMap()

    override fun getNamedEntries(): Map<String, HookInvoker> = callHandlers

    init {
        callHandlers["call"] = object : HookInvoker() {
            override fun invokeHooked(origin: Any, method: Method, args: Array<Any?>): Any? {
                // Reads the third- and second-to-last arguments, so the array must hold at least
                // three items.
                val service = args[args.size - 3] as String?
                val op = args[args.size - 3 + 1] as String?
                var bundle = super.invokeHooked(origin, method, args) as Bundle?
                if (service == null || op == null) {
                    // The original result is still returned when either string is missing.
                    return bundle
                }
                // Ask the host to install the Google app when voice recognition is queried without it
                if (("voice_recognition_service" == op && service.startsWith("GET_"))
                    && com.calvitia.sdk.SandboxEngine.getInstance().packageName.contains("com.poe.android")
                ) {
                    val hasInstalledGoogle =
                        com.calvitia.sdk.SandboxEngine.getInstance().isPackageInstalled("com.google.android.googlequicksearchbox")
                    com.calvitia.sdk.logger.Logger.logWithTag("dana", "hasInstalledGoogle:$hasInstalledGoogle")
                    if (!hasInstalledGoogle) {
                        val pluginBundle = Bundle()
                        pluginBundle.putString("event_name", "install_plugin_app")
                        pluginBundle.putString(
                            "package_name",
                            "com.google.android.googlequicksearchbox"
                        )
                        com.calvitia.sdk.event.EventBus.post(1004, pluginBundle)
                        // The original call has already run; its Bundle is discarded in favor of
                        // null.
                        return null
                    }
                }
                // Runs for any op, not only TTS keys, because rewriteTtsDefault decides from the
                // key and the value itself.
                if (com.calvitia.sdk.SandboxEngine.getInstance().packageName.contains("com.google.android.apps.translate")) {
                    bundle = rewriteTtsDefault(op, bundle)
                }
                return bundle
            }
        }
    }

    // Points the default TTS engine at Google's when it is unset or set to Huawei's
    private fun rewriteTtsDefault(key: String?, bundle: Bundle?): Bundle? {
        val bundleValue = bundle?.getString("value")
        // Either an empty value for the key "tts_default_synth", or a value equal to the other
        // engine string under any key, triggers a rewrite; for example, op "tts_default_synth"
        // with value "" gets rewritten.
        val shouldRewrite = (!TextUtils.isEmpty(key) && key == "tts_default_synth" && TextUtils.isEmpty(bundleValue))
            || (!TextUtils.isEmpty(bundleValue) && bundleValue == "com.huawei.hiai")
        if (shouldRewrite && bundle != null) {
            // Both the key entry and "value" are set, so readers of either one see the same
            // engine.
            bundle.putString("tts_default_synth", "com.google.android.tts")
            bundle.putString("value", "com.google.android.tts")
        }
        // The same Bundle is returned, modified in place, or null if it was null.
        return bundle
    }
}
