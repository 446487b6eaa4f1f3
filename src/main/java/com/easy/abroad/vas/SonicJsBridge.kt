package com.easy.abroad.vas

import android.content.Intent
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * The "sonic" object a news page's script sees: the page's timing and the session's diff data.
 */
class SonicJsBridge(
    private val client: SonicClient,
    private val intent: Intent
) {

    /** The page's diff against a stored copy; there is no stored copy, so it is always empty. */
    @JavascriptInterface
    fun getDiffData(jsCallback: String) {
        client.evaluate(jsCallback, "")
    }

    /** When the page was tapped and when loading started (ms), as the activity put them in its intent. */
    @JavascriptInterface
    fun getPerformance(): String = JSONObject()
        .put("clickTime", intent.getLongExtra("clickTime", -1))
        .put("loadUrlTime", intent.getLongExtra("loadUrlTime", -1))
        .toString()
}
