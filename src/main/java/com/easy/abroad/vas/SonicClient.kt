package com.easy.abroad.vas

import android.os.Bundle
import com.tencent.sonic.sdk.SonicSessionClient
import com.tencent.smtt.sdk.WebView

/**
 * The web view side of a Sonic session: a(webView) binds the view, and the session has it load the
 * page once clientReady() is called.
 */
class SonicClient : SonicSessionClient() {

    private var webView: WebView? = null

    fun a(webView: WebView) {
        this.webView = webView
    }

    override fun loadUrl(url: String, extraData: Bundle?) {
        webView?.loadUrl(url)
    }

    /** Hands the result to the page's JavaScript callback function, on the view's thread. */
    fun evaluate(jsCallback: String, json: String) {
        val view = webView ?: return
        view.post { view.loadUrl("javascript:$jsCallback('${json.replace("'", "\\'")}')") }
    }
}
