@file:JvmName("JsonKt")

package com.easy.abroad.ktx.json

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

fun gsonBuilder(): GsonBuilder = GsonBuilder()
    .disableHtmlEscaping()
    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)

fun Any?.toJson(): String = JsonUtils.toJson(this)

/** The string under [key], or null when it is missing or JSON null. */
fun org.json.JSONObject.stringOrNull(key: String): String? =
    if (has(key) && !isNull(key)) optString(key) else null

/** The number under [key], or null when it is missing or not a number. */
fun org.json.JSONObject.numberOrNull(key: String): Number? = opt(key) as? Number

/** The value as a JSON string (a list becomes a JSON array). */
fun Any?.asJsonString(): String = toJson()

object JsonFieldReader {
    /** Parses [json] as an object; null when it is empty or not a JSON object. */
    fun parseJsonObject(json: String?): org.json.JSONObject? =
        runCatching { org.json.JSONObject(json ?: return null) }.getOrNull()
}
