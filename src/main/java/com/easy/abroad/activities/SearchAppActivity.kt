/*
 * Runs an app search screen in which text typed in the search box drives suggestion lookups, and
 * each submitted query updates a persisted history list and starts searchCoroutine in
 * lifecycleScope. Results arrive through toggleUI, which shows exactly one of five content states:
 * the result list, recommendations, a category fragment, a district list fragment, or a not-found
 * view. A separate Google Play search runs in gpSearchJob and gathers pages into gpAppList until
 * at least three apps not already listed are found, or a page adds nothing, and then inserts a
 * single card into the result list. Download and status clicks first record clickedViewId,
 * clickedPosition and clickSourceType, so that performPendingClick can replay the click directly,
 * after a login gate, or after one-key login succeeds.
 */
package com.easy.abroad.activities

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import com.quatetix.gplayapi.data.models.App
import com.quatetix.gplayapi.data.models.SearchBundle
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.account.GpAccountViewModel
import com.easy.abroad.adapters.MultipleItemQuickAdapter
import com.easy.abroad.adapters.SearchAssociationMultipleItemQuickAdapter
import com.easy.abroad.databinding.ActivitySearchAppBinding
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.event.BurySearchFunnelModel
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.PageViewTracker
import com.easy.abroad.event.getActivityPageName
import com.easy.abroad.event.trackSearch
import com.easy.abroad.event.eventType
import com.easy.abroad.fragments.AppCategoryFragment
import com.easy.abroad.fragments.AppListFragment
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.helper.SearchHistory
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.checkGooglePlayAccess
import com.easy.abroad.ktx.htmlToPlainText
import com.easy.abroad.ktx.htmlToSpanned
import com.easy.abroad.ktx.hideKeyboard
import com.easy.abroad.ktx.showToast
import com.easy.abroad.ktx.startDownload
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.AppSearchEntity
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.popup.GpGuidePopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.ForcedLoginGate
import com.easy.abroad.utils.OneClickLoginHelper
import com.easy.abroad.utils.StatusBarUtil
import com.easy.abroad.utils.ThrottleUtil
import com.easy.abroad.utils.isDarkMode
import com.easy.abroad.viewmodels.AppSearchViewModel
import com.easy.abroad.viewmodels.OnKeyLoginViewModel
import com.easy.abroad.viewmodels.state.PageStatus
import com.easy.abroad.viewmodels.state.RefreshState
import com.google.android.flexbox.FlexboxLayoutManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles pull-to-refresh and load-more for the result list through OnRefreshLoadMoreListener:
 * refresh resubmits page 1, and load-more submits currentPage + 1. Debounced clicks registered in
 * initListeners and registerClicks all arrive at onClick.
 */
class SearchAppActivity :
    BaseCompatActivity<ActivitySearchAppBinding>(), OnRefreshLoadMoreListener,
    View.OnClickListener {

    /**
     * Holds the last state requested through showLoadingView, so that it only changes visibility
     * when the requested state differs from what is on screen.
     */
    private var isLoadingShown = false
    /**
     * Set to the current time in milliseconds just before the Google Play guide popup is shown.
     */
    private var guideShowTime: Long = 0L

    /**
     * selectedApp and selectedAppPosition are written by both verify listeners before one-key
     * login starts; performPendingClick only reads them for source type 2.
     */
    var selectedApp: App? = null
    var selectedAppPosition = 0
    /**
     * clickedViewId and clickedPosition come from the last child click in either list, and
     * performPendingClick uses them to find the button and row to act on.
     */
    var clickedViewId = 0
    var clickedPosition = 0
    /**
     * Selects the branch in performPendingClick: 1 is a child click in the result list, 2 is a
     * login check from the result list, 3 is a click or login check in the suggestion list, and
     * any other value does nothing.
     */
    var clickSourceType = 0

    /**
     * Cancelled only when submitSearch starts page 1, so loading further result pages does not
     * interrupt a Google Play search that is still running.
     */
    internal var gpSearchJob: Job? = null
    /**
     * Cancelled at the start of every submitSearch call, so at most one search coroutine started
     * by this screen is active at a time.
     */
    internal var searchJob: Job? = null

    /**
     * Created the first time the guide is shown and reused after that.
     */
    internal var guidePopup: GpGuidePopup? = null
    /**
     * Each fragment is created once and then updated in place by toggleUI. Whenever one of them is
     * shown, the other is hidden first.
     */
    private var categoryFragment: AppCategoryFragment? = null
    private var listFragment: AppListFragment? = null

    /**
     * Both delegates are assigned in initObservers and released in onDestroy.
     */
    private lateinit var appDownloadDelegate: UninstallEventHandler
    private lateinit var searchAppDownloadDelegate: UninstallEventHandler

    /**
     * Records the last state passed to toggleUI, one of the STATE_ constants.
     */
    private var uiState = 0
    private var isGuideShown = false
    /**
     * Guards autoFocusSearch so that the keyboard opens automatically only on the first resume.
     */
    private var hasAutoFocused = false

    /**
     * A dedicated MMKV instance for history. Clearing history calls clearAll on this instance,
     * which wipes every key it holds.
     */
    private val searchHistoryStore: MMKV = MMKV.mmkvWithID("app_search_history")
    /**
     * One adapter instance serves the result list and the recommendation list. toggleUI moves it
     * between the two RecyclerViews instead of letting both hold it at once.
     */
    internal val appListAdapter: MultipleItemQuickAdapter by lazy {
        MultipleItemQuickAdapter()
    }
    private val historyAdapter: SearchHistoryAdapter by lazy {
        SearchHistoryAdapter()
    }
    /**
     * Attached to recyclerTips only when suggestions are first displayed, through
     * ensureTipsAdapter.
     */
    private val associationAdapter: SearchAssociationMultipleItemQuickAdapter by lazy {
        SearchAssociationMultipleItemQuickAdapter()
    }

    internal val searchViewModel: AppSearchViewModel by viewModels()
    /**
     * Supplies the Google Play search flows, both the first page and the following pages.
     */
    private val accountViewModel: GpAccountViewModel by viewModels()

    /** Trimmed text currently in the search box */
    private var lastSearchText = ""
    /**
     * Evaluated once, on first access, so the result stays fixed for the life of this activity.
     */
    private val gpEnabled: Boolean by lazy {
        GpSearchPermissionCheck()
    }
    private var extraKeyword = ""
    /**
     * Written inside the search coroutine launched by submitSearch. onLoadMore requests the page
     * after it.
     */
    internal var currentPage = 1
    /** Keyword shown by the last result page */
    private var searchKey = ""
    /**
     * Used as the title of the Google Play card and as the keyword when fetching the next page.
     */
    internal var gpSearchKeyword = ""
    /**
     * Holds one of the GP_SEARCH_ constants. A new Google Play search can start only from READY,
     * FAILED or NO_NETWORK, and the scroll guide appears only while the status is READY.
     */
    internal var gpSearchStatus: Int = GP_SEARCH_DONE
    /**
     * Collects apps across Google Play result pages. It is cleared at the start of each
     * searchGooglePlay call and only ever holds apps that are absent from the result list.
     */
    private val gpAppList: MutableList<App> = ArrayList()
    /** Text filled in from a history entry or a tip, skipped once by the text watcher */
    private var selectedTip = ""

    /**
     * Its login result stream is observed in initViews and passed to onUserInfoResponse.
     */
    private val onKeyLoginViewModel: OnKeyLoginViewModel by viewModels()
    /** Last submitted search text */
    internal var currentSearchText = ""
    /** Start time (ms) of the running local search; the result reports its loadTime from it */
    internal var pendingRequestId = 0L
    /** True once the result list holds data */
    internal val isDataLoaded: Boolean
        get() = appListAdapter.data.isNotEmpty()

    /**
     * Read from the launching intent once. When no extra is present, it falls back to this page's
     * own name, and onResume reports it as the page view source.
     */
    private val source: String by lazy { intent.getStringExtra("pageSource") ?: getActivityPageName() }

    /**
     * The GP_SEARCH_ values describe Google Play search progress, the STATE_ values select the
     * layout in toggleUI, and MAX_HISTORY_SIZE caps the history list at seven queries.
     */
    companion object {
        const val GP_SEARCH_READY = 0
        const val GP_SEARCH_LOADING = 1
        const val GP_SEARCH_DONE = 2
        const val GP_SEARCH_FAILED = 3
        const val GP_SEARCH_EMPTY = 4
        const val GP_SEARCH_NO_NETWORK = 5

        const val STATE_APP_LIST = 0
        const val STATE_RECOMMEND = 1
        const val STATE_CATEGORY = 2
        const val STATE_DISTRICT_LIST = 3
        const val STATE_NOT_FOUND = 4

        /**
         * Search source tags. SOURCE_SEARCH_TYPE_GP is the default searchSource passed by
         * submitSearch.
         */
        const val SOURCE_TYPE_DEFAULT = "0"
        const val SEARCH_MODE_GP = "1"
        const val SOURCE_SEARCH_TYPE_GP = "2"
        const val SOURCE_TYPE_SUGGEST = "3"

        const val SEARCH_HISTORY_KEY = "search_history"
        const val MAX_HISTORY_SIZE = 7
    }

    /**
     * Sets up the search box, the lists, the history panel and the scroll guide, then registers
     * observers before the first search so that its results are observed. The initial search
     * passes isInitial, which skips the A21010 event. After that it starts the token job that
     * Google Play searches wait on, observes one-key login results, and schedules the automatic
     * keyboard.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
    override fun initViews() {
        binding.apply {
            // Tapping the box forces focus and the keyboard, then focusSearchBox repeats this
            // while also blocking the result list from taking focus.
            editSearch.setOnClickListener { v ->
                // 确保 EditText 获取焦点
                v.isFocusableInTouchMode = true
                v.requestFocus()
                v.windowToken

                // 显示软键盘
                val imm =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)

                focusSearchBox()
            }

            // Back is debounced to 200 ms and goes through onBackPressed, so the first press only
            // closes an open keyboard.
            ClickUtils.applySingleDebouncing(tvBack, 200L) {
                onBackPressed()
            }

            // Applies a fixed top padding of dp_40 plus the system bar inset at the bottom.
            // Returning CONSUMED stops the insets from reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val rootView = binding.root
                rootView.setPadding(0, rootView.resources.getDimensionPixelSize(R.dimen.dp_40), 0, bars.bottom)
                WindowInsetsCompat.CONSUMED
            }

            // Returns false so the touch still reaches the EditText's normal handling; the
            // listener only records the event.
            editSearch.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    EventTracker.trackEvent("A0202")
                }
                false
            }
            // Returning true consumes every editor action, but only the search action hides the
            // Google tip and submits page 1.
            editSearch.setOnEditorActionListener { _, actionId, event ->
                LogUtils.e("setOnEditorActionListener$actionId", event?.action)
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        LogUtils.e("setOnEditorActionListener$actionId", event?.action)
                        tvGoogleTip.visibility = View.GONE
                        submitSearch(1)
                    }
                }
                true
            }
            editSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Each change records the trimmed text for click tagging and suggestion
                // highlighting. The clear icon is made INVISIBLE rather than GONE, so the layout
                // does not shift.
                override fun afterTextChanged(s: Editable?) {
                    tvGoogleTip.visibility = View.GONE
                    val input = s.toString()
                    lastSearchText = input.trim()
                    appListAdapter.eventParam = input.trim()
                    associationAdapter.query = input.trim()
                    if (input.isNotEmpty()) {
                        if (binding.ivClearSearch.visibility != View.VISIBLE) {
                            binding.ivClearSearch.visibility = View.VISIBLE
                        }
                    } else {
                        if (binding.ivClearSearch.visibility == View.VISIBLE) {
                            binding.ivClearSearch.visibility = View.INVISIBLE
                        }
                    }

                    // A newline is stripped, and setText runs this watcher again on the cleaned
                    // text before the search is submitted with source "11".
                    if (input.contains("\n")) {
                        val result = input.replace("\n", "")
                        editSearch.setText(result)
                        editSearch.setSelection(result.length)
                        submitSearch(1, "11")
                    } else if (!TextUtils.isEmpty(selectedTip) && (input == selectedTip)) {
                        selectedTip = ""
                    } else {
                        refreshSuggestions()
                    }
                }
            })

            // The load-more footer gets 10 dp of top padding and 30 dp of bottom padding.
            val customFooter = ClassicsFooter(this@SearchAppActivity).apply {
                setPadding(
                    0,
                    resources.getDimensionPixelSize(R.dimen.dp_10),
                    0,
                    resources.getDimensionPixelSize(R.dimen.dp_30)
                )
            }
            smartRefresh.setRefreshFooter(customFooter)

            // Stable ids keep item views matched across notifyDataSetChanged, which
            // insertGpSearchCard relies on. The larger view cache reduces rebinding while
            // scrolling.
            appListAdapter.setHasStableIds(true)
            recyclerAppList.setItemViewCacheSize(10)

            smartRefresh.setOnRefreshLoadMoreListener(this@SearchAppActivity)
            recyclerAppList.adapter = appListAdapter

            // A Flexbox layout lets the history entries wrap across lines.
            val manager = FlexboxLayoutManager(this@SearchAppActivity)

            layoutSearchHistory.recyclerSearchHistory.layoutManager = manager
            (layoutSearchHistory.recyclerSearchHistory.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutSearchHistory.recyclerSearchHistory.adapter = historyAdapter

            // 初始化历史记录
            val historyJson = searchHistoryStore.decodeString(SEARCH_HISTORY_KEY, "")
            try {
                val historyList: List<String> = if (TextUtils.isEmpty(historyJson)) {
                    SearchHistory.getHistory()
                } else {
                    GsonUtils.fromJson<List<String>>(historyJson, GsonUtils.getListType(String::class.java))!!
                }
                val truncatedList = if (historyList.size > MAX_HISTORY_SIZE) {
                    historyList.subList(0, 6)
                } else {
                    historyList
                }
                historyAdapter.setNewInstance(truncatedList.toMutableList())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Whenever the soft input opens or closes, the history panel is shown if it has
            // entries and hidden otherwise.
            KeyboardUtils.registerSoftInputChangedListener(this@SearchAppActivity) { _ ->
                layoutSearchHistory.root.visibility =
                    if (historyAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
            }

            // The listener is only added while the gp_tips flag is unset. Once the list rests idle
            // with item index 9 or later visible, the guide is shown and the flag is stored, and
            // the inner check prevents a second showing.
            if (!MMKV.defaultMMKV().decodeBool("gp_tips")) {
                recyclerAppList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (gpSearchStatus != GP_SEARCH_READY) {
                            return
                        }
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // This cast requires recyclerAppList to use a LinearLayoutManager;
                            // getMiddleVisiblePosition makes the same assumption.
                            val layoutManager = recyclerAppList.layoutManager as LinearLayoutManager
                            if (layoutManager.findLastVisibleItemPosition() >= 9) {
                                // Show the Google Play guide once, after the list was scrolled far enough
                                if (!MMKV.defaultMMKV().decodeBool("gp_tips")) {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        if (guidePopup == null) {
                                            guidePopup = GpGuidePopup(this@SearchAppActivity)
                                        }
                                        guideShowTime = System.currentTimeMillis()
                                        showGpGuidePopup()
                                    }
                                }
                                MMKV.defaultMMKV().encode("gp_tips", true)
                            }
                        }
                    }
                })
            }

            // Chooses the background of the Google Play search strip from the current dark-mode
            // setting.
            ivGpSearchBg.setBackgroundResource(
                if (isDarkMode()) {
                    R.drawable.shape_bg_f6303332
                } else {
                    R.drawable.shape_bg_e6ffffff
                }
            )

            initObservers()
            submitSearch(currentPage, isInitial = true)
            registerClicks()
            initListeners()
            searchViewModel.startTokenJob()

            onKeyLoginViewModel.observeLoginResult().observe(this@SearchAppActivity) {
                onUserInfoResponse(it)
            }

            autoFocusSearch()
        }
    }

    /**
     * Makes the status bar translucent once the base class has finished its own post-create work.
     */
    override fun postCreate() {
        super.postCreate()
        StatusBarUtil.makeStatusBarTranslucent(this)
    }

    /**
     * Used by autoFocusSearch, and follows the same steps as tapping the search box.
     */
    private fun showKeyboard(view: View) {
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.windowToken
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        focusSearchBox()
    }

    /**
     * Clearing the root's focus first lets the search box take focus. The result list is made
     * non-focusable for 500 ms so it cannot take focus back while the keyboard is opening, and a
     * posted callback restores it.
     */
    fun focusSearchBox() {
        binding.root.clearFocus()
        binding.editSearch.isFocusable = true
        binding.editSearch.isFocusableInTouchMode = true
        binding.editSearch.requestFocus()

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editSearch, InputMethodManager.SHOW_FORCED)

        binding.recyclerAppList.isFocusable = false
        binding.recyclerAppList.isFocusableInTouchMode = false
        // 延迟恢复列表的焦点能力
        Handler(Looper.getMainLooper()).postDelayed({
            binding.recyclerAppList.isFocusable = true
            binding.recyclerAppList.isFocusableInTouchMode = true
        }, 500L)
    }

    /** Shows cached suggestions for the current input or requests them */
    private fun refreshSuggestions() {
        // An empty trimmed input only hides the suggestion list.
        val inputText = binding.editSearch.text.toString().trim()
        if (inputText.isNotEmpty()) {
            // Reporting the typed text is throttled so that fast typing does not send one event
            // per keystroke.
            ThrottleUtil.throttle(execute = EventReportAction(inputText))
            // Suggestions are cached in a map keyed by the exact trimmed input. On a miss, the
            // result is requested, and when tips updates, its observer calls this method again to
            // display the new entry. For example, typing "ab" with no "ab" key requests it, and
            // the next tips emission shows it.
            val association = searchViewModel.tips.value
            if (association != null && association.isNotEmpty()) {
                val asso = association[inputText]
                if (asso != null && asso.isNotEmpty()) {
                    ensureTipsAdapter()
                    binding.recyclerTips.visibility = View.VISIBLE
                    associationAdapter.setNewInstance(asso.toMutableList())
                } else {
                    searchViewModel.requestSearch(inputText)
                }
            } else {
                searchViewModel.requestSearch(inputText)
            }
        } else {
            binding.recyclerTips.visibility = View.GONE
        }
    }

    fun ensureTipsAdapter() {
        if (binding.recyclerTips.adapter == null) {
            binding.recyclerTips.adapter = associationAdapter
        }
    }

    /** Observe list, page state and suggestion data */
    fun initObservers() {
        // Maps each refresh state from the view model to the matching SmartRefresh finish call, so
        // the header and footer stop spinning.
        searchViewModel.refreshStateLiveData.observe(this) {
            LogUtils.e("it.refreshState ${it.refreshState}")
            when (it.refreshState) {
                RefreshState.FINISH_REFRESH -> {
                    binding.smartRefresh.finishRefresh()
                }

                RefreshState.FINISH_LOAD_MORE -> {
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }

                RefreshState.NO_MORE_DATA -> {
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMoreWithNoMoreData()
                }

                // On error, the refresh is marked as failed, and load-more is only finished if it
                // is actually running.
                RefreshState.ERR_RESET_REFRESH -> {
                    binding.smartRefresh.finishRefresh(false)
                    if (binding.smartRefresh.isLoading) {
                        binding.smartRefresh.finishLoadMore()
                    }
                }

                else -> {}
            }
        }
        // ERROR and CUSTOM_ERR each show their own error layout, toast the message, and report
        // A21011 with the keyword of the last result page. Any other state hides both layouts.
        searchViewModel.pageStateLive.observe(this) {
            if (it.state == PageStatus.ERROR) {
                binding.layoutError.root.visibility = View.VISIBLE
                binding.layoutCustomErr.root.visibility = View.GONE
                ThrottleUtil.showToast(it.msg)
                trackEventMap("A21011") { put("appSearchKey", searchKey) }
            } else if (it.state == PageStatus.CUSTOM_ERR) {
                binding.layoutError.root.visibility = View.GONE
                binding.layoutCustomErr.root.visibility = View.VISIBLE

                try {
                    // The message is converted to plain text and then rendered as a spanned
                    // string. If that throws, the raw message is shown instead.
                    binding.layoutCustomErr.errorMessage.text = it.msg.htmlToPlainText().htmlToSpanned()
                } catch (e: Exception) {
                    binding.layoutCustomErr.errorMessage.text = it.msg
                    e.printStackTrace()
                }
                ThrottleUtil.showToast(it.msg)
                trackEventMap("A21011") { put("appSearchKey", searchKey) }
            } else {
                binding.layoutError.root.visibility = View.GONE
                binding.layoutCustomErr.root.visibility = View.GONE
            }
        }
        // Each new batch of suggestions reruns the lookup for the current input.
        searchViewModel.tips.observe(this) {
            refreshSuggestions()
        }

        // Each delegate wraps a listener for one adapter: one for the result list and one for the
        // suggestions. Both are released in onDestroy.
        val adapter = appListAdapter
        appDownloadDelegate = UninstallEventHandler(SearchPkgProgressListener(this, adapter))
        val tipsAdapter = associationAdapter
        searchAppDownloadDelegate = UninstallEventHandler(SearchAppDownloadListener(tipsAdapter))
    }

    /** Returns true when at least one app is not yet in the result list */
    fun hasNewApps(list: List<App>): Boolean {
        // Returns false for an empty list. For example, with [a, b] given and a already in the
        // list, b makes the result true.
        return list.any { app ->
            appListAdapter.data.none { it.packageName == app.packageName }
        }
    }

    /**
     * Continues the click that was interrupted by the login check.
     */
    fun resumePendingAction() {
        performPendingClick()
    }

    /**
     * A null token is passed on as an empty string. The verification result comes back through
     * observeLoginResult and reaches onUserInfoResponse.
     */
    fun startOneKeyLogin() {
        OneClickLoginHelper.create4(this, object : OneClickLoginHelper.LoginResultListener {
            override fun onSuccess(token: String?) {
                onKeyLoginViewModel.verifyToken(token ?: "")
            }
        }).start()
    }

    /**
     * Always reads the query from the search box instead of from a parameter. It cancels running
     * searches, moves the query to the front of the history, hides the suggestions and the
     * keyboard, and then launches searchCoroutine for the requested page and source.
     */
    fun submitSearch(
        page: Int,
        searchSource: String = SOURCE_SEARCH_TYPE_GP,
        isInitial: Boolean = false
    ) {
        LogUtils.e("searchGooglePlayApp$page")
        val query = binding.editSearch.text.toString().trim()
        currentSearchText = query
        com.easy.abroad.event.EventTracker.trackAppSearch(query, com.easy.abroad.event.EventTracker.getDefaultSearchType())
        // Shows the Google tip when the view model recognises the query as a Google Play alias.
        if (searchViewModel.isGooglePlayAlias(query)) {
            binding.tvGoogleTip.visibility = View.VISIBLE
        }
        // The local search job and the view model search are always cancelled, but the Google Play
        // job is cancelled only for page 1.
        searchJob?.cancel()
        searchViewModel.cancelSearch()
        if (page == 1) {
            gpSearchJob?.cancel()
        }
        // An empty query leaves history untouched. A repeated query moves to the front. A new
        // query is inserted at the front, and when seven entries already exist the last one is
        // evicted first, so the list stays at seven.
        if (!TextUtils.isEmpty(query)) {
            val history = historyAdapter.data
            if (!history.contains(query)) {
                if (history.size >= MAX_HISTORY_SIZE) {
                    history.removeLastOrNull()
                    historyAdapter.notifyItemRemoved(history.size)
                }
                history.add(0, query)
                historyAdapter.notifyItemInserted(0)
            } else {
                history.remove(query)
                history.add(0, query)
                historyAdapter.notifyDataSetChanged()
            }
            // The whole list is saved as JSON after every change, so the next initViews restores
            // it in the same order.
            searchHistoryStore.encode(SEARCH_HISTORY_KEY, GsonUtils.toJson(history))
        }
        binding.recyclerTips.visibility = View.GONE
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
        // The initial automatic search does not send the A21010 submit event.
        if (!isInitial) {
            trackEventMap("A21010") { put("appSearchKey", query) }
        }
        // searchJob keeps this coroutine so that the next submit can cancel it, and the page
        // number is recorded inside the coroutine.
        searchJob = lifecycleScope.launch {
            currentPage = page
            searchCoroutine(page, this@SearchAppActivity, query, searchSource)
        }
    }

    /**
     * Routes the history clear button, the history panel, the search icon and the clear-text icon
     * through the debounced onClick.
     */
    fun initListeners() {
        // 绑定点击事件
        ClickUtils.applySingleDebouncing(binding.layoutSearchHistory.ivClear, this)
        ClickUtils.applySingleDebouncing(binding.layoutSearchHistory.root, this)
        ClickUtils.applySingleDebouncing(binding.ivSearch, this)
        ClickUtils.applySingleDebouncing(binding.ivClearSearch, this)

        // Retry resubmits the page that failed instead of page 1.
        ClickUtils.applySingleDebouncing(binding.layoutError.errorRefresh) {
            binding.editSearch.clearFocus()
            submitSearch(currentPage)
        }

        // selectedTip is set before setText, so the text watcher does not request suggestions for
        // text that is about to be searched.
        historyAdapter.setOnItemClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                selectedTip = historyAdapter.getItem(position).trim()
                binding.editSearch.setText(selectedTip)
                binding.editSearch.setSelection(binding.editSearch.text.toString().length)
                submitSearch(1)
            }
        })

        // Clicks are ignored while the result list is animating. Item type 1 is a text tip that
        // fills the box and searches, item type 0 opens the app's details, and other types do
        // nothing.
        associationAdapter.setOnItemClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (binding.recyclerAppList.isAnimating) {
                    return
                }
                val itemType = associationAdapter.getItem(position).itemType
                if (itemType != 0) {
                    if (itemType == 1) {
                        selectedTip = associationAdapter.getItem(position).seachTip ?: ""
                        binding.editSearch.setText(selectedTip)
                        binding.editSearch.setSelection(binding.editSearch.text.toString().length)
                        binding.layoutSearchHistory.root.visibility = View.GONE
                        submitSearch(1)
                    }
                } else {
                    associationAdapter.getItem(position)?.app?.let { app ->
                        app.pageSource = PageSource._21080.code
                        app.appSerachKey = lastSearchText
                        openAppDetail(view, app)
                    }
                }
            }
        })

        // A type 1 child click searches the tip. For any other type, the click is recorded as
        // source 3 with page source and keyword tags, and the app goes through ForcedLoginGate;
        // performPendingClick later reads the recorded values.
        associationAdapter.setOnItemChildClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val itemType = associationAdapter.getItem(position).itemType
                if (1 == itemType) {
                    selectedTip = associationAdapter.getItem(position).seachTip ?: ""
                    binding.editSearch.setText(selectedTip)
                    binding.editSearch.setSelection(binding.editSearch.text.toString().length)
                    binding.layoutSearchHistory.root.visibility = View.GONE
                    submitSearch(1)
                } else {
                    clickedViewId = view.id
                    clickedPosition = position
                    clickSourceType = 3
                    val bean = associationAdapter.data[position]
                    bean.app?.let {
                        it.pageSource = PageSource._23350.code
                        it.appSerachKey = lastSearchText
                    }
                    if (bean.itemType == 1) {
                        if (bean.app?.appStatus != 0) {
                            performPendingClick()
                            return
                        }
                    }
                    bean.app?.let { app ->
                        ForcedLoginGate.handleCard(this@SearchAppActivity, app, SearchStepListenerAlt(this@SearchAppActivity))
                    }
                }
            }
        })

        // Records source 3 and the app before one-key login. performPendingClick's source 3 branch
        // reads the row from clickedPosition.
        associationAdapter.setVerifyListener(object :
            SearchAssociationMultipleItemQuickAdapter.LoginCheckCallback {
            override fun checkLogin(app: App?, position: Int) {
                clickSourceType = 3
                selectedApp = app
                selectedAppPosition = position
                startOneKeyLogin()
            }
        })

        // Each clicked item is tagged with a page source and the current keyword. Only item types
        // 0 and 2 open the details page.
        appListAdapter.setOnItemClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (binding.recyclerAppList.isAnimating) {
                    return
                }
                val item = appListAdapter.getItem(position)
                item.pageSource = PageSource._21040.code
                item.appSerachKey = lastSearchText
                val itemType = item.itemType
                if (itemType == 0 || itemType == 2) {
                    val card = appListAdapter.getItem(position)
                    currentSearchText = currentSearchText
                    openAppDetail(view, card)
                }
            }
        })

        // The page source depends on the item type, and an empty keyword replaces it with _23100.
        // A non-zero appStatus replays the click immediately, while status 0 goes through the
        // login gate first.
        appListAdapter.setOnItemChildClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                clickedViewId = view.id
                clickedPosition = position
                clickSourceType = 1
                val card = appListAdapter.data[position]
                card.pageSource = when (card.itemType) {
                    0 -> PageSource._23310.code
                    2 -> PageSource._23320.code
                    3 -> PageSource._23330.code
                    else -> PageSource._23330.code
                }
                card.appSerachKey = lastSearchText
                if (TextUtils.isEmpty(card.appSerachKey)) {
                    card.pageSource = PageSource._23100.code
                }
                if (card.appStatus != 0) {
                    performPendingClick()
                } else {
                    ForcedLoginGate.handleCard(this@SearchAppActivity, card, SearchStepListener(this@SearchAppActivity))
                }
            }
        })

        // Records source 2 so that performPendingClick hands the app back to the adapter after
        // login.
        appListAdapter.setVerifyListener(object : MultipleItemQuickAdapter.OnAppActionListener {
            override fun checkLogin(app: App?, position: Int) {
                clickSourceType = 2
                selectedApp = app
                selectedAppPosition = position
                startOneKeyLogin()
            }
        })
    }

    /** Swaps the content area for the loading view and back */
    internal fun showLoadingView(show: Boolean) {
        // The content area becomes INVISIBLE rather than GONE, so its layout stays measured while
        // the loading view covers it.
        isLoadingShown = show
        val loadingVisible = binding.layoutSkeletonSearchAppList.root.visibility == View.VISIBLE
        if (isLoadingShown) {
            if (!loadingVisible) {
                binding.clContent.visibility = View.INVISIBLE
                binding.layoutSkeletonSearchAppList.root.visibility = View.VISIBLE
            }
        } else if (!isLoadingShown && loadingVisible) {
            binding.clContent.visibility = View.VISIBLE
            binding.layoutSkeletonSearchAppList.root.visibility = View.GONE
        }
    }

    /**
     * Switches to the main thread, so the IO coroutine in gpSearchJob can call it.
     */
    internal suspend fun updateGpSearchStatus(status: Int) {
        withContext(Dispatchers.Main) {
            GpSearchStatusUpdater(status, this@SearchAppActivity).update()
        }
    }

    /** Inserts a Google Play result card into the app list */
    private suspend fun insertGpSearchCard() {
        // With nothing collected, the status becomes EMPTY and no card is added.
        if (gpAppList.isEmpty()) {
            updateGpSearchStatus(GP_SEARCH_EMPTY)
            return
        }
        try {
            withContext(Dispatchers.Main) {
                toggleUI(STATE_APP_LIST, searchKey, null)
                val data = appListAdapter.data
                // The card goes at the middle visible row, but no higher than index 1 when the
                // list has items. For example, with rows 4 to 10 visible the index is 7, and an
                // empty list gives 0.
                val position = getMiddleVisiblePosition()
                    .coerceAtLeast(appListAdapter.data.size.coerceAtMost(1))
                val card = BasicAppInfoCard(
                    name = "google search $gpSearchKeyword",
                    gpList = gpAppList
                )
                // Item type 3 marks the Google Play card, which the child-click handler tags with
                // _23330.
                card.itemType = 3
                data.add(position, card)
                appListAdapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        // Reached after a successful insert and also after a caught exception, so the status ends
        // as DONE in both cases.
        updateGpSearchStatus(GP_SEARCH_DONE)
    }

    private fun openAppDetail(view: View, card: BasicAppInfoCard) {
        // Google Play redirects whose owner-page flag is exactly false pass an access check first.
        // Other apps animate from iv_icon when the row has one.
        if (card.isRedirectGp && card.isRedirectOwnerInfoPage == false) {
            card.checkGooglePlayAccess(this) {
                AppDetailActivity.start(this, card, "2")
            }
        } else {
            val iconView = view.findViewById<ImageView>(R.id.iv_icon)
            if (iconView != null) {
                AppDetailActivity.startWithTransition(iconView, null, card, "2")
            } else {
                AppDetailActivity.start(this, card, "2")
            }
        }
    }

    /** Drops apps that already appear in the result list */
    fun removeExistingApps(list: MutableList<App>) {
        // Modifies the given list in place by matching package names against the result list.
        list.removeIf { app ->
            appListAdapter.data.any { it.packageName == app.packageName }
        }
    }

    /** The category (2) and district (3) states are reported as search results of their own kind */
    private fun reportSearchState(uiState: Int, keyword: String) {
        // Other states send no event here.
        when (uiState) {
            STATE_CATEGORY -> trackEventMap(this, "A21011", SearchResultTrackerA(this))
            STATE_DISTRICT_LIST -> trackEventMap(this, "A21011", SearchResultTrackerB(this))
        }
    }

    /**
     * Switches the screen to one content state and records it in uiState. The search header is
     * shown only when the keyword is empty.
     */
    internal fun toggleUI(uiState: Int, keyword: String, entity: AppSearchEntity?) {
        LogUtils.e("toggleUI", uiState)
        reportSearchState(uiState, keyword)
        binding.clSearchHead.visibility = if (keyword.isEmpty()) View.VISIBLE else View.GONE
        this.uiState = uiState
        when (uiState) {
            STATE_APP_LIST -> {
                searchKey = keyword
                // The adapter is removed from the recommendation list before the result list takes
                // it back. swapAdapter with true recycles the old views.
                if (binding.smartRefresh.visibility != View.VISIBLE) {
                    binding.layoutSearchRecommend.recyclerSearchRecommend.adapter = null
                    binding.recyclerAppList.swapAdapter(appListAdapter, true)
                }
                binding.layoutSearchContainer.visibility = View.GONE
                binding.layoutSearchRecommend.root.visibility = View.GONE
                binding.layoutSearchEmpty.root.visibility = View.GONE
                binding.smartRefresh.visibility = View.VISIBLE
            }

            STATE_RECOMMEND -> {
                searchKey = keyword
                // The recommendation header starts expanded when there is a keyword. After 1800 ms
                // it collapses, but only if the recommendation view is still visible.
                if (!TextUtils.isEmpty(keyword)) {
                    binding.layoutSearchRecommend.root.transitionToState(
                        binding.layoutSearchRecommend.root.startState, 200
                    )
                }
                // The shared adapter's data is replaced with the recommendation list, so the
                // earlier results are no longer held.
                appListAdapter.setNewInstance(entity?.recommendList?.toMutableList())
                binding.layoutSearchRecommend.recyclerSearchRecommend.swapAdapter(appListAdapter, true)
                binding.layoutSearchContainer.visibility = View.GONE
                binding.layoutSearchRecommend.root.visibility = View.VISIBLE
                binding.layoutSearchEmpty.root.visibility = View.GONE
                binding.smartRefresh.visibility = View.GONE
                binding.layoutSearchRecommend.recyclerSearchRecommend.scrollToPosition(0)
                // Collapse the recommendation header after a short delay
                binding.layoutSearchRecommend.root.postDelayed({
                    if (binding.layoutSearchRecommend.root.visibility == View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(binding.layoutSearchRecommend.root)
                        binding.layoutSearchRecommend.root.transitionToState(
                            binding.layoutSearchRecommend.root.endState, 200
                        )
                    }
                }, 1800L)
            }

            STATE_CATEGORY -> {
                binding.layoutSearchRecommend.root.visibility = View.GONE
                binding.layoutSearchEmpty.root.visibility = View.GONE
                binding.smartRefresh.visibility = View.GONE
                // Creates the category fragment once. District ids that are missing or not numeric
                // become -1. Later calls only change its country.
                val fragment = categoryFragment
                if (fragment == null) {
                    categoryFragment = AppCategoryFragment.newInstance(
                        entity?.oneDistrictId?.toIntOrNull() ?: -1,
                        entity?.countryName ?: "全部",
                        "2",
                        true,
                        currentSearchText
                    )
                } else {
                    fragment.setCountry(entity?.oneDistrictId?.toIntOrNull() ?: -1)
                }
                listFragment?.let { FragmentUtils.hide(it) }
                categoryFragment?.let {
                    if (it.isAdded) {
                        FragmentUtils.show(it)
                    } else {
                        FragmentUtils.add(supportFragmentManager, it, R.id.frame_search_container)
                    }
                }
                binding.layoutSearchContainer.visibility = View.VISIBLE
            }

            // Works like the category state, but passes both district ids and also hides the
            // location name.
            STATE_DISTRICT_LIST -> {
                binding.layoutSearchRecommend.root.visibility = View.GONE
                binding.layoutSearchEmpty.root.visibility = View.GONE
                binding.tvSearchLocationName.visibility = View.GONE
                binding.smartRefresh.visibility = View.GONE
                val fragment = listFragment
                if (fragment == null) {
                    listFragment = AppListFragment.newInstance(
                        entity?.oneDistrictId?.toIntOrNull() ?: -1,
                        entity?.twoDistrictId?.toIntOrNull() ?: -1,
                        "2"
                    )
                } else {
                    fragment.updateCountryAndId(
                        entity?.oneDistrictId?.toIntOrNull() ?: -1,
                        entity?.twoDistrictId?.toIntOrNull() ?: -1
                    )
                }
                categoryFragment?.let { FragmentUtils.hide(it) }
                listFragment?.let {
                    if (it.isAdded) {
                        FragmentUtils.show(it)
                    } else {
                        FragmentUtils.add(supportFragmentManager, it, R.id.frame_search_container)
                    }
                }
                binding.layoutSearchContainer.visibility = View.VISIBLE
            }

            // Records the keyword, so a later wish request sends the query that found nothing.
            STATE_NOT_FOUND -> {
                binding.layoutSearchContainer.visibility = View.GONE
                binding.layoutSearchRecommend.root.visibility = View.GONE
                binding.layoutSearchEmpty.root.visibility = View.VISIBLE
                binding.layoutSearchEmpty.errorMessage.text = "未搜索到该应用"
                binding.smartRefresh.visibility = View.GONE
                searchKey = keyword
            }
        }
    }

    /** Collects Google Play results until enough new apps were found */
    internal suspend fun handleGpSearchResult(bundle: SearchBundle?) {
        // A missing or empty page ends the search with whatever has been collected so far.
        if (bundle == null || bundle.appList.isEmpty()) {
            LogUtils.d("appList.isEmpty")
            insertGpSearchCard()
            return
        }
        try {
            // Stops when every app on the page is already in the result list, because later pages
            // are unlikely to add more.
            if (!hasNewApps(bundle.appList)) {
                LogUtils.d("停止加载next 一页没可用数据")
                insertGpSearchCard()
                return
            }
            // Drops apps already collected from earlier pages, removes duplicates within the page,
            // and removes apps already in the result list.
            if (gpAppList.isNotEmpty()) {
                bundle.appList.removeIf { app ->
                    gpAppList.any { it.packageName == app.packageName }
                }
            }
            gpAppList.addAll(bundle.appList.distinct())
            removeExistingApps(gpAppList)
            LogUtils.d("gpList size", gpAppList.size)
            // Three apps are enough for a card. For example, 2 new apps on the first page leads to
            // a second fetch, and 2 more there makes 4, so the card is inserted.
            if (gpAppList.size >= 3) {
                insertGpSearchCard()
                return
            }
            fetchNextGpPage(gpSearchKeyword, bundle.subBundles)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the keyword of the last result page, not the current box text, together with the
     * stored country, which defaults to "-". A user who is not logged in gets a toast and the
     * login screen.
     */
    fun makeWish() {
        trackEventMap("A21020") { put("appSearchKey", searchKey) }
        if (AccountManager2.isLogin()) {
            EventTracker.trackEvent("A0205")
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val country = MMKV.mmkvWithID("APP_LIST").decodeString("COUNTRY", "-")
                    val params = mutableMapOf<String, Any>(
                        "searchKey" to searchKey,
                        "location" to country!!
                    )
                    val response = ApiFactory.apiService.addIntensity(params)
                    if (response.isSucceed) {
                        ToastUtils.showShort(response.msg ?: "许愿成功")
                    } else {
                        ToastUtils.showShort("网络异常")
                    }
                } catch (e: Exception) {
                    ToastUtils.showShort("网络异常")
                }
            }
        } else {
            ToastUtils.make().setMode("dark")
                .setGravity(17, 0, 0).show("请先登录")
            LoginActivity.start(this)
        }
    }

    private suspend fun fetchNextGpPage(keyword: String, subBundles: Set<SearchBundle.SubBundle>) {
        LogUtils.d("getGpnext", keyword)
        // Returns early only when the job was cancelled and the status is no longer LOADING.
        if (gpSearchJob?.isCancelled == true && gpSearchStatus != GP_SEARCH_LOADING) {
            return
        }
        accountViewModel.searchGooglePlayAppNext(keyword, subBundles).collect(SearchBundleCollector(this))
    }

    /**
     * Returns the integer average of the first and last visible rows, for example (4 + 10) / 2 =
     * 7. Both are -1 when no rows are laid out.
     */
    private fun getMiddleVisiblePosition(): Int {
        val first = (binding.recyclerAppList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return (first + (binding.recyclerAppList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()) / 2
    }

    /**
     * The first press closes an open keyboard, and a second press leaves the page.
     */
    override fun onBackPressed() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            binding.editSearch.hideKeyboard()
            binding.editSearch.clearFocus()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Clearing history wipes the whole MMKV history instance and the adapter. The clear-text icon
     * empties the box and then searches with the empty query, which leaves history untouched.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search_empty_make_wish, R.id.tv_make_wish -> makeWish()
            R.id.iv_clear -> {
                searchHistoryStore.clearAll()
                binding.layoutSearchHistory.root.visibility = View.GONE
                historyAdapter.setNewInstance(null)
                "清除成功".showToast()
            }

            R.id.tv_search_result, R.id.iv_search -> {
                submitSearch(1)
            }

            binding.ivClearSearch.id -> {
                binding.editSearch.setText("")
                submitSearch(1)
            }

            // Sets eventType to 1 before searchGpWithInput starts the Google Play search.
            R.id.tv_gp_search_status -> {
                eventType = 1
                searchGpWithInput()
            }
        }
    }

    /**
     * Releases both download delegates and removes the keyboard listener that initViews
     * registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        appDownloadDelegate.release()
        searchAppDownloadDelegate.release()

        KeyboardUtils.unregisterSoftInputChangedListener(this.window)
    }

    /**
     * Hides the keyboard before the base class pauses.
     */
    override fun onPause() {
        binding.editSearch.hideKeyboard()
        binding.editSearch.clearFocus()
        super.onPause()
    }

    /**
     * Reports the page view each time the page resumes, using the launching source.
     */
    override fun onResume() {
        super.onResume()
        PageViewTracker.report(source, getActivityPageName())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        submitSearch(1)
    }

    /**
     * Does nothing for an empty keyword or when the Google Play check returned false. The
     * collected list is cleared first.
     */
    fun searchGooglePlay(keyword: String) {
        if (keyword.isNotEmpty()) {
            com.easy.abroad.event.EventTracker.trackAppSearch(keyword, com.easy.abroad.event.EventTracker.getDefaultSearchType())
            if (gpEnabled) {
                LogUtils.e("searchGooglePlayApp")
                gpAppList.clear()
                // Without a network connection, the status shows LOADING for one second and then
                // NO_NETWORK, and the search is still tracked.
                if (!NetworkUtils.isConnected()) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        updateGpSearchStatus(GP_SEARCH_LOADING)
                        keyword.trackSearch("0", "2")
                        delay(1000L)
                        updateGpSearchStatus(GP_SEARCH_NO_NETWORK)
                    }
                    return
                }
                lifecycleScope.launch {
                    gpSearchKeyword = keyword
                }
                // Runs on IO, waits for the token job started in initViews, and only then collects
                // the search flow.
                gpSearchJob = lifecycleScope.launch(Dispatchers.IO) {
                    updateGpSearchStatus(GP_SEARCH_LOADING)
                    searchViewModel.awaitTokenJob()
                    accountViewModel.searchGooglePlayApp(keyword).collect(SearchBundleFlowCollector(this@SearchAppActivity, keyword))
                }
            }
        }
    }

    internal fun searchGpWithInput() {
        // A new search can start only after a failure, before any search has run, or without a
        // network, and only with text in the box. The text is passed untrimmed.
        val status = gpSearchStatus
        if ((status == GP_SEARCH_READY || status == GP_SEARCH_FAILED || status == GP_SEARCH_NO_NETWORK)
            && binding.editSearch.text.toString().isNotEmpty()
        ) {
            searchGooglePlay(binding.editSearch.text.toString())
        }
    }

    /** Runs the action for the last clicked item once preconditions are met */
    fun performPendingClick() {
        // For the result list, tv_retry requeues the download and tv_wish sends a wish. tv_status
        // ignores statuses 1 and 4.
        when (clickSourceType) {
            1 -> {
                val item = appListAdapter.getItem(clickedPosition)
                when (clickedViewId) {
                    R.id.tv_retry -> {
                        DownloadQueueManager.enqueueDownload(item, this, "2")
                    }

                    R.id.tv_status -> {
                        if (item.appStatus == 1 || item.appStatus == 4) {
                            return
                        }
                        // The download continues when the model is allowed and minSdk (a null
                        // counts as 0) is at most the device SDK, or when the status is 6 in any
                        // case. For example, minSdk 26 on SDK 24 with status 0 is only logged.
                        if (item.modelDisabled != true && (item.minSdk ?: 0) <= Build.VERSION.SDK_INT
                            || item.appStatus == 6
                        ) {
                            val keyword = binding.editSearch.text.trim().toString()
                            // The funnel event uses channel 2 for AG redirects and 1 otherwise. It
                            // is recorded as an open when the sandbox already has the package and
                            // as an entry otherwise.
                            val channel = if (item.isRedirectAg == true) "2" else "1"
                            val packageName = item.packageName
                            val event = BurySearchFunnelModel(
                                item.pageSource ?: PageSource._11000.code,
                                item.packageName,
                                item.versionName,
                                keyword,
                                clickedPosition.toString(),
                                channel
                            )
                            if (com.calvitia.sdk.SandboxEngine.getInstance().isPackageInstalled(packageName)) {
                                com.easy.abroad.event.EventTracker.trackOpenApp(event)
                            } else {
                                com.easy.abroad.event.EventTracker.trackPageEntry(event)
                            }
                            item.startDownload(this, "2")
                        } else {
                            LogUtils.d("entity.modelDisabled == true; entity.appStatus=${item.appStatus}")
                        }
                    }

                    R.id.tv_wish -> {
                        makeWish()
                    }
                }
            }

            2 -> {
                // The adapter handles the app that was saved before login.
                appListAdapter.handleAppClick(selectedApp, selectedAppPosition)
            }

            3 -> {
                // For suggestions, only tv_status clicks on apps with a status other than 1 or 4
                // act: a disabled model shows a toast, and any other app starts downloading.
                val app = associationAdapter.getItem(clickedPosition).app
                if (app != null && clickedViewId == R.id.tv_status && app.appStatus != 1 && app.appStatus != 4) {
                    if (app.modelDisabled == true) {
                        ToastUtils.showShort(R.string.tips_download_model_disabled)
                    } else {
                        app.pageSource = PageSource._23300.code
                        app.startDownload(this, "2")
                    }
                }
            }
        }
    }

    /**
     * Only a successful response replays the pending click. A failure leaves the click state as it
     * is.
     */
    internal fun onUserInfoResponse(response: BaseResponse<UserInfoCard>) {
        lifecycleScope.launch {
            if (response.isSucceed) {
                resumePendingAction()
            }
        }
    }

    /**
     * Requests the page after the last one that was started.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        submitSearch(currentPage + 1)
    }

    override fun createBinding(inflater: LayoutInflater): ActivitySearchAppBinding =
        ActivitySearchAppBinding.inflate(inflater)

    /** Opens the keyboard once, the first time the page is resumed */
    fun autoFocusSearch() {
        try {
            lifecycleScope.launchWhenResumed {
                if (!hasAutoFocused) {
                    hasAutoFocused = true
                    binding.editSearch.postDelayed({
                        showKeyboard(binding.editSearch)
                    }, 500L)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Routes the Google Play status text and the wish button through onClick.
     */
    fun registerClicks() {
        ClickUtils.applySingleDebouncing(binding.tvGpSearchStatus, this)
        ClickUtils.applySingleDebouncing(binding.tvMakeWish, this)
    }

    /**
     * Display only: entries longer than 15 characters show their first 15 characters followed by
     * "…", while the stored query stays complete.
     */
    inner class SearchHistoryAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history) {
        override fun convert(holder: BaseViewHolder, item: String) {
            var displayText = item
            if (item.length > 15) {
                displayText = item.substring(0, 15) + "…"
            }
            holder.setText(R.id.tv_search_text, displayText)
        }
    }

    /**
     * Binds each suggestion string directly to tv_search.
     */
    inner class SearchTipsAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_tips) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_search, item)
        }
    }
}
