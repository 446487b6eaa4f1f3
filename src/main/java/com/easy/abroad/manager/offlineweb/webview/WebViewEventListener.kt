/*
 * Declares the callback contract through which an OfflineWebView reports page start and finish,
 * titles, load progress, and request, SSL and legacy errors to its host.
 */
package com.easy.abroad.manager.offlineweb.webview

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest

interface WebViewEventListener {
    fun onPageStarted(webView: OfflineWebView, url: String)
    fun onPageFinished(webView: OfflineWebView, url: String)
    fun onReceivedTitle(webView: OfflineWebView, title: String)
    fun onReceivedError(webView: OfflineWebView, request: WebResourceRequest?, error: WebResourceError?)
    fun onReceivedSslError(webView: OfflineWebView, handler: SslErrorHandler?, error: SslError?)
    /**
     * The legacy form carries a raw code, description and failing URL, and any of them may be
     * null.
     */
    fun onReceivedLegacyError(webView: OfflineWebView, errorCode: Int?, description: String?, failingUrl: String?)
    fun onProgressChanged(webView: OfflineWebView, newProgress: Int)

    /**
     * Implementers may leave this out; the default returns false. The Boolean? return type also
     * allows null.
     */
    fun shouldOverrideUrlLoading(webView: OfflineWebView, url: String): Boolean? {
        return false
    }
}
