/*
 * Holds a process-wide map from string key to WebView that works as a handoff. putWebView stores
 * an entry, or removes it when given null, and removeWebView takes the entry out so only one
 * caller claims it. Putting twice under one key replaces the earlier view.
 */
package com.easy.abroad.whatsapp

import com.tencent.smtt.sdk.WebView

object WebViewCache {

    private val webViewMap by lazy { mutableMapOf<String, WebView>() }

    private fun getWebViews(): MutableMap<String, WebView> {
        return webViewMap
    }

    fun removeWebView(webViewKey: String): WebView? {
        return WebViewCache.getWebViews().remove(webViewKey)
    }

    fun putWebView(webViewKey: String, webView: WebView?) {
        if (webView == null) {
            WebViewCache.getWebViews().remove(webViewKey)
        } else {
            WebViewCache.getWebViews().put(webViewKey, webView)
        }
    }

}
