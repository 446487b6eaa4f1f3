/*
 * Shows an article page inside an X5 WebView (com.tencent.smtt) fed through a VasSonic session,
 * and lets the page drive native actions. start sends two open events, then either hands
 * non-whitelisted URLs to the browser or launches this activity with the URL, cache mode, source
 * and article id as extras. setupWebView wires up Sonic, the JavaScript bridges and the
 * WebViewClient, then loads the page. Actions posted by the page arrive through JSLiveData in
 * handleJsFun. The errorReported flag is shared by the success report and both error paths and is
 * never reset, so only the first load outcome is reported. Download callbacks answer the page by
 * running JavaScript, but only for the package last passed to openApp.
 */
package com.easy.abroad.activities

import com.easy.abroad.ktx.openClickAction
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.conf.AppRestoreConfig
import com.easy.abroad.databinding.ActivityNewdetailsBinding
import com.easy.abroad.dialog.KeyboardLayoutHelper
import com.easy.abroad.event.EntranceCodeMapper
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.isValidPackageName
import com.easy.abroad.ktx.openUrlInApp
import com.easy.abroad.ktx.openUrlInBrowser
import com.easy.abroad.ktx.share
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.livedata.JSLiveData
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.ClickAction
import com.easy.abroad.model.JsDta
import com.easy.abroad.popup.MyImageViewerPopupView
import com.easy.abroad.popup.WebPicSavePopup
import com.easy.abroad.popup.tools.showAppLeavePrompt
import com.easy.abroad.utils.CustomerServiceUtils
import com.easy.abroad.utils.isDarkMode
import com.easy.abroad.vas.SonicClient
import com.easy.abroad.vas.SonicConnection
import com.easy.abroad.vas.SonicJsBridge
import com.easy.abroad.vas.SonicRuntime
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.tencent.mmkv.MMKV
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.sonic.sdk.SonicCacheInterceptor
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig
import com.tencent.sonic.sdk.SonicSessionConnection
import com.tencent.sonic.sdk.SonicSessionConnectionInterceptor
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSize

/**
 * 新版详情页
 */
class NewDetailsActivity : BaseCompatActivity<ActivityNewdetailsBinding>(),
    DownloadQueueManager.DownloadCallback {

    /**
     * Holds the extra keys and the action codes. The ACTION_ values are matched against JsDta.code
     * in handleJsFun, and codes 10 to 14 are handled there as bare literals.
     */
    companion object LAUNCHER {


        const val EXTRA_WEB_URL = "WEB_URL"

        const val EXTRA_FROM_PAGE = "FROM_PAGE"

        const val EXTRA_ARTICLE_ID = "ARTICLE_ID"

        /**
         * Default source when the caller gives none; start sends it as the string "-1" in both
         * events.
         */
        const val NO_FROM_PAGE = -1
        const val ACTION_DEFAULT = 1
        const val ACTION_OPEN_APP = 2
        const val ACTION_CLOSE = 3
        const val ACTION_LOGIN = 4
        const val ACTION_AUTHORIZED = 5
        const val ACTION_SHOW_WEB: Int = 6
        const val ACTION_SHARE: Int = 7
        const val ACTION_CACHE_URL: Int = 8
        const val ACTION_SHOW_IMAGE: Int = 9


        /**
         * 启动 NewDetailsActivity
         * @param context 上下文
         * @param url 网址
         * @param cacheMode 缓存模式 (0 表示默认模式)
         */
        fun start(
            context: Context,
            url: String,
            cacheMode: Int = 0, // 默认缓存模式
            fromPage: Int = NO_FROM_PAGE, // 默认来源未知
            articleId: String
        ) {
            LogUtils.d(url, cacheMode, fromPage)

            // 上报文章事件
            this.trackEventMap("A13020") {
                // Both events are sent before the whitelist check, so they are reported even when
                // the URL ends up in the browser instead of this activity.
                put("articleId", articleId)
                put("articleEntrance", fromPage.toString())                 // 转字符串传输
                put("url", url)
            }

            // 上报页面事件
            this.trackEventMap("A60001") {
                put("articleId", articleId)
                put("articleEntrance", fromPage.toString())
                put("url", url)
                put("pageSource", EntranceCodeMapper.mapArticleEntrance(fromPage.toString()))
            }

            // Step1: 判断是否是白名单地址
            if (!AppRestoreConfig.isNewsWhiteHost(url)) {
                // 不在白名单：按普通链接打开
                if (context is Activity) {
                    // Only an Activity context can open the browser here. With any other context a
                    // non-whitelisted URL opens nowhere, after the events above are already sent.
                    context.openUrlInBrowser(url)
                }
                return
            }

            // Step2: 跳转 NewDetailsActivity
            val intent = Intent(context, NewDetailsActivity::class.java).apply {
                putExtra(EXTRA_WEB_URL, url)
                // The key is written as a literal, and the cacheMode field reads the same literal,
                // so the two must change together.
                putExtra("CACHE_MODE", cacheMode) // 传递缓存模式
                putExtra(EXTRA_FROM_PAGE, fromPage) // 传入来源
                putExtra(EXTRA_ARTICLE_ID, articleId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Read lazily from the launching intent; "WEB_URL" matches EXTRA_WEB_URL. A missing extra
     * gives an empty string, which is then what Sonic and loadUrl receive.
     */
    private val webUrl: String by lazy { intent.getStringExtra("WEB_URL") ?: "" }
    /**
     * 0 means default and becomes LOAD_NO_CACHE in setupWebView; any other value is passed
     * straight to settings.cacheMode, so it must be one of the WebSettings cache constants.
     */
    private val cacheMode: Int by lazy { intent.getIntExtra("CACHE_MODE", 0) }
    private val fromPage: Int by lazy {
        intent.getIntExtra(EXTRA_FROM_PAGE, NO_FROM_PAGE)
    }
    private val articleId: String by lazy {
        intent.getStringExtra(EXTRA_ARTICLE_ID) ?: ""
    }


    /**
     * Created in setupWebView, then destroyed and cleared in onDestroy. It stays null if
     * createSession returns null, and the page then loads without Sonic.
     */
    private var sonicSession: SonicSession? = null

    /**
     * The last action given to openApp. Download callbacks compare their package name with it and
     * ignore every other package.
     */
    private var jsDta: JsDta? = null

    // 记录加载开始时间
    private var loadStartTime = 0L

    // 防止重复上报
    private var errorReported = false

    override fun createBinding(inflater: LayoutInflater): ActivityNewdetailsBinding {
        return ActivityNewdetailsBinding.inflate(inflater)
    }

    override fun initViews() {
        KeyboardLayoutHelper(window.decorView)
        // 初始化 WebView
        setupWebView()
        showLoading()
        // Pads the root by the bottom system-bar inset and consumes the insets, so child views
        // don't apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 将底部安全区域的 padding 应用到根布局上
            binding.root.setPadding(0, 0, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Marks the start of the load-time window; every loadTime value sent later is the current time
     * minus this one.
     */
    override fun postCreate() {
        // 记录页面开始加载时间
        loadStartTime = System.currentTimeMillis()
    }


    override fun observeData() {
        // 网络错误布局重试
        ClickUtils.applySingleDebouncing(binding.netErrorBinding.root) {
            // Retry hides the error layout and restarts the spinner before reloading.
            // errorReported is not reset, so the outcome of a retried load is never reported.
            binding.netErrorBinding.root.visibility = View.GONE
            showLoading()
            binding.webView.reload()
        }
    }

    /**
     * Fires for any package but acts only when it matches the app last passed to openApp. It
     * launches that app again, then tells the page the install finished.
     */
    override fun onReset(pkgName: String) {
        LogUtils.file("onComplete pkgName= " + pkgName)
        if (jsDta != null) {
            if (jsDta?.pkgName == pkgName) {
                openApp(jsDta!!)
                binding.webView.loadUrl("javascript:window.notifyInstallFinish()")
            }
        }
    }

    /**
     * Both a download failure and an install failure (onError) send notifyInstallFailure, so the
     * page can't tell them apart.
     */
    override fun onDownloadFailed(pkgName: String, errorMessage: String) {
        LogUtils.file("onDownloadError pkgName= $pkgName  errorMessage= $errorMessage")
        if (jsDta != null) {
            if (jsDta?.pkgName == pkgName) {
                binding.webView.loadUrl("javascript:window.notifyInstallFailure()")
            }
        }
    }

    override fun onError(pkgName: String, errorMessage: String) {
        LogUtils.file("onInstallError pkgName= $pkgName  errorMessage= $errorMessage")
        if (jsDta != null) {
            if (jsDta?.pkgName == pkgName) {
                binding.webView.loadUrl("javascript:window.notifyInstallFailure()")
            }
        }
    }

    override fun onStatusUpdated(pkgName: String, progress: Int) {
        LogUtils.d("pkgName" + pkgName + "+progress" + progress)
        if (jsDta?.pkgName == pkgName) {
            // Progress goes in as a quoted string, so a progress of 42 becomes
            // javascript:window.newDownloadMapLoad('42').
            binding.webView.loadUrl("javascript:window.newDownloadMapLoad('" + progress + "')")
        }
        // Also runs the interface's default implementation, which needs the explicit super type.
        super<DownloadQueueManager.DownloadCallback>.onStatusUpdated(pkgName, progress)
    }

    private fun handleJsFun(action: JsDta?) {
        action?.let {
            // The bridge registered as easyAbroad is built with this WebView's hashCode. Actions
            // carrying any other value are dropped, and -1 is accepted whatever its source.
            if (it.hashCode == -1 || it.hashCode == binding.webView.hashCode()) {
                // 处理方式一：通过 hash 值判断
                it.code.let { actionType ->
                    when (actionType) {
                        ACTION_OPEN_APP -> openApp(it)
                        ACTION_CLOSE -> finish()
                        ACTION_LOGIN -> {
                            // The page's source goes as a string extra; isBackRight is always true
                            // from here.
                            val intent = Intent(this@NewDetailsActivity, LoginActivity::class.java)
                                .putExtra("sourcePage", it.source.toString())
                                .putExtra("isBackRight", true)
                            startActivity(intent)
                        }

                        ACTION_AUTHORIZED -> binding.webView.loadUrl("javascript:window.notifyAuthorized()")
                        ACTION_SHOW_WEB -> {
                            // The page signals it has rendered: the spinner is stopped and hidden
                            // and the WebView is shown. The success event goes out only if no
                            // outcome has been reported yet, with loadTime in milliseconds since
                            // postCreate.
                            binding.webLoading.cancelAnimation()

                            if (!errorReported) {
                                errorReported = true
                                it.trackEventMap("A60002") {
                                    put("articleId", articleId)
                                    put("articleEntrance", fromPage.toString())
                                    put("url", webUrl)
                                    put("pageSource", EntranceCodeMapper.mapArticleEntrance(fromPage.toString()))
                                    put("loadTime", (System.currentTimeMillis() - loadStartTime).toString())
                                }
                            }

                            binding.webLoading.visibility = View.GONE
                            binding.webView.visibility = View.VISIBLE
                            binding.netErrorBinding.root.visibility = View.GONE
                        }
                        /*事件上报*/
                        ACTION_SHARE -> {
                            // Two share events are sent before the share sheet opens with the
                            // page-supplied URL, title, thumbnail and description.
                            com.easy.abroad.helper.EventTracker.trackEvent("A1401")

                            it.trackEvent("A13040")

                            share(
                                this@NewDetailsActivity,
                                it.shareUrl,
                                it.shareTitle,
                                it.shareThumbUrl,
                                it.shareDescription,
                                null
                            )

                        }
                        /*记录缓存地址*/
                        ACTION_CACHE_URL -> MMKV.defaultMMKV()
                            .encode("newUrl" + it.cacheUrl, true)

                        // Shows the image named by iconUrl in a full-screen viewer;
                        // showImageViewer never returns null, so the popup is always shown.
                        ACTION_SHOW_IMAGE -> showImagePopup(it.iconUrl)

                        /*app内打开 deeplink 地址*/
                        10 -> {
                            // An empty or null intentUri does nothing; otherwise the deep link is
                            // opened in-app together with pkgName.
                            if (!TextUtils.isEmpty(it.intentUri)) {
                                this@NewDetailsActivity.openUrlInApp(it.intentUri, it.pkgName)
                            }
                        }
                        14 -> {
                            showCustomerService(it)
                        }

                        13 -> {
                            // A load error reported by the page. An empty or null message is
                            // ignored, so only a reason with text reaches reportLoadError.
                            val reason = it.errorMessage
                            if (!reason.isNullOrEmpty()) {
                                reportLoadError(reason)
                            }
                        }

                        /*下载保存图片*/
                        11 -> showSavePicPopup(it)

                        12 -> {
                            // Before it is opened, the click action's fromPage and pageSource are
                            // replaced with fixed values, whatever the page sent.
                            val pageSource: ClickAction? = it.clickAction

                            pageSource?.let {

                                pageSource.fromPage = EventSource.UNKOWN.type

                                pageSource.pageSource = PageSource._22100

                                it.openClickAction(this@NewDetailsActivity)

                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Used for errors the page reports, and does nothing once any outcome has been reported.
     * Unlike onReceivedError, it calls pageFail and leaves the layout visibility as it is.
     */
    private fun reportLoadError(reason: String) {
        if (!errorReported) {
            errorReported = true
            pageFail(reason)

            this.trackEventMap("A60003") {
                put("articleId", articleId)
                put("articleEntrance", fromPage.toString())
                put("url", webUrl)
                put("pageSource", EntranceCodeMapper.mapArticleEntrance(fromPage.toString()))
                put(
                    "loadTime",
                    (System.currentTimeMillis() - loadStartTime).toString()
                )
                put("errorMessage", reason)
            }
        }
    }


    fun showImageViewer(
        imageView: ImageView?,
        url: Any?,
        loader: XPopupImageLoader?
    ): ImageViewerPopupView? {
        // Built directly with a fresh PopupInfo, and the result is never null despite the nullable
        // return type.
        val popupView = MyImageViewerPopupView(this)
            .setSingleSrcView(imageView, url)
            .setXPopupImageLoader(loader)
        popupView.popupInfo = PopupInfo()

        return popupView
    }

    fun showImagePopup(url: String) {
        showImageViewer(null, url, SmartGlideImageLoader())?.show()
    }

    /*保存图片*/
    fun showSavePicPopup(action: JsDta?) {
        action?.let {
            WebPicSavePopup(this, action).showPopup()
        }
    }


    /**
     * Picks the dark or light animation asset from isDarkMode on every call, then plays it.
     * ACTION_SHOW_WEB and onReceivedError are what stop and hide it.
     */
    fun showLoading() {
        binding.webLoading.visibility = View.VISIBLE
        if (isDarkMode()) {
            binding.webLoading.setAnimation("loding/loadingdark.json")
        } else {
            binding.webLoading.setAnimation("loding/loding.json")
        }
        binding.webLoading.playAnimation()
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack() // 后退
        } else {
            super.onBackPressed()// 默认行为：退出活动
        }
    }

    /**
     * 配置 WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The engine is a process-wide singleton, so it is created only when no instance exists
        // yet, and later activities reuse it.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(
                SonicRuntime(application),
                SonicConfig.Builder().build()
            )
        }
        // 2. 创建 Sonic 会话
        val sessionConfigBuilder = SonicSessionConfig.Builder().apply {
            setSupportLocalServer(true) // 开启本地缓存
            // NoCacheInterceptor returns null, so the session never starts from cached data even
            // though the local server is on.
            setCacheInterceptor(NoCacheInterceptor())
            // 设置自定义连接
            setConnectionInterceptor(object : SonicSessionConnectionInterceptor() {
                // Every connection the session opens is a SonicConnection built with this activity
                // and the session's intent.
                override fun getConnection(session: SonicSession, intent: Intent): SonicSessionConnection {
                    return SonicConnection(this@NewDetailsActivity, session, intent)
                }
            })
        }

        // 创建会话
        sonicSession = SonicEngine.getInstance().createSession(webUrl, sessionConfigBuilder.build())

        // 绑定 WebView
        val sonicClient = sonicSession?.let { session ->
            SonicClient().also {
                // bindClient ties the client to the session. If createSession returned null there
                // is no client and no sonic bridge, and the page is loaded directly below.
                session.bindClient(it)
            }
        }
        // 3. 绑定 WebViewClient
        binding.webView.webViewClient = webViewClient
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_")
        // The hashCode passed in here is the value handleJsFun compares against.
        binding.webView.addJavascriptInterface(
            com.easy.abroad.helper.JsBridge(binding.webView.hashCode()),
            "easyAbroad"
        )
        // Stamped on the activity's own intent just before that same intent is handed to
        // SonicJsBridge.
        intent.putExtra("loadUrlTime", System.currentTimeMillis())
        sonicClient?.let {
            binding.webView.addJavascriptInterface(
                SonicJsBridge(it, intent),
                "sonic"
            )
        }
        // 5. 配置 WebView
        binding.webView.scrollBarSize = 0
        // Uses the X5 extension when present; without it, the plain WebView scroll bar is turned
        // off instead.
        binding.webView.x5WebViewExtension?.setVerticalScrollBarEnabled(false)
            ?: run { binding.webView.setVerticalScrollBarEnabled(false) }

        val settings = binding.webView.settings.apply {
            javaScriptEnabled = true
            allowContentAccess = true
            databaseEnabled = true
            domStorageEnabled = true
            setAppCacheEnabled(true)

        }
        LogUtils.d("chromium  " + settings.userAgentString)
        // 根据传来的 cacheMode 设置缓存模式，0 表示默认模式
        if (cacheMode == 0) {
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
        } else {
            settings.cacheMode = cacheMode
        }
        settings.savePassword = false
        settings.saveFormData = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        // 6. 加载或同步 URL
        sonicClient?.let {
            // When a Sonic client exists, the WebView goes to its a method and then clientReady is
            // called; loadUrl runs only when there is no client.
            it.a(binding.webView)
            it.clientReady() // 通知 Sonic 客户端就绪，同步 URL
        } ?: binding.webView.loadUrl(webUrl) // 降级处理：直接加载

        // 7. 观察 JSLiveData
        JSLiveData.INSTANCE.observe(this, ::handleJsFun)
    }


    /**
     * Shares state with the activity: it reads sonicSession, switches the loading, WebView and
     * error layouts, and sets errorReported.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            // Tells the Sonic session client that the page finished, when a session exists.
            sonicSession?.let { it.sessionClient.pageFinish(url) }
        }

        @TargetApi(21)
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest
        ): WebResourceResponse? {
            // A null view returns null, so the WebView loads the request itself; otherwise the URL
            // string goes to the other overload.
            return view?.run { shouldInterceptRequest(this, request.url.toString()) }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                // URLs that fail isValidPackageName are handed to openUrlInApp and not loaded here;
                // the rest fall to the default handling.
                if (!url.isValidPackageName()) {
                    this@NewDetailsActivity.openUrlInApp(url)
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {

            // Hides the spinner and the page and shows the retry layout. The failure event is sent
            // only if no outcome was reported yet, with a null description sent as an empty
            // string.
            binding.webLoading.cancelAnimation()
            //隐藏loading
            binding.webLoading.visibility = View.GONE
            binding.webView.visibility = View.GONE
            binding.netErrorBinding.root.visibility = View.VISIBLE

            if (!errorReported) {
                errorReported = true

                // 上报页面加载错误事件
                this.trackEventMap("A60003") {
                    put("articleId", articleId)
                    put("articleEntrance", fromPage.toString())
                    put("url", webUrl)
                    put("pageSource", EntranceCodeMapper.mapArticleEntrance(fromPage.toString()))
                    put("loadTime", (System.currentTimeMillis() - loadStartTime).toString())
                    put("errorMessage", description ?: "")
                }
            }

            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            // 证书校验失败时停止加载
            handler?.cancel()
        }

        // Returns Sonic's response for the URL only when it is a WebResourceResponse. Anything
        // else, or a missing session or session client, gives null, and the WebView fetches the
        // resource normally.
        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            if (sonicSession != null && sonicSession!!.sessionClient != null) {
                val cachedResponse = sonicSession!!.sessionClient.requestResource(url)
                if (cachedResponse is WebResourceResponse) {
                    return sonicSession!!.sessionClient.requestResource(url) as WebResourceResponse
                }
            }
            return null
        }

    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Reapplies the global density adaptation on every view inflation, before the default view
        // creation runs.
        AutoSize.autoConvertDensityOfGlobal(this)
        return super.onCreateView(parent, name, context, attrs)
    }

    /**
     * 下载应用
     */
    fun downloadApp(dta: JsDta) {
        // Uses the page's app card when there is one; otherwise it builds a minimal card from the
        // download fields with appInfoId 1.
        val card = dta.appInfo ?: BasicAppInfoCard(
            downloadUrl = dta.downloadUrl,
            hwDownloadUrl = dta.hwDownloadUrl,
            packageName = dta.pkgName,
            appInfoId = 1
        )
        DownloadQueueManager.startDownload(card, this, "6")
        // The callback is added after the download starts, and onDestroy removes it.
        DownloadQueueManager.addCallback(this)
    }

    /**
     * 打开应用
     */
    private fun openApp(it: JsDta) {

        it.trackEventMap("A13050") {
            put("package", it.pkgName)
        }

        // Stored before the launch, so that later download callbacks for this package can be
        // matched to it.
        jsDta = it
        LogUtils.file("openApp pkgName= " + it.pkgName + "  ")
        com.easy.abroad.helper.EventTracker.trackEvent("A1402")
        // Runs in lifecycleScope, so the launch check is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {

            // Falls back to a card built from the action's own fields when appInfo is null.
            val card = it.appInfo ?: BasicAppInfoCard(
                downloadUrl = it.downloadUrl,
                iconUrl = it.iconUrl,
                name = it.appName,
                packageName = it.pkgName,
                isSocialApp = it.isSocialApp,
                isOnlyAbroad = it.isOnlyAbroad
            )
            VirtualAppManager.checkAndPrepareLaunch(
                this@NewDetailsActivity,
                card,
                it.intentUri,
                "6"
            )
        }
    }

    override fun onDestroy() {
        // The Sonic session is destroyed and cleared before the WebView is torn down.
        sonicSession?.let {
            it.destroy()
            sonicSession = null
        }

        (binding.webView.parent as ViewGroup).removeView(binding.webView)
        // The WebView is detached from its parent before destroy; the cast above expects it to
        // still have a parent.
        binding.webView.destroy()
        // Removing the callback stops the download queue from calling back into a destroyed
        // activity.
        DownloadQueueManager.removeCallback(this)
        super.onDestroy()
    }

    /*自定义无缓存实现*/
    private class NoCacheInterceptor : SonicCacheInterceptor(null) {
        override fun getCacheData(session: SonicSession): String? {
            return null  // 返回 null 表示不使用缓存
        }
    }

    /**
     * Customer service opens inside the showAppLeavePrompt callback. It uses intentUri when that
     * has text, and otherwise the URL stored in MMKV under wechat_customer_service_url; with
     * neither, nothing opens.
     */
    private fun showCustomerService(action: JsDta) {
        showAppLeavePrompt("微信") {
            if (!TextUtils.isEmpty(action.intentUri)) {
                CustomerServiceUtils.openCustomerService(this@NewDetailsActivity, action.intentUri)
            } else {

                MMKV.defaultMMKV().decodeString("wechat_customer_service_url")?.let {
                    CustomerServiceUtils.openCustomerService(this@NewDetailsActivity, it)
                }
            }
        }

    }
}
