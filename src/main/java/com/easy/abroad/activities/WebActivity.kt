/*
 * Shows a web page inside the app and turns messages sent from that page into native actions. The
 * companion openUrl decides where a URL goes. Two keywords lead to a native screen or a stored FAQ
 * link, hosts on the allowed list open here, and other hosts go to
 * ActivityUrlHelper.openUrlInBrowser. Once this screen starts, preCreate records the start time
 * and initViews configures the view and subscribes to JSLiveData. After that, the two client
 * objects hide the loading animation, show the error panel and report a single finish or failure
 * event. Messages from JsBridge are acted on only when they carry this view's hashCode and the
 * current page is on the allowed host list.
 */
package com.easy.abroad.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.databinding.ActivityWebBinding
import com.easy.abroad.dialog.KeyboardLayoutHelper
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.helper.JsBridge
import com.easy.abroad.ktx.ActivityUrlHelper
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.isValidPackageName
import com.easy.abroad.ktx.openClickAction
import com.easy.abroad.conf.AppRestoreConfig
import com.easy.abroad.livedata.JSLiveData
import com.easy.abroad.model.FaqConfigCard
import com.easy.abroad.model.JsDta
import com.easy.abroad.popup.MyImageViewerPopupView
import com.easy.abroad.popup.WebPicSavePopup
import com.easy.abroad.popup.tools.showAppLeavePrompt
import com.easy.abroad.utils.CustomerServiceUtils
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.isDarkMode
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.tencent.mmkv.MMKV
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import me.jessyan.autosize.AutoSize

/**
 * h5 加载标准类
 */
class WebActivity : BaseCompatActivity<ActivityWebBinding>() {
    /**
     * Read once from the launching intent; a missing extra becomes an empty string, so the keyword
     * checks and loadUrl never receive null.
     */
    private val mWebUrl by lazy { intent.getStringExtra(EXTRA_URL) ?: "" }
    private val mWebTitle by lazy { intent.getStringExtra(EXTRA_TITLE) ?: "" }
    /**
     * Zero, which is also the value when the extra is missing, is turned into 1 in initViews; any
     * other value goes to the settings unchanged.
     */
    private val cacheMode by lazy { intent.getIntExtra(EXTRA_CACHE_MODE, 0) }
    /**
     * Set in preCreate and subtracted in the finish and failure reports to give loadTime in
     * milliseconds.
     */
    private var startTime: Long = 0
    /**
     * Shared by both clients: whichever of the finish or failure handlers runs first sets it, so
     * at most one of A60002 or A60003 is sent per screen.
     */
    private var pageLoaded = false
    override fun createBinding(layoutInflater: LayoutInflater): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)

    override fun preCreate() {
        // finish does not end this method, so the A60001 event below is still recorded for this
        // keyword.
        if (TextUtils.equals(mWebUrl, "custom_coin_exchange")) {
            startActivity(Intent(this, ExchangeRateActivity::class.java))
            finish()
        }
        startTime = System.currentTimeMillis()
        // A60001 marks the start of a load; like every event here, it is sent only after the user
        // has agreed to the start protocol.
        trackWebEventMap(this, "A60001") { put("url", mWebUrl) }
        super.preCreate()
    }

    override fun initViews() {
        val layout = window.decorView
        KeyboardLayoutHelper(layout)
        showLoading()
        binding.webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            databaseEnabled = true
            setGeolocationEnabled(true)
            setGeolocationDatabasePath(applicationContext.getDir("database", MODE_PRIVATE).path)
            domStorageEnabled = true
            // Inside apply, a bare cacheMode refers to the settings property, so the activity's
            // value needs the qualified this; for example 0 becomes 1, while 2 stays 2.
            if (this@WebActivity.cacheMode == 0) {
                cacheMode = 1
            } else {
                cacheMode = this@WebActivity.cacheMode
            }
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }
        // handleJsFun compares each JsDta.hashCode with this same view hashCode, so this value is
        // what ties bridge messages to this screen. Pages reach the bridge as the JavaScript
        // object easyAbroad.
        binding.webView.addJavascriptInterface(JsBridge(binding.webView.hashCode()), "easyAbroad")
        binding.webView.webViewClient = viewClient
        binding.webView.webChromeClient = chromeClient
        // JSLiveData is one shared instance, observed here with this activity as lifecycle owner.
        JSLiveData.INSTANCE.observe(this, ::handleJsFun)
        binding.tvTitle.text = mWebTitle
        // The load starts only after the bridge and both clients are attached, so the first
        // callbacks and bridge calls are handled.
        binding.webView.loadUrl(mWebUrl)
    }

    override fun observeData() {
        super.observeData()
        binding.tvTitle.setOnClickListener {
            finish()
        }
        // Hides both the error panel and the view and shows the animation; onProgressChanged shows
        // the view again at 100 unless the error panel has come back. Debouncing stops rapid taps
        // from starting several reloads.
        ClickUtils.applySingleDebouncing(binding.includeNetError.root) {
            binding.includeNetError.root.visibility = View.GONE
            binding.webView.visibility = View.GONE
            showLoading()
            binding.webView.reload()
        }
    }

    private fun showImagePopup(url: String) {
        createImageViewer(null, url, SmartGlideImageLoader())?.show()
    }

    private fun createImageViewer(
        imageView: ImageView?,
        url: Any?,
        imageLoader: XPopupImageLoader?
    ): ImageViewerPopupView? {
        val popupView = MyImageViewerPopupView(this)
            .setSingleSrcView(imageView, url)
            .setXPopupImageLoader(imageLoader)
        popupView.popupInfo = PopupInfo()
        return popupView
    }

    private fun savePicture(dta: JsDta?) {
        dta?.let { WebPicSavePopup(this, it).showPopup() }
    }

    /**
     * Acts only when four conditions hold: the message is non-null, its hashCode matches this
     * view, the view has a URL, and that URL passes isWebWhiteHost.
     */
    private fun handleJsFun(dta: JsDta?) {
        dta ?: return
        val hashCode = binding.webView.hashCode()
        if (dta.hashCode != hashCode) return
        val currentUrl = binding.webView.url ?: return
        if (!AppRestoreConfig.isWebWhiteHost(currentUrl)) return
        // Code 9 shows iconUrl in the image viewer, 10 opens intentUri with pkgName, 11 offers to
        // save the picture, 12 runs a click action, and 14 opens customer service; any other code
        // does nothing.
        when (dta.code) {
            9 -> {
                showImagePopup(dta.iconUrl)
            }
            10 -> {
                if (!TextUtils.isEmpty(dta.intentUri)) {
                    ActivityUrlHelper.openUrlInApp(this, dta.intentUri, dta.pkgName)
                }
            }
            11 -> {
                savePicture(dta)
            }
            12 -> {
                // The action is changed in place before dispatch, so openClickAction sees this
                // screen's source fields.
                dta.clickAction?.let {
                    it.fromPage = EventSource.UNKOWN.value
                    it.pageSource = PageSource._22200
                    openClickAction(it, this)
                }
            }
            14 -> {
                showWeChatService(dta)
            }
        }
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Runs for each view this activity inflates, so the global density is converted before
        // that view is built.
        AutoSize.autoConvertDensityOfGlobal(this)
        return super.onCreateView(parent, name, context, attrs)
    }

    private fun showLoading() {
        binding.webLoading.visibility = View.VISIBLE
        // Picks the animation asset that matches dark mode and starts it; chromeClient or
        // onReceivedError stops it.
        if (isDarkMode()) {
            binding.webLoading.setAnimation("loding/loadingdark.json")
        } else {
            binding.webLoading.setAnimation("loding/loding.json")
        }
        binding.webLoading.playAnimation()
    }

    override fun onBackPressed() {
        // Back walks through page history before leaving the screen, then refreshes the title from
        // the history entry.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            updateTitleFromHistory()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        (binding.webView.parent as ViewGroup).removeView(binding.webView)
        binding.webView.destroy()
        super.onDestroy()
    }

    private fun showWeChatService(dta: JsDta) {
        // The block is handed to showAppLeavePrompt with the label 微信. Inside it, the page's
        // intentUri is used first and the URL stored under wechat_customer_service_url second; if
        // neither exists, nothing opens.
        showAppLeavePrompt("微信") {
            if (!TextUtils.isEmpty(dta.intentUri)) {
                CustomerServiceUtils.openCustomerService(this, dta.intentUri)
            } else {
                MMKV.defaultMMKV().decodeString("wechat_customer_service_url")?.run {
                    CustomerServiceUtils.openCustomerService(this@WebActivity, this)
                }
            }
        }
    }

    /**
     * Reads the title from the current history entry, not from a callback argument. A title passed
     * in the intent always takes priority, so this only fills a blank header.
     */
    private fun updateTitleFromHistory() {
        binding.webView.copyBackForwardList().currentItem?.run {
            LogUtils.d("标题为------${title}")
            if (mWebTitle.isEmpty()) {
                binding.tvTitle.text = title
            }
        }
    }

    companion object {
        const val EXTRA_URL = "WEB_URL"
        const val EXTRA_TITLE = "WEB_TITLE"
        const val EXTRA_CACHE_MODE = "CACHE_MODE"

        /**
         * custom_faq_url reads FAQ_CONFIG and reopens with its forwardUrl, using the default
         * internal and cache arguments; FAQ_CONFIG must parse to a FaqConfigCard or the !! throws.
         * An empty or missing config, or an empty forwardUrl, opens nothing.
         */
        fun openUrl(context: Context, url: String, title: String = "", internal: Boolean = true, cacheMode: Int = 0) {
            if (TextUtils.equals(url, "custom_faq_url")) {
                MMKV.defaultMMKV().decodeString("FAQ_CONFIG")?.takeIf { it.isNotEmpty() }?.run {
                    JsonUtils.fromJson(this, FaqConfigCard::class.java)!!.run {
                        if (forwardUrl.isNotEmpty()) {
                            openUrl(context, forwardUrl, title)
                        }
                    }
                }
                return
            } else if (TextUtils.equals(url, "custom_coin_exchange")) {
                context.startActivity(Intent(context, ExchangeRateActivity::class.java))
                return
            }
            if (url.isEmpty() || !url.startsWith("http")) return
            // Allowed hosts open in this activity with title and cache mode as extras. Other hosts
            // go to openUrlInBrowser, but only when context is an Activity; otherwise nothing
            // opens.
            if (internal) {
                //app内部的webview
                if (!AppRestoreConfig.isWebWhiteHost(url)) {
                    (context as? Activity)?.run {
                        ActivityUrlHelper.openUrlInBrowser(this, url)
                    }
                    return
                }
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra(EXTRA_URL, url)
                intent.putExtra(EXTRA_TITLE, title)
                intent.putExtra(EXTRA_CACHE_MODE, cacheMode)
                context.startActivity(intent)
            } else {
                //系统浏览器
                try {
                    // A Custom Tab is tried first; if launching throws, the same host check and
                    // routing as the internal path are used.
                    CustomTabsIntent.Builder()
                        .build().launchUrl(context, Uri.parse(url))
                } catch (e: Exception) {
                    if (!AppRestoreConfig.isWebWhiteHost(url)) {
                        (context as? Activity)?.run {
                            ActivityUrlHelper.openUrlInBrowser(this, url)
                        }
                        return
                    }
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra(EXTRA_URL, url)
                    intent.putExtra(EXTRA_TITLE, title)
                    intent.putExtra(EXTRA_CACHE_MODE, cacheMode)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Created as a property initializer during construction, so it exists before initViews
     * attaches it.
     */
    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // At 100 the animation stops, and the view is shown unless onReceivedError already
            // shows the error panel. This can fire again on later loads, but pageLoaded lets only
            // the first send A60002.
            if (newProgress == 100) {
                binding.webLoading.cancelAnimation()
                binding.webLoading.visibility = View.GONE
                if (binding.includeNetError.root.visibility != View.VISIBLE) {
                    binding.webView.visibility = View.VISIBLE
                }
                //页面加载完成，上报完成事件及加载时长
                if (!pageLoaded) {
                    pageLoaded = true
                    trackWebEventMap(this, "A60002") {
                        put("url", mWebUrl)
                        // Measured from preCreate, so activity setup is included: a start at 1000
                        // and completion at 3500 gives "2500".
                        put("loadTime", (System.currentTimeMillis() - startTime).toString())
                    }
                }
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            updateTitleFromHistory()
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback?) {
            // Grants geolocation to every origin with retain set to false, so the permission is
            // not remembered.
            callback?.invoke(origin, true, false)
        }
    }

    private val viewClient = object : WebViewClient() {
        override fun onPageFinished(webView: WebView?, s: String?) {
            super.onPageFinished(webView, s)
        }

        override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError)
            // After the default handling, the handler is cancelled, so a page with a certificate
            // error does not continue loading.
            sslErrorHandler?.cancel()
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            // The null is cast to String so the String overload is chosen.
            url ?: return super.shouldOverrideUrlLoading(webView, null as String?)
            LogUtils.d("deeplink url= $url")
            // URLs that pass isValidPackageName load in the view; every other URL goes to
            // openUrlInApp, and returning true stops the view from loading it.
            return if (url.isValidPackageName()) {
                super.shouldOverrideUrlLoading(webView, url)
            } else {
                ActivityUrlHelper.openUrlInApp(this@WebActivity, url)
                true
            }
        }

        // Shows the error panel in place of the view so the retry tap can reload. errorMessage is
        // empty when no description is given.
        override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            binding.webLoading.cancelAnimation()
            binding.webLoading.visibility = View.GONE
            binding.webView.visibility = View.GONE
            binding.includeNetError.root.visibility = View.VISIBLE
            //页面加载失败，上报失败事件及加载时长及失败原因
            if (!pageLoaded) {
                pageLoaded = true
                trackWebEventMap(this, "A60003") {
                    put("url", mWebUrl)
                    put("loadTime", (System.currentTimeMillis() - startTime).toString())
                    put("errorMessage", description ?: "")
                }
            }
            super.onReceivedError(webView, errorCode, description, failingUrl)
        }
    }

    //Event上报
    private fun <T> trackWebEventMap(
        owner: T,
        eventCode: String,
        block: MutableMap<String, String>.(T) -> Unit
    ) {
        // Events are sent only when agree_start_protocol in the mark store is true; before that,
        // each call does nothing and the block is never passed on.
        val mmkv = MMKV.mmkvWithID("mark")
        if (mmkv.decodeBool("agree_start_protocol", false)){
            Analytics.trackEventMap(owner, eventCode, block)
        }
    }
}
