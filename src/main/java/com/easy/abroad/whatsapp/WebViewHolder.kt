/*
 * Obtains a pooled WebView on construction and passes it straight to loadWebUrl, so loading begins
 * before the holder is returned.
 */
package com.easy.abroad.whatsapp

import android.content.Context
import com.easy.abroad.manager.offlineweb.webview.WebViewPool
import com.tencent.smtt.sdk.WebView

class WebViewHolder(val context: Context, loadWebUrl: (WebView) -> Unit) {

    val webView = WebViewPool.obtain(context)

    init {
        loadWebUrl(webView)
    }

}
