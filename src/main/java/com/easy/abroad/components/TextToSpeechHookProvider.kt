package com.easy.abroad.components

import android.os.Bundle
import android.text.TextUtils
import com.calvitia.sdk.application.ConfigMapProvider
import com.calvitia.sdk.application.HookInvoker
import java.lang.reflect.Method

class TextToSpeechHookProvider : ConfigMapProvider() {

    override fun getNamedEntries(): MutableMap<String, HookInvoker> {
        return handlers
    }

    private val handlers = mutableMapOf<String, HookInvoker>()

    init {
        handlers["call"] = object : HookInvoker() {
            override fun invokeHooked(o: Any, method: Method, objects: Array<out Any?>): Any? {
                val index = objects.size - 3
                val methodName = objects[index] as String?
                val arg = objects[index + 1] as String?
                var result = super.invokeHooked(o, method, objects) as Bundle?
                if (methodName == null || arg == null) {
                    return result
                }
                if ("voice_recognition_service" == arg
                    && methodName.startsWith("GET_")
                ) {
                    val packageName = com.calvitia.sdk.SandboxEngine.getInstance().packageName
                    if (packageName.contains("com.poe.android")) {
                        val hasInstalledGoogle =
                            com.calvitia.sdk.SandboxEngine.getInstance().isPackageInstalled("com.google.android.googlequicksearchbox")
                        com.calvitia.sdk.logger.Logger.logWithTag("tester", "hasInstalledGoogle:${hasInstalledGoogle}")

                        if (!hasInstalledGoogle) {
                            Bundle().apply {
                                putString("event_name", "install_plugin_app")
                                putString("package_name", "com.google.android.googlequicksearchbox")
                            }.let {
                                com.calvitia.sdk.event.EventBus.post(1004, it)
                                return null
                            }
                        }
                    }
                }
                run {
                    val packageName = com.calvitia.sdk.SandboxEngine.getInstance().packageName
                    if (packageName.contains("com.google.android.apps.translate")) {
                        result = replaceTtsEngine(arg, result)
                    }
                }
                return result
            }

        }
    }

    private fun replaceTtsEngine(methodName: String?, bundle: Bundle?): Bundle? {
        val value = bundle?.getString("value")
        if (!TextUtils.isEmpty(methodName) && "tts_default_synth" == methodName &&
            TextUtils.isEmpty(value) || (!TextUtils.isEmpty(value) && "com.huawei.hiai" == value)
        ) {
            bundle?.apply {
                putString("tts_default_synth", "com.google.android.tts")
                putString("value", "com.google.android.tts")
            }
        }
        return bundle
    }
}
