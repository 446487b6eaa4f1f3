/*
 * Turns strings, JSONObjects and numbers into OkHttp request bodies. JSON input gets a UTF-8 JSON
 * media type, and numbers and plain strings are sent as text/plain.
 */
package com.easy.abroad.http

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

fun String.toJsonRequestBody(): RequestBody {
    return this.toRequestBody("application/json; charset=UTF-8".toMediaTypeOrNull())
}

fun JSONObject.jsonObjectToRequestBody(): RequestBody {
    return this.toString().toRequestBody("application/json; charset=UTF-8".toMediaTypeOrNull())
}

/**
 * Sent in its toString form, so 3.0 becomes "3.0" and 7L becomes "7".
 */
fun Number.numberToRequestBody(): RequestBody {
    return this.toString().toPlainTextRequestBody()
}

fun String.toPlainTextRequestBody(): RequestBody {
    return toRequestBody("text/plain".toMediaTypeOrNull())
}
