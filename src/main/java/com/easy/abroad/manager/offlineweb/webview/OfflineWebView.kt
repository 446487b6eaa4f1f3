package com.easy.abroad.manager.offlineweb.webview

import android.content.Context
import android.graphics.Bitmap
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * A WebView whose resources under the offline package path are served from the unzipped package
 * (OfflineResourceInterceptor); page events go to the WebViewEventListener set on it.
 */
class OfflineWebView(context: Context) : WebView(context) {

    private var listener: WebViewEventListener? = null

    init {
        webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                OfflineResourceInterceptor.shouldInterceptRequest(request)
                    ?: super.shouldInterceptRequest(view, request)

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                listener?.shouldOverrideUrlLoading(this@OfflineWebView, url) ?: false

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                listener?.onPageStarted(this@OfflineWebView, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                listener?.onPageFinished(this@OfflineWebView, url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                listener?.onReceivedError(this@OfflineWebView, request, error)
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                listener?.onReceivedLegacyError(this@OfflineWebView, errorCode, description, failingUrl)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
                listener?.onReceivedSslError(this@OfflineWebView, handler, error)
                    ?: super.onReceivedSslError(view, handler, error)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                listener?.onReceivedTitle(this@OfflineWebView, title ?: "")
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                listener?.onProgressChanged(this@OfflineWebView, newProgress)
            }
        }
    }

    fun setWebViewListener(listener: WebViewEventListener?) {
        this.listener = listener
    }

    /** Goes back one page in the history, if there is one. */
    fun goBackPage() {
        if (canGoBack()) goBack()
    }
}
