/*
 * Runs a searchable, paged list of app cards, with a search-history panel that swaps in while the
 * search box has focus. A search runs through the refresh layout: performSearch calls autoRefresh,
 * onRefresh resets pageNum to 1, and onLoadMore increments it. Both then call searchApps, which
 * collects viewModel.loadAppList and either replaces or appends the rows in searchAdapter. History
 * entries feed back into performSearch. Download callbacks for the result cards go through
 * AppDownloadListener wrapped in UninstallEventHandler; it is created in initViews and
 * unregistered in onDestroy. pageNum and isResumed are shared across these callbacks.
 */
package com.easy.abroad.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.adapters.SearchListAdapter
import com.easy.abroad.databinding.ActivityAppListBinding
import com.easy.abroad.dialog.AppWishDialog
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.download.PkgProgressListener
import com.easy.abroad.download.DownloadState
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.helper.SearchHistory
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.AppLauncher
import com.easy.abroad.ktx.GoogleAccessChecker
import com.easy.abroad.ktx.HuaweiMarketHelper
import com.easy.abroad.ktx.checkGooglePlayAccess
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.openApp
import com.easy.abroad.ktx.fadeOut
import com.easy.abroad.ktx.hideKeyboard
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.utils.StatusBarUtil
import com.easy.abroad.viewmodels.AppSearchViewModel
import com.easy.abroad.viewmodels.state.PageStatus
import com.easy.abroad.viewmodels.state.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 海外应用列表页
 *
 * 展示应用搜索列表及搜索历史
 *
 */
class GpAppListActivity : BaseCompatActivity<ActivityAppListBinding>() , OnRefreshLoadMoreListener{

    /**
     * Assigned only in initViews, so initViews must run before onDestroy reads it, or the lateinit
     * access throws.
     */
    private lateinit var appDownloadDelegate: UninstallEventHandler

    companion object {
        const val AUTO_LOAD_DATA_EXTRA = "auto_load_data_extra"
        /**
         * When autoLoadData is true, initViews calls autoRefresh(100), so the first page loads
         * without user input.
         */
        fun start(context: Context, autoLoadData:Boolean) {
            val intent = Intent(context, GpAppListActivity::class.java)
            intent.putExtra(AUTO_LOAD_DATA_EXTRA, autoLoadData)
            context.startActivity(intent)
        }
    }

    // 跟踪页面的可见性状态
    private var isResumed = false
    private val appListStore: MMKV = MMKV.mmkvWithID("APP_LIST")
    /**
     * One-based page index shared by onRefresh, onLoadMore and searchApps. searchApps uses it to
     * choose between replacing and appending rows, and shows the not-found hint only on page 1.
     */
    var pageNum = 1
    // 搜索结果列表适配器
    private val searchAdapter: SearchListAdapter by lazy { SearchListAdapter() }

    // 搜索历史列表适配器
    private val historyAdapter: HistoryAdapter by lazy { HistoryAdapter() }
    /**
     * Footer that clears all history. It is inflated against the history recycler for layout
     * params but not attached, and loadHistory and the clear/remove paths add or remove it as
     * entries appear and vanish.
     */
    private val clearHistoryView: View by lazy {
        LayoutInflater.from(this)
            .inflate(R.layout.item_footer_text, binding.recycler, false)
    }

    // ViewModel
    private val viewModel: AppSearchViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater): ActivityAppListBinding {
        return ActivityAppListBinding.inflate(inflater)
    }

        /**
     * 初始化UI组件
     */
    override fun initViews() {
        // 设置标题栏
        binding.titleBar.onBackClickListener = View.OnClickListener { finish() }

        // 设置结果列表布局管理器和适配器
        binding.recycler.layoutManager = LinearLayoutManager(this);
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recycler.adapter = searchAdapter

        // 设置历史记录列表布局管理器和适配器
        binding.recyclerHistory.layoutManager = LinearLayoutManager(this)
        (binding.recyclerHistory.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerHistory.adapter = historyAdapter

        // The listener is bound to searchAdapter, the adapter whose rows the download callbacks
        // act on.
        appDownloadDelegate = AppDownloadListener(searchAdapter)
            .let { UninstallEventHandler(it) }

        // 设置搜索框提示文本
        binding.etSearch.setHint(R.string.search_hint)

        // 设置下拉刷新和上拉加载更多监听
        binding.srlAppList.setOnRefreshLoadMoreListener(this)

        // 设置网络错误点击事件：显示加载状态并重新搜索
        ClickUtils.applySingleDebouncing(binding.flNetError.errorRefresh) {
            // The retry reuses the current pageNum rather than resetting it. The dialog is
            // dismissed by searchApps or by the pageStateLive observer.
            LoadingDialogHelper.showLoading(this, "刷新数据中...")
            // Losing focus reaches showHistory(false), which changes nothing, so the search runs
            // with the current layout.
            binding.etSearch.clearFocus()
            searchApps(binding.etSearch.text.toString())
        }

        // 点击许愿：已登录时弹出许愿对话框，否则跳转登录
        ClickUtils.applySingleDebouncing(binding.tvSearchEmpty) {
            // The raw box text is used, untrimmed, as the wish keyword.
            val keyword = binding.etSearch.text.toString()
            if (AccountManager2.isLoggedIn()) {
                AppWishDialog.Factory.create(this, layoutInflater, keyword)
                    .setListener(object : DialogActionListener {
                        override fun onPositive(dialog: android.app.Dialog) {
                            super.onPositive(dialog)
                            EventTracker.trackEvent("A0206")
                        }

                        override fun onNegative(dialog: android.app.Dialog) {
                            super.onNegative(dialog)
                            EventTracker.trackEvent("A0205")
                            // The request runs on the main dispatcher inside lifecycleScope, so it
                            // is cancelled if the page is destroyed before it returns.
                            lifecycleScope.launch(Dispatchers.Main) {
                                try {
                                    // Reads the country from the APP_LIST store and falls back to
                                    // "-" when the key is absent.
                                    val location = MMKV.mmkvWithID("APP_LIST").decodeString("COUNTRY", "-")!!
                                    val result = ApiFactory.apiService.addIntensity(
                                        mutableMapOf<String, Any>(
                                            "searchKey" to keyword,
                                            "location" to location
                                        )
                                    )
                                    // A successful result shows a toast. A failed result shows
                                    // nothing; an exception shows a failure toast.
                                    if (result.isSucceed) {
                                        ToastUtils.make().setMode("dark").setGravity(Gravity.CENTER, 0, 0).show("许愿成功")
                                    }
                                } catch (e: Exception) {
                                    ToastUtils.make().setMode("dark").setGravity(Gravity.CENTER, 0, 0).show("许愿失败，请稍后重试")
                                }
                            }
                        }
                    }).show()
            } else {
                // The dialog is not opened here, so after logging in the user has to tap again.
                ToastUtils.make().setMode("dark").setGravity(Gravity.CENTER, 0,0).show("请先登录")
                LoginActivity.start(this)
            }
        }

        // Lets clickable spans in the empty-state text receive taps.
        binding.tvSearchEmpty.movementMethod = LinkMovementMethod.getInstance()
        binding.clSearchEmptyContainer.visibility = View.GONE

        // The box is empty at this point, so the first automatic load searches with an empty
        // keyword.
        if (intent.getBooleanExtra(AUTO_LOAD_DATA_EXTRA, false)) {
            binding.srlAppList.autoRefresh(100)
        }
    }

    /**
     * 搜索框有焦点时清除焦点并显示结果列表，否则关闭页面
     */
    private fun onBackClick() {
        if (binding.etSearch.isFocused) {
            binding.etSearch.hideKeyboard()
            binding.etSearch.clearFocus()
            binding.recycler.adapter = searchAdapter
        } else {
            finish()
        }
    }

    /**
     * 为UI组件设置数据观察和事件监听
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun observeData() {
        // Debounced so that a double tap cannot clear history and show the toast twice.
        ClickUtils.applySingleDebouncing(clearHistoryView) {
            clearSearchHistory()
        }

        // 设置搜索框触摸事件
        binding.etSearch.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                EventTracker.trackEvent("A0202")
            }
            // Returning false leaves the touch to the EditText, so focus and cursor placement
            // still work; only ACTION_DOWN is tracked.
            false;
        }

        // 设置搜索框焦点变化监听
        binding.etSearch.setOnFocusChangeListener { view, hasFocus ->
            showHistory(hasFocus)
        }

        // 设置搜索框回车事件监听
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Launching on Dispatchers.Main posts performSearch to a later pass of the main
                // thread instead of running it inside the editor callback.
                lifecycleScope.launch(Dispatchers.Main) {
                    performSearch()
                }
            }
            true
        }

        // 设置搜索结果列表点击事件
        searchAdapter.setOnItemClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                onItemClick(adapter, view, position)
            }
        })

        searchAdapter.setOnItemChildClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                onItemChildClick(adapter, view, position)
            }
        })

        // 设置历史记录列表点击事件
        historyAdapter.setOnItemClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                onItemClick(adapter, view, position)
            }
        })

        // The child listener fires only for registered view ids, so the close icon must be added
        // before clicks on it are delivered.
        historyAdapter.addChildClickViewIds(R.id.iv_close)
        historyAdapter.setOnItemChildClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                onItemChildClick(adapter, view, position)
            }
        })

        // 观察刷新状态变化
        viewModel.refreshStateLiveData.observe(this) { refreshStateBean ->
            when (refreshStateBean.refreshState) {
                // Each state closes only the indicator its request opened; load-more completion
                // arrives here, not from searchApps.
                RefreshState.FINISH_REFRESH -> {
                    // 结束下拉刷新
                    binding.srlAppList.finishRefresh()
                }
                RefreshState.FINISH_LOAD_MORE -> {
                    // 结束上拉加载更多
                    binding.srlAppList.finishLoadMore()
                }
                // Closes both indicators and puts the footer into its no-more-data state, which
                // stops further load-more calls.
                RefreshState.NO_MORE_DATA -> {
                    // 结束下拉刷新并提示没有更多数据
                    binding.srlAppList.finishRefresh()
                    // 结束上拉加载更多并提示没有更多数据
                    binding.srlAppList.finishLoadMoreWithNoMoreData()
                }
                // Marks the refresh as failed and also closes a load-more still in progress, so
                // neither indicator keeps spinning after an error.
                RefreshState.ERR_RESET_REFRESH -> {
                    binding.srlAppList.finishRefresh(false)
                    if (binding.srlAppList.isLoading) {
                        binding.srlAppList.finishLoadMore()
                    }
                }
                else -> {
                    // 其他状态不处理
                }
            }
        }

        // 观察页面状态变化
        viewModel.pageStateLive.observe(this) { pageState ->
            if (pageState.state == PageStatus.ERROR) {
                // 显示网络错误布局
                binding.flNetError.root.visibility = View.VISIBLE
            } else {
                // 显示正常内容布局
                binding.flNetError.root.visibility = View.GONE
            }
            // 隐藏加载对话框
            LoadingDialogHelper.dismissLoading()
        }
    }

    /**
     * 搜索框获得焦点时显示历史记录界面
     */
    private fun showHistory(hasFocus: Boolean) {
        // Only gaining focus acts. With empty history, loadHistory changes nothing and the result
        // list stays visible.
        if (hasFocus) {
            loadHistory()
            binding.clSearchEmptyContainer.visibility = View.GONE
        }
    }

    /**
     * 加载搜索历史记录
     */
    private fun loadHistory() {
        val history = SearchHistory.getHistory()
        if (history.isNotEmpty()) {
            showSearchLoading()
            // The guard keeps the single footer view from being added a second time when focus
            // returns.
            if (!historyAdapter.hasFooterLayout()) {
                historyAdapter.addFooterView(clearHistoryView)
            }
            // Replaces the adapter's list with the stored history on every focus gain, so
            // deletions made elsewhere show up.
            historyAdapter.setNewInstance(history)
        }
    }

    /**
     * 显示历史记录列表，隐藏搜索结果列表
     */
    private fun showSearchLoading() {
        // INVISIBLE keeps the result list's layout space while history covers it;
        // showResultListView uses GONE for the history list instead.
        binding.recyclerHistory.visibility = View.VISIBLE
        binding.recycler.visibility = View.INVISIBLE
    }

    /**
     * 显示搜索结果列表
     */
    private fun showResultListView() {
        binding.recyclerHistory.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
    }

    /**
     * 清除搜索历史记录
     */
    private fun clearSearchHistory(){
        // Clears the stored history first, then empties the adapter and drops the footer, so the
        // next non-empty load adds the footer again.
        SearchHistory.clearHistory()
        ToastPopup(this, "已清除所有搜索历史").showPopup()
        historyAdapter.setList(arrayListOf())
        historyAdapter.removeFooterView(clearHistoryView)
    }


    /**
     * 处理列表项点击事件
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicking history text fills the box and calls performSearch. That triggers onRefresh,
        // which clears focus, and a successful result then calls showResultListView, which hides
        // the history list.
        if (adapter == historyAdapter) {
            // 点击历史记录项，填充搜索框并执行搜索
            binding.etSearch.setText(historyAdapter.data[position])
            performSearch()
        } else if (adapter == searchAdapter) {
            val app = searchAdapter.data[position]
            EventTracker.trackEvent("A0203")
            openAppDetail(view,app)
        }
    }

    /**
     * 处理列表子项点击事件
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Removes the entry from storage and then from the adapter, so both stay in step. Removing
        // the last entry also drops the clear footer.
        if (adapter == historyAdapter) {
            // 删除历史记录项
            SearchHistory.removeHistory(historyAdapter.data[position])
            historyAdapter.removeAt(position)

            // 如果历史记录为空，移除清空历史按钮
            if (historyAdapter.data.isEmpty()) {
                historyAdapter.removeFooterView(clearHistoryView)
            }
        } else if (adapter == searchAdapter) {
            // 处理搜索结果项点击
            val item = searchAdapter.data[position]

            // A retry queues the card again with source "2", the same value reported as
            // installAppEntrance by AppDownloadListener.
            if (view.id == R.id.tv_retry) {
                // 重新下载
                DownloadQueueManager.enqueueDownload(item, this, "2")
            } else if (view.id == R.id.tv_status) {
                // 打开应用或详情
                if (item.appStatus != 2
                    && item.appStatus != 7
                    && item.appStatus != 4) {
                    // Taps on the status view are ignored when appStatus is 2, 4 or 7; any other
                    // value opens the app.
                    openApp(item,this, "2")
                }
            }
        }
    }

    /**
     * 打开应用详情页
     */
    private fun openAppDetail(view: View, gpAppInfo: BasicAppInfoCard) {
        // Only an isRedirectOwnerInfoPage equal to false takes the Play path; any other value
        // opens the in-app detail page.
        if (gpAppInfo.isRedirectGp && gpAppInfo.isRedirectOwnerInfoPage == false) {
            checkGooglePlayAccess(gpAppInfo, this) {
                if (!GoogleAccessChecker
                        .launchPackageCheck(gpAppInfo.packageName, this)
                ) {
                    // Reached only when launchPackageCheck returns false, after
                    // checkGooglePlayAccess has run its callback.
                    AppLauncher.openMarketDetailsWithLoading(this, gpAppInfo.packageName)
                }
            }
        } else {
            // Rows without an icon view start the detail page without a shared-element transition.
            val icon = view.findViewById<ImageView>(R.id.iv_icon)
            val tvName = view.findViewById<TextView>(R.id.tv_name)
            if (icon != null) {
                // Transition names come from the app name plus a suffix; for an app named Foo they
                // are Foo_iv and Foo_tv.
                icon.transitionName = "${gpAppInfo.name}_iv"
                tvName.transitionName = "${gpAppInfo.name}_tv"
                AppDetailActivity.startWithTransition(icon, tvName, gpAppInfo, "2")
            } else {
                AppDetailActivity.start(this, gpAppInfo, "2")
            }
        }
    }

    /**
     * 处理返回按钮点击事件
     */
    override fun onBackPressed() {
        // Back always closes the page, even while the search box has focus.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar colour is applied after super.onCreate, once the window exists.
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.bg_color))
    }

    /**
     * 页面销毁时调用
     */
    override fun onDestroy() {
        super.onDestroy()
        // Detaches the download listeners so callbacks stop reaching searchAdapter once the page
        // is gone.
        appDownloadDelegate.unregisterListeners()
    }

    /**
     * 页面暂停时调用
     */
    override fun onPause() {
        super.onPause()
        // Read by AppDownloadListener, so completion events are tracked only while this page is in
        // the foreground.
        isResumed = false
    }

    /**
     * 页面恢复时调用
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    /**
     * 执行应用搜索
     *
     */
    private fun searchApps(keyword: String? = null) {
        // Each value emitted by the flow is handled in turn, on lifecycleScope, so collection
        // stops when the page is destroyed.
        lifecycleScope.launch {
            viewModel.loadAppList(
                -1, pageNum, keyword, HuaweiMarketHelper.isHuaweiMarketInstalled(this@GpAppListActivity)
            ).collect { appListResponse ->
                if (appListResponse.isSucceed) {
                    // 数据获取成功，显示内容
                    binding.flNetError.root.visibility = View.GONE
                    binding.srlAppList.visibility = View.VISIBLE

                    // Null data is treated as an empty page.
                    val appList = appListResponse.data ?: mutableListOf()

                    // 刷新卡片状态
                    refreshCardsStatus(appList)

                    // The hint appears only for an empty first page. For keyword abc with zero
                    // results, the label names abc, the container shows, and the hint runs
                    // fadeOut(2000).
                    if (appList.isEmpty()
                            && keyword != null && pageNum == 1
                    ) {
                        val label = "哦豁~您需要的应用“$keyword”暂时未收录"
                        binding.tvSearchHint.text = label
                        binding.clSearchEmptyContainer.visibility = View.VISIBLE
                        binding.constraintSearchHint.visibility = View.VISIBLE
                        binding.constraintSearchHint.fadeOut(2000)
                    }

                    // Page 1, or an empty list, replaces the rows with a copy; other pages append.
                    // With 20 rows on screen and 10 rows returned for page 2, the list grows to
                    // 30.
                    if (pageNum == 1 || searchAdapter.data.isEmpty()) {
                        // 第一页或者当前列表为空，直接设置数据
                        searchAdapter.setNewInstance(appList.toMutableList())
                    } else {
                        // 后续页，追加数据
                        searchAdapter.addData(appList)
                    }

                    showResultListView()
                } else {
                    // 数据获取失败，显示错误
                    binding.flNetError.root.visibility = View.VISIBLE
                    // On failure the whole refresh layout is hidden and the error layout takes its
                    // place.
                    binding.srlAppList.visibility = View.GONE
                }

                // 加载完成，隐藏加载指示器
                LoadingDialogHelper.dismissLoading()

                // 结束刷新或加载
                binding.srlAppList.finishRefresh()
            }
        }
    }


    /**
     * 执行搜索操作
     */
    private fun performSearch() {
        binding.etSearch.hideKeyboard()
        binding.clSearchEmptyContainer.visibility = View.GONE

        // 获取搜索框文本
        val searchText = binding.etSearch.text
        // The trimmed keyword goes to tracking and history; onRefresh later reads the box text
        // again.
        val keyword = searchText.toString().trim()
        trackEventMap("A21010") {
            put("appSearchKey", keyword)
        }
        EventTracker.sendTrackEvent("A0102", EventTracker.searchKeywordParams(keyword))
        // 保存历史记录
        if (keyword.isNotEmpty()) {
            // Only a non-empty keyword is saved. An empty one just clears focus before the refresh
            // runs.
            SearchHistory.addHistory(keyword)
        } else {
            binding.etSearch.clearFocus()
        }

        // Starts the refresh animation, which calls onRefresh and therefore searches page 1.
        binding.srlAppList.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts from page 1, so searchApps replaces the rows instead of
        // appending them.
        pageNum = 1;
        binding.etSearch.clearFocus()
        searchApps(binding.etSearch.text.toString())
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request: after page 1 has loaded, the first load-more asks for
        // page 2.
        ++pageNum;
        binding.etSearch.clearFocus()
        searchApps(binding.etSearch.text.toString())
    }

    /**
     * 搜索历史列表适配器
     */
    inner class HistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_app_history){

        /**
         * Each history row shows only the stored keyword string.
         */
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_name, item)
        }
    }

    /**
     * Built on searchAdapter with false passed to PkgProgressListener.
     */
    inner class AppDownloadListener(
        appAdapter: SearchListAdapter
    ) : PkgProgressListener(appAdapter, false) {
        override fun onFinished(state: DownloadState, pkgName: String, msg: String) {
            // Calls the base handler first, then records an install event with the package name,
            // but only for a COMPLETE state while the page is resumed.
            super.onFinished(state, pkgName, msg)
            if (isResumed && state == DownloadState.COMPLETE) {
                this.trackEventMap(
                    "A24020"
                ) {
                    put("installAppEntrance", "2")
                    put("pkgName", pkgName)
                }
            }
        }
    }
}
