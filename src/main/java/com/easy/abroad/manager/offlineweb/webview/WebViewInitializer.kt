/*
 * Starts the web stack from one Application. It configures the X5 engine through QbSdk and starts
 * its initialization, then hands the same Application to WebViewPool and
 * OfflineResourceInterceptor.
 */
package com.easy.abroad.manager.offlineweb.webview

import android.app.Application
import android.content.Context
import com.tencent.smtt.sdk.QbSdk

object WebViewInitializer {
    lateinit var application: Application

    fun init(application: Application) {
        WebViewInitializer.application = application

        initX5(application)

        // Pool init schedules idle-time prefill, which builds views over this Application.
        WebViewPool.init(application)
        OfflineResourceInterceptor.init(application)
    }

    fun initX5(context: Context) {
        // Lets the X5 core be downloaded over non-Wi-Fi connections.
        QbSdk.setDownloadWithoutWifi(true)

        val map: MutableMap<String, Any> = mutableMapOf()
        map["use_private_classloader"] = true 
        map["use_speedy_classloader"] = true 
        map["use_dexloader_service"] = true 
        QbSdk.initTbsSettings(map)

        QbSdk.initX5Environment(context, X5InitCallback())
    }

    /**
     * Both callbacks only log; nothing waits on them.
     */
    class X5InitCallback: QbSdk.PreInitCallback {
        override fun onCoreInitFinished() {
            WebViewHelper.consume("onCoreInitFinished")
        }

        override fun onViewInitFinished(success: Boolean) {
            WebViewHelper.consume("onViewInitFinished: $success")
        }
    }
}
