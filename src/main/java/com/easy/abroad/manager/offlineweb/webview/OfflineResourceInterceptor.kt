/*
 * Serves static sub-resources for offline pages from a local directory instead of the network.
 * shouldInterceptRequest first asks shouldProxy whether the request qualifies: it must not be a
 * main-frame request, must be a GET, and its URL must pass both OfflineManager.isOfflineUrl and
 * the extension list. It then maps the URL onto a file under OfflineManager.getOfflineDir(). A
 * null result lets the WebView load the URL normally.
 */
package com.easy.abroad.manager.offlineweb.webview

import android.app.Application
import com.easy.abroad.manager.offlineweb.OfflineManager
import com.easy.abroad.manager.offlineweb.OfflineWebManager
import com.easy.abroad.manager.offlineweb.ZipUtils
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import java.io.File
import java.io.FileInputStream

object OfflineResourceInterceptor {
    private lateinit var application: Application

    /**
     * Suffixes are matched case-insensitively and the first match wins, so "a/b.CSS" gives
     * "text/css"; any other ending falls through to "application/json".
     */
    fun getMimeType(url: String): String = when {
        url.endsWith(".js", true) -> "application/javascript"
        url.endsWith(".css", true) -> "text/css"
        url.endsWith(".jpg", true) -> "image/jpeg"
        url.endsWith(".png", true) -> "IMAGE/PNG"
        url.endsWith(".webp", true) -> "image/webp"
        url.endsWith(".awebp", true) -> "image/awebp"
        url.endsWith(".ico", true) -> "image/x-icon"
        else -> "application/json"
    }

    fun init(application: Application) {
        OfflineResourceInterceptor.application = application
    }

    /**
     * The whole URL string is tested, so "app.js?v=2" returns false.
     */
    fun isOfflineResource(url: String): Boolean {
        return url.endsWith(".js", true)
                || url.endsWith(".css", true)
                || url.endsWith(".jpg", true)
                || url.endsWith(".png", true)
                || url.endsWith(".webp", true)
                || url.endsWith(".image", true)
                || url.endsWith(".awebp", true)
                || url.endsWith(".ico", true)
    }

    fun shouldInterceptRequest(webResourceRequest: WebResourceRequest): WebResourceResponse? {
        if (!shouldProxy(webResourceRequest)) return null
        val url = webResourceRequest.url.toString()
        val mimeType = getMimeType(url)

        val index = url.lastIndexOf("cjy_h5/")
        if (index > 0) {
            val path = url.substringAfter("cjy_h5/")
            WebViewHelper.consume("path: $path")
            try {
                // With no offline directory, true is posted to the status LiveData and the request
                // goes to the network.
                if (!ZipUtils.isOfflineDirExists()) {
                    OfflineWebManager.statusLiveData.postValue(true)
                    return null
                }
                val offlineWebPath =
                    OfflineManager.getOfflineDir() + File.separator + path
                WebViewHelper.consume("offlineWebPath: $offlineWebPath")
                val file = File(offlineWebPath)
                // A missing file falls through to null, so that one resource loads from the
                // network.
                if (file.exists()) {
                    return WebResourceResponse(mimeType, "utf-8", FileInputStream(offlineWebPath))
                }
            } catch (throwable: Throwable) {
                WebViewHelper.consume("Throwable: $throwable")
            }
        }
        return null
    }

    /**
     * Main-frame documents and null URLs are never proxied, so only sub-resources go through the
     * offline lookup.
     */
    fun shouldProxy(request: WebResourceRequest): Boolean {
        WebViewHelper.consume("toProxy-isForMainFrame: ${request.isForMainFrame}")
        WebViewHelper.consume("toProxy-url: ${request.url}")
        return when {
            request.isForMainFrame -> false 
            request.url == null -> false 
            else -> request.method.equals("GET", true) && OfflineManager.isOfflineUrl(request.url.toString()) && isOfflineResource(request.url.toString())
        }
    }
}
