/*
 * Sends any request whose URL contains the first-page init path to another host, and replaces its
 * path with that init path plus the trimmed channel code and a fixed segment. Every other request
 * passes through unchanged. If the easyabroad.baseUrl system property parses as a URL, its scheme,
 * host and port are used instead of the cache host.
 */
package com.easy.abroad.http

import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.ChannelHelper
import com.calvitia.sdk.context.AppContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the first-page init request to the cache host, with the channel and version in the path.
 */
class HostRewriteInterceptor : Interceptor {

    companion object {
        const val initPath = "/ooc_assistant/api/firstPage/init/"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url

        if (!shouldRewrite(originalUrl)) {
            return chain.proceed(originalRequest)
        }

        val newUrl = rewriteHost(originalUrl)
        LogUtils.d("替换host的url为${originalUrl}", "替换后url=${newUrl}")
        val newRequest = originalRequest.newBuilder()
            .url(newUrl)
            .build()

        return chain.proceed(newRequest)
    }

    fun shouldRewrite(url: HttpUrl): Boolean {
        // Matches against the full URL string, so the init path appearing in the query also
        // triggers a rewrite.
        return "cache.service.example".isNotEmpty() &&
                url.toString().contains(initPath)
    }

    fun rewriteHost(url: HttpUrl): HttpUrl {
        val channelCode = ChannelHelper.getChannel(AppContext.getApplicationContext()).trim()
        // The whole original path is replaced while the query is kept. For example, channel "abc"
        // gives /ooc_assistant/api/firstPage/init/abc/18350.
        val newEncodedPathSegments = "$initPath${channelCode}/18350"
        // The system property easyabroad.baseUrl, when set, replaces the cache host as well.
        val base = System.getProperty("easyabroad.baseUrl")?.toHttpUrlOrNull()
        return (base?.let { url.newBuilder().scheme(it.scheme).host(it.host).port(it.port) }
            ?: url.newBuilder().host("cache.service.example"))
            .encodedPath(newEncodedPathSegments)
            .build()
    }

}
