/*
 * Shows a web page in a pooled OfflineWebView, and its companion decides which screen or browser a
 * ClickAction should open. openPage checks the offline white list, the system-browser flag and the
 * web white-host list before starting NewDetailsActivity or WebActivity. On screen setup,
 * initViews3 registers observers and the back callback, takes a web view from WebViewPool, shows a
 * loading animation and loads the URL from the intent. Page events reach the screen through
 * mWebViewEventListener. A progress of 100 swaps the animation for content, and a legacy error
 * shows a retry view. The flags mFirstLoad, hasLoadError and tracked make sure content is revealed
 * once per load, the retry listener is registered once, and only one load event is tracked.
 */
package com.easy.abroad.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.conf.AppRestoreConfig
import com.easy.abroad.core.ktx.data.bean.orDefault
import com.easy.abroad.databinding.ActivityWebviewOfflineBinding
import com.easy.abroad.databinding.LayoutAnimLoadingLottieBinding
import com.easy.abroad.databinding.LayoutAnimLoadingPagBinding
import com.easy.abroad.databinding.LayoutStatusTitleBarBinding
import com.easy.abroad.databinding.LayoutWebNetErrorBinding
import com.easy.abroad.databinding.LayoutWebvewOfflineBinding
import com.easy.abroad.dialog.KeyboardLayoutHelper
import com.easy.abroad.event.ActionEvent
import com.easy.abroad.event.ClickType
import com.easy.abroad.helper.JsBridge
import com.easy.abroad.ktx.isValidPackageName
import com.easy.abroad.ktx.openDeeplink
import com.easy.abroad.ktx.openUrlInApp
import com.easy.abroad.ktx.openUrlInBrowser
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.livedata.JSLiveData
import com.easy.abroad.manager.offlineweb.OfflineManager
import com.easy.abroad.manager.offlineweb.webview.OfflineWebView
import com.easy.abroad.manager.offlineweb.webview.WebViewPool
import com.easy.abroad.manager.offlineweb.webview.WebViewEventListener
import com.easy.abroad.model.ClickAction
import com.easy.abroad.model.JsDta
import com.easy.abroad.model.NewsInfoChange
import com.easy.abroad.popup.tools.showAppLeavePrompt
import com.easy.abroad.utils.CustomerServiceUtils
import com.easy.abroad.utils.isDarkMode
import com.easy.abroad.viewmodels.webview.WebViewViewModel
import com.tencent.mmkv.MMKV
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.umeng.socialize.UMShareAPI
import me.jessyan.autosize.AutoSize
import org.libpag.PAGImageView
import java.io.Serializable
import java.util.Date

/**
 * Screen parts live in view stubs of the binding; each stub is inflated the first time its lazy
 * binding property below is read, and later reads reuse that inflated view.
 */
class WebViewOnlineActivity : BaseCompatActivity<ActivityWebviewOfflineBinding>() {

    /** Opens a click action's page from outside the companion's scope. */
    object Launcher {
        /**
         * Delegates to the companion's open with no result launcher and an empty search key.
         */
        fun open(action: ClickAction, context: Context) = WebViewOnlineActivity.open(action, context)
    }

    companion object {
        /**
         * Shared by every instance. It is set when a page is opened and reset once views are
         * initialized. Log durations and the tracked loadTime count from it, so a new launch moves
         * the start point for any screen still open.
         */
        var startTime = 0L
        /**
         * Extra key under which the list of like changes is handed back to the caller as a
         * Serializable.
         */
        const val EXTRA_NEWS_CHANGE = "key.resp.data.news.change"

        /** Opens [action]'s page; the form callers outside this class use. */
        fun open(
            action: ClickAction,
            context: Context,
            activityResultLauncher: ActivityResultLauncher<Intent>? = null,
            searchKey: String = ""
        ) = action.openPage(context, activityResultLauncher, searchKey)

        /**
         * A URL not on the offline white list goes to ExchangeRateActivity if it equals the custom
         * exchange key, and is otherwise treated as a deeplink. White-listed URLs flagged for the
         * system browser, or whose host fails isWebWhiteHost, open externally. Every other URL
         * opens NewDetailsActivity for the "news" type, or WebActivity.
         */
        fun ClickAction.openPage(
            context: Context,
            activityResultLauncher: ActivityResultLauncher<Intent>? = null,
            searchKey: String = ""
        ) {
            startTime = System.currentTimeMillis()
            LogUtils.d("WebView", "创建界面", "url: $url")

            val isWhiteUrl = OfflineManager.isWhiteUrl(url)
            if (!isWhiteUrl) {
                if ("custom_coin_exchange" == url) {
                    val intent = Intent(context, ExchangeRateActivity::class.java)
                    context.startActivity(intent)
                    return
                }
                // This mutates the receiver action itself, so openDeeplink and the caller both see
                // the deeplink type afterwards.
                type = ClickType.deeplink.value
                openDeeplink(context)
                return
            }

            if (isSystemBrowser) {
                // The browser is opened only when context is an Activity; with any other context
                // the call just returns and nothing opens.
                if (context is Activity) {
                    context.openUrlInBrowser(url)
                }
                return
            }

            // A white-listed URL whose host is not a web white host also goes to the external
            // browser, with the same Activity-only condition as above.
            if (!AppRestoreConfig.isWebWhiteHost(url)) {
                if (context is Activity) context.openUrlInBrowser(url)
                return
            }

            // For offline URLs the article id is taken from the URL's "id" query parameter instead
            // of the action's id. It is passed on only to NewDetailsActivity.
            val isOffline = OfflineManager.isOfflineUrl(url)
            var articleId = id
            if (isOffline) {
                articleId = OfflineManager.getUrlParameter(url, "id")
            }
            if ("news" == type) {
                NewDetailsActivity.start(
                    context,
                    url,
                    cacheMode,
                    fromPage,
                    articleId
                )
            } else {
                WebActivity.openUrl(
                    context,
                    url,
                    urlTitle,
                    true,
                    cacheMode
                )
            }
        }

        /**
         * Copies tracking fields from the captured action and article id. If the action has no
         * page source, pageSource becomes the text "null", because toString on a null value in
         * Kotlin yields "null".
         */
        class TrackBasicLambda(private val action: ClickAction, private val articleId: String) :
            (MutableMap<String, String>, ClickAction) -> Unit {
            override fun invoke(map: MutableMap<String, String>, clickAction: ClickAction) {
                map["pageSource"] = action.pageSource?.value.toString()
                map["articleId"] = articleId
                map["articleEntrance"] = action.fromPage.toString()
                map["url"] = action.url
                map["serviceType"] = action.type
            }
        }

        /**
         * Writes the same fields as TrackBasicLambda plus appSearchKey. An empty search key is
         * stored as an empty string rather than left out.
         */
        class TrackPageSourceLambda(private val action: ClickAction, private val articleId: String, private val searchKey: String) :
            (MutableMap<String, String>, ClickAction) -> Unit {
            override fun invoke(map: MutableMap<String, String>, clickAction: ClickAction) {
                map["pageSource"] = action.pageSource?.value.toString()
                map["articleId"] = articleId
                map["articleEntrance"] = action.fromPage.toString()
                map["url"] = action.url
                map["serviceType"] = action.type
                map["appSearchKey"] = searchKey
            }
        }
    }
    /**
     * Shared by reportLoadError and trackLoadEvent. Whichever runs first sets it, so each screen
     * instance sends at most one load result, either success or failure.
     */
    private var tracked = false
    /**
     * Keeps title bar setup and back-button registration to a single run, even if
     * initTitleBarAndLoad is entered again.
     */
    private var titleBarInited = false

    /**
     * Extras are read lazily on first access. Missing string extras become empty strings, a
     * missing cache mode is 0 and a missing from-page is -1.
     */
    private val articleId by lazy { intent.getStringExtra("ID") ?: "" }
    private val webUrl by lazy { intent.getStringExtra("URL") ?: "" }
    private val webTitle by lazy { intent.getStringExtra("TITLE") ?: "" }
    private val cacheMode by lazy { intent.getIntExtra("CACHE_MODE", 0) }
    private val pageSource by lazy { intent.getStringExtra("PAGE_SOURCE") ?: "" }
    private val fromPage by lazy { intent.getIntExtra("FROM_PAGE", -1) }
    /**
     * Decides both the fallback cache mode and whether zoom is enabled in initWebView.
     */
    private val serviceType by lazy {
        intent.getStringExtra("SERVICE_TYPE") ?: ClickType.web.value
    }
    /**
     * Only the value 1 shows the title bar. Any other value, including the default 0, leaves the
     * title stub uninflated.
     */
    private val showTitleBar by lazy { intent.getIntExtra("IS_SHOW_TITLE_BAR", 0) }
    private val viewModel: WebViewViewModel by lazy {
        ViewModelProvider(this).get(WebViewViewModel::class.java)
    }
    /**
     * Reading this inflates the title stub. ViewStub.inflate fails if called a second time, and
     * lazy guarantees it is called only once.
     */
    private val titleBarBinding by lazy {
        LayoutStatusTitleBarBinding.bind(binding.vsTitleBar.inflate())
    }

    private val contentBinding by lazy {
        LayoutWebvewOfflineBinding.bind(binding.vsWebviewOffline.inflate())
    }

    /**
     * Inflated by the first showLoadingAnimation; a retry reuses the same view.
     */
    private val lottieLoadingBinding by lazy {
        LayoutAnimLoadingLottieBinding.bind(binding.vsAnimLoading.inflate())
    }
    private val pagLoadingBinding by lazy {
        LayoutAnimLoadingPagBinding.bind(binding.vsAnimLoadingPag.inflate())
    }
    /**
     * Inflated by the first showNetError. showContent reads it only when hasLoadError is already
     * true, because the && stops before touching this property.
     */
    private val netErrorBinding by lazy {
        LayoutWebNetErrorBinding.bind(binding.vsNetError.inflate())
    }

    // set once the retry listener of the net error view is registered
    private var hasLoadError: Boolean = false
    /**
     * Stays null until the first valid like-state change arrives from JS. It holds one entry per
     * article id and is returned to the caller when the screen closes through messageLiveData.
     * onCreateView resets it to null.
     */
    private var newsInfoIdSet: MutableList<NewsInfoChange>? = null

    /**
     * Assigned in initWebView from the pool. The listeners, the back callback and the JS observer
     * all read it, so it must be set before any of them fire.
     */
    private lateinit var webView: OfflineWebView

    // set once the first load has completed or failed
    private var mFirstLoad: Boolean = false

    /**
     * Passed to the pooled web view. Only progress, legacy errors, titles and URL overrides change
     * the screen; the other callbacks log, or in the SSL case cancel the request.
     */
    private val mWebViewEventListener: WebViewEventListener = object : WebViewEventListener {

        override fun onPageFinished(webView: OfflineWebView, url: String) {
            val millis = System.currentTimeMillis()
            LogUtils.d(
                "WebView", "webview 页面 已结束  ",
                "${Date().time} ${millis - startTime}"
            )
        }

        override fun onReceivedError(
            offlineWebView: OfflineWebView,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            LogUtils.d("WebView", "webview 页面 onReceivedError:  $error")
        }

        override fun onReceivedTitle(webView: OfflineWebView, title: String) {
            LogUtils.d("WebView", "webview 页面 标题  ", "$title ")
            // Re-reads the title on each received title. It only has an effect when the bar is
            // shown and no fixed title was passed.
            updateTitleFromHistory()
        }

        override fun onReceivedLegacyError(
            offlineWebView: OfflineWebView,
            errorCode: Int?,
            description: String?,
            failingUrl: String?
        ) {
            LogUtils.d("WebView", "webview 页面 onReceivedError2:  $description")
            // Marking the load done here stops a later progress of 100 for the failed load from
            // replacing the error view with content.
            mFirstLoad = true
            showNetError(description.orEmpty())
        }

        override fun onProgressChanged(webView: OfflineWebView, progress: Int) {
            LogUtils.d("WebView", "webview 页面 加载进度:  $progress")
            // Only the first time progress reaches 100, or the first time after a retry, shows the
            // content. Other later reloads that reach 100 change nothing here.
            if (progress == 100) {
                if (!mFirstLoad) {
                    LogUtils.d(
                        "WebView",
                        "webview 页面 首次加载进度完成:  duration2： ${System.currentTimeMillis() - startTime}"
                    )
                    mFirstLoad = true
                    showContent()
                }
            }
        }

        override fun onReceivedSslError(
            offlineWebView: OfflineWebView,
            sslErrorHandler: SslErrorHandler?,
            sslError: SslError?,
        ) {
            LogUtils.d("WebView", "webview 页面 onReceivedSslError:  $sslError")
            // Cancelling the handler makes the web view abandon a resource whose certificate
            // failed, instead of proceeding with it.
            sslErrorHandler?.cancel()
        }

        override fun onPageStarted(offlineWebView: OfflineWebView, url: String) {
            val millis = System.currentTimeMillis()
            LogUtils.d(
                "WebView", "webview 页面 已开始  ",
                "${Date().time} ${millis - startTime}"
            )
        }

        // Any URL for which isValidPackageName is false goes to openUrlInApp, and the web view
        // does not load it. Otherwise the interface's default result is returned.
        override fun shouldOverrideUrlLoading(webView: OfflineWebView, url: String): Boolean? {
            LogUtils.d("WebView", "webview 页面 shouldOverrideUrlLoading:  $url")
            if (!url.isValidPackageName()) {
                openUrlInApp(url)
                return true
            }
            return super.shouldOverrideUrlLoading(webView, url)
        }

    }

    override fun createBinding(inflater: LayoutInflater): ActivityWebviewOfflineBinding {
        return ActivityWebviewOfflineBinding.inflate(inflater)
    }

    override fun preCreate() {
        super.preCreate()
        reportPageStart()
    }

    override fun initViews() {

        KeyboardLayoutHelper(window.decorView)

        // Logs the time since openPage, then resets the shared startTime. Later durations,
        // including the tracked loadTime, then count from view setup rather than from the launch.
        val millis = System.currentTimeMillis()
        LogUtils.d(
            "WebView",
            "创建界面完成 Online",
            "duration： ${System.currentTimeMillis() - startTime}"
        )
        startTime = millis

        initViews3()

    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Runs for every view inflated from XML: it reapplies the global density and clears the
        // collected like changes.
        AutoSize.autoConvertDensityOfGlobal(this@WebViewOnlineActivity)
        newsInfoIdSet = null
        return super.onCreateView(parent, name, context, attrs)
    }

    private val pagListener: PagListener by lazy { PagListener() }

    /**
     * Removes the download listener, returns pooled web view resources through WebViewPool.release
     * and releases the share API instance for this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.removeDownloadListener()
        WebViewPool.release()
        UMShareAPI.get(this).release()
    }

    /**
     * Order matters here. initWebView must run before anything that reads webView. The loading
     * animation must be visible before initTitleBarAndLoad starts the load, so that showContent or
     * showNetError can hide it.
     */
    private fun initViews3() {
        prepareHook()
        setupInsets()
        observeViewModel()
        registerBackPress()

        initWebView()
        observeJsLiveData()
        showLoadingAnimation()
        initTitleBarAndLoad()
    }

    private fun prepareHook() {
    }

    /**
     * Only the bottom system-bar inset is applied, as padding on the root. Returning CONSUMED
     * keeps the insets from being passed further down the view tree.
     */
    private fun setupInsets() {
        val decorView = window.decorView
        ViewCompat.setOnApplyWindowInsetsListener(
            decorView,
        ) { view: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(0, 0, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun initWebView() {
        LogUtils.d("WebView", "WebView 预加载开始")
        // Obtained with this activity as context. It is added to the content container at full
        // width and height.
        webView = WebViewPool.obtain(this@WebViewOnlineActivity)
        webView.setWebViewListener(mWebViewEventListener)
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        contentBinding.content.addView(webView, layoutParams)

        webView.scrollBarSize = 0
        // Scroll bars are hidden through the X5 extension when it exists, and through the standard
        // view property otherwise.
        if (webView.x5WebViewExtension != null) {
            webView.x5WebViewExtension.setVerticalScrollBarEnabled(false)
        } else {
            webView.isVerticalScrollBarEnabled = false
        }

        webView.settings.run {
            // Example: with no cache-mode extra (0), a web-type page gets 1 and any other type
            // gets 2. A non-zero extra such as 3 is used as it is.
            if (this@WebViewOnlineActivity.cacheMode == 0) {
                cacheMode =
                    if (serviceType == ClickType.web.value) 1 else 2
            } else {
                cacheMode = this@WebViewOnlineActivity.cacheMode
            }
            // Zoom and built-in zoom controls are enabled only for the web service type.
            if (serviceType == ClickType.web.value) {
                setSupportZoom(true)
                setBuiltInZoomControls(true)
            }
        }

        LogUtils.d("WebView", "WebView 预加载结束")
    }

    private fun initTitleBarAndLoad() {
        if (showTitleBar == 1) {
            titleBarBinding.run {
                statusTitleBar.visibility = View.VISIBLE
                if (!titleBarInited) {
                    titleBarInited = true
                    statusTitleBar.initStatusBar()
                    statusTitleBar.setTitleStyle(0)
                    statusTitleBar.setTitle(webTitle)
                    // The back arrow is debounced and posts the same event as a back press with no
                    // history left. Both therefore close through the messageLiveData observer.
                    com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(statusTitleBar.binding.ivBack) {
                        viewModel.messageLiveData.postValue(ActionEvent._1002.value)
                    }
                }
            }
        }
        // The URL is loaded whether or not the title bar is shown.
        loadUrl(webUrl)

    }

    private fun loadUrl(url: String) {
        webView.loadUrl(url)
    }


    /**
     * Back first walks the web history and then refreshes the title. When no history is left, it
     * closes through messageLiveData, so the like changes are set as the result before finish.
     */
    private fun registerBackPress() {
        onBackPressedDispatcher.addCallback(this@WebViewOnlineActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBackPage()
                    updateTitleFromHistory()
                } else {
                    viewModel.messageLiveData.postValue(ActionEvent._1002.value)
                }
            }

        })
    }

    /**
     * Observes the global JS event stream for this activity's lifecycle. The state-change code
     * updates the like list; every other code goes to the view model together with the web view.
     */
    private fun observeJsLiveData() {
        JSLiveData.INSTANCE.observe(this@WebViewOnlineActivity) {
            if (it.code == JsBridge.stateChangeCode) {
                // An id that fails to parse gives null before orDefault(0L) is applied, and any id
                // of 0 or less is ignored. For example, "abc" or "-5" leave the list unchanged.
                val id1 = kotlin.runCatching { it.newsInfoId.toLong() }.getOrNull().orDefault(0L)
                if (id1 <= 0) {
                    return@observe
                }

                if (newsInfoIdSet == null) {
                    newsInfoIdSet = mutableListOf()
                }
                // 检查元素是否存在
                val existingElement = newsInfoIdSet!!.find { it.id == id1 }
                if (existingElement != null) {
                    // 如果存在，更新新值
                    existingElement.run {
                        isLike = it.newsIsLike
                        likeCount = it.newsLikeCount
                    }
                } else {
                    // 如果不存在，添加新元素
                    newsInfoIdSet!!.add(
                        NewsInfoChange(
                            id = id1,
                            likeCount = it.newsLikeCount,
                            isLike = it.newsIsLike
                        )
                    )
                }

            } else {
                viewModel.handleJsCommand(
                    this@WebViewOnlineActivity,
                    it,
                    webView
                )
            }

        }
    }

    private fun observeViewModel() {
        // A non-empty string is loaded into the web view as a URL; an empty one is ignored.
        viewModel.scriptLiveData.observe(this) {
            if (it.isNotEmpty()) {
                loadUrl(it)
            }
        }

        // When the page reports that its data is ready, content is shown even if progress has not
        // reached 100. A false value only logs.
        viewModel.authorizedLiveData.observe(this) { hasAsyncData ->
            val millis = System.currentTimeMillis()
            LogUtils.d(
                "WebView", "webview 页面 已结束  H5通知数据加载完成",
                "${Date().time} ${millis - startTime}"

            )

            if (hasAsyncData) {
                showContent()
            }
        }

        // Any non-empty message closes the screen. It first calls reportLoadError, which does
        // nothing after a tracked success. It then sets the like changes as the result only when
        // the list is non-empty, and finishes. An empty string does nothing.
        viewModel.messageLiveData.observe(this) { info ->
            val millis = System.currentTimeMillis()
            LogUtils.d(
                "WebView",
                "webview 页面 已结束  页面即将销毁",
                "${Date().time} ${millis - startTime}"

            )

            if (info.isNotEmpty()) {
                reportLoadError(info)
                if (!newsInfoIdSet.isNullOrEmpty()) {
                    val dataResult = Intent()
                    dataResult.putExtra(EXTRA_NEWS_CHANGE, newsInfoIdSet as Serializable)
                    setResult(Activity.RESULT_OK, dataResult)
                }
                finish()
            }
        }

        // A non-empty error from the page is tracked as a failure only if no result has been
        // tracked yet; the screen stays open.
        viewModel.errorLiveData.observe(this) { info ->
            val millis = System.currentTimeMillis()
            LogUtils.d(
                "WebView", "webview 页面 已结束  h5报告信息",
                "${Date().time} ${millis - startTime}",
                "errorMessage: $info"
            )
            if (info.isNotEmpty()) {
                reportLoadError(info)
            }
        }

        // Each installed-state value is passed straight to openApp with this activity.
        viewModel.installedLiveData.observe(this) {
            viewModel.openApp(
                this@WebViewOnlineActivity,
                it
            )
        }

        // Non-null JS data shows the WeChat leave prompt before customer service opens.
        viewModel.jsDataLiveData.observe(this) {
            if (it != null) {
                showCustomerService(it)
            }
        }

    }


    /**
     * Prefers the intent URI from the JS data. When that is null or empty, it falls back to the
     * URI stored in the default MMKV under the customer-service key. If neither exists, nothing
     * opens.
     */
    class WechatServiceAction(private val dta: JsDta, private val activity: WebViewOnlineActivity) :
        () -> Unit {
        override fun invoke() {
            if (!TextUtils.isEmpty(dta.intentUri)) CustomerServiceUtils.openCustomerService(
                activity,
                dta.intentUri
            )
            else {
                val intentUri = MMKV.defaultMMKV().decodeString("wechat_customer_service_url")
                if (intentUri != null)
                    CustomerServiceUtils.openCustomerService(activity, intentUri)
            }
        }

    }

    /**
     * The prompt receives a fresh action bound to this activity and the given JS data.
     */
    private fun showCustomerService(dta: JsDta) {
        showAppLeavePrompt(
            "微信",
            WechatServiceAction(dta, this@WebViewOnlineActivity)
        )
    }

    /**
     * Runs its body only for the first tracked result. It calls pageFail and sends a failure event
     * with the elapsed time and the error message.
     */
    private fun reportLoadError(info: String) {
        if (!tracked) {
            tracked = true
            pageFail(info)
            trackEventMap(
                this@WebViewOnlineActivity,
                "A60003"
            ) {
                this["articleId"] = articleId
                this["articleEntrance"] = fromPage.toString()
                this["url"] = webUrl
                this["pageSource"] = pageSource
                this["loadTime"] = (System.currentTimeMillis() - startTime).toString()
                this["errorMessage"] = info
            }
        }
    }

    /**
     * Success counterpart of reportLoadError. For example, if startTime was reset at 1000 and
     * content appears at 3500, loadTime is "2500".
     */
    private fun trackLoadEvent() {
        if (!tracked) {
            tracked = true
            reportPageExit()
            trackEventMap(
                this@WebViewOnlineActivity,
                "A60002"
            ) {
                this["articleId"] = articleId
                this["articleEntrance"] = fromPage.toString()
                this["url"] = webUrl
                this["pageSource"] = pageSource
                this["loadTime"] = (System.currentTimeMillis() - startTime).toString()
            }
        }
    }

    /**
     * Chooses the dark or light Lottie asset from isDarkMode and plays it. A retry calls this
     * again on the already inflated view.
     */
    private fun showLoadingAnimation() {
                LogUtils.d("WebView", "开始加载动画")
                lottieLoadingBinding.animationView.visibility = View.VISIBLE
                if (isDarkMode()) {
                    lottieLoadingBinding.animationView.setAnimation(
                        "loding/loadingdark.json"
                    )
                } else {
                    lottieLoadingBinding.animationView.setAnimation(
                        "loding/loding.json"
                    )
                }
                lottieLoadingBinding.animationView.playAnimation()
        }

        /**
         * Stops the animation and removes it from layout, so it no longer takes space over the
         * content.
         */
        private fun hideLoadingAnimation() {
            LogUtils.d(
                "WebView",
                "结束加载动画 duration2： ${System.currentTimeMillis() - startTime} ${Date().time}"
            )
            lottieLoadingBinding.animationView.cancelAnimation()
            lottieLoadingBinding.animationView.visibility = View.GONE
        }

        /**
         * Reveals the web view container, hides the error view only if it was ever inflated, stops
         * the loading animation and tracks success once.
         */
        private fun showContent() {
            if (contentBinding.content.visibility != View.VISIBLE) {
                contentBinding.content.visibility = View.VISIBLE
            }
            if (hasLoadError && netErrorBinding.layout.visibility == View.VISIBLE) {
                netErrorBinding.layout.visibility = View.GONE
            }
            hideLoadingAnimation()
            trackLoadEvent()
        }

        /**
         * Hides the content and shows the error view. The first call registers a debounced retry
         * that hides the error, clears mFirstLoad, shows loading and reloads after 500 ms. Later
         * errors reuse that listener, and reportLoadError ignores them once a result has been
         * tracked.
         */
        private fun showNetError(errorMessage: String) {
            if (contentBinding.content.visibility == View.VISIBLE) {
                contentBinding.content.visibility = View.GONE
            }
            if (!hasLoadError) {
                hasLoadError = true
                com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(netErrorBinding.layout) {
                    netErrorBinding.layout.visibility = View.GONE
                    mFirstLoad = false
                    showLoadingAnimation()
                    webView.postDelayed({
                        webView.reload()
                    }, 500)
                }
            }
            if (netErrorBinding.layout.visibility != View.VISIBLE) {
                netErrorBinding.layout.visibility = View.VISIBLE
            }
            hideLoadingAnimation()
            reportLoadError(errorMessage)
        }

        /**
         * Runs only when the bar is shown and no title was passed in. It takes the title of the
         * current history item and skips empty titles.
         */
        private fun updateTitleFromHistory() {
            if (showTitleBar == 1) {
                if (webTitle.isEmpty()) {
                    webView.copyBackForwardList().currentItem?.run {
                        LogUtils.d("WebView", "webview 页面 标题  ", "$title ")
                        if (title.isNotEmpty()) {
                            titleBarBinding.statusTitleBar.setTitle(title)
                        }
                    }
                }
            }
        }


        /**
         * Logs the start, end and cancel of a PAG animation, with the start measured from
         * startTime; repeat and update events are ignored.
         */
        class PagListener : PAGImageView.PAGImageViewListener {

            override fun onAnimationStart(view: PAGImageView?) {
                LogUtils.d(
                    "WebView",
                    "开始加载动画完成 开始播放动画 duration： ${System.currentTimeMillis() - startTime}"
                )
            }

            override fun onAnimationEnd(view: PAGImageView?) {
                LogUtils.d("WebView", "结束播放动画")

            }

            override fun onAnimationCancel(view: PAGImageView?) {
                LogUtils.d("WebView", "取消播放动画")
            }

            override fun onAnimationRepeat(view: PAGImageView?) {
            }

            override fun onAnimationUpdate(view: PAGImageView?) {
            }

        }
    }
