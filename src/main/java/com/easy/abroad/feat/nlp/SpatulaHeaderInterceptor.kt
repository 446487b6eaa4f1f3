package com.easy.abroad.feat.nlp

import com.easy.abroad.utils.getAppConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the client identification header that the tile service expects, with the value from the
 * remote config (nlpConfig.spatulaValue). Without a value the request goes out unchanged.
 */
class SpatulaHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val value = getAppConfig().nlpConfig?.spatulaValue
        if (value.isNullOrEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("X-Goog-Spatula", value).build())
    }
}
