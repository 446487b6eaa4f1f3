package com.easy.abroad.utils

/** Reads Android system properties (android.os.SystemProperties is hidden API). */
object SystemPropertiesUtils {
    /** The property's value; [defaultValue] when it is unset or cannot be read. */
    fun getSystemProperty(key: String, defaultValue: String?): String? = try {
        val value = Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as String?
        if (value.isNullOrEmpty()) defaultValue else value
    } catch (e: ReflectiveOperationException) {
        defaultValue
    }
}
