/*
 * Drives a home screen that shows a banner carousel, a paged grid of service shortcuts, a
 * horizontal tab strip and a staggered news list, all fed by LiveData from an activity-scoped
 * HomeViewModel. initViews subscribes to the view model's streams and starts the first load
 * through initLoading, while initData wires pull-to-refresh, region selection and the
 * network-error retry. Mixed page items are split by type in updateMixedList, and each part goes
 * to a bind or init method that creates its adapter on first use and afterwards only swaps data.
 * Numeric load states from the view model set the refresh, empty-view and load-more flags in
 * handleLoadState and updateNewsList, and the hide and resume callbacks pause or restart the
 * banner and the popup ad. The skeleton placeholder shown while loading is removed after tabs are
 * bound or when the error panel appears.
 */
package com.easy.abroad.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowMetricsCalculator
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.easy.abroad.R
import com.easy.abroad.activities.SelectAppRegionActivity
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.ad.AdSource
import com.easy.abroad.ad.AdEntity
import com.easy.abroad.ad.view.AdView
import com.easy.abroad.ad.view.FloatAdView
import com.easy.abroad.adapters.HorizontalPageLayoutManager
import com.easy.abroad.adapters.NewTabAdapter
import com.easy.abroad.adapters.ProviderMultiAdapter
import com.easy.abroad.adapters.ServiceAdapter
import com.easy.abroad.adapters.diff.DiffServiceCallback
import com.easy.abroad.adapters.diff.DiffTabCallback
import com.easy.abroad.adapters.helper.PagingScrollHelper
import com.easy.abroad.common.isBannerVisible
import com.easy.abroad.databinding.HomeFragmentBinding
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.RestartState
import com.easy.abroad.event.getFragmentPageName
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.isVisibleOnScreen
import com.easy.abroad.ktx.openUrlInBrowser
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.livedata.CountryLiveData
import com.easy.abroad.model.BannerCard
import com.easy.abroad.model.ClickAction
import com.easy.abroad.model.CountryCard
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.model.NewsTab
import com.easy.abroad.model.ServiceCard
import com.easy.abroad.model.response.DiscoveryAdBean
import com.easy.abroad.popup.home.HomeAdsPop
import com.easy.abroad.popup.tools.showCustomPopup
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.getInformationCarouselRule
import com.easy.abroad.utils.getSpanCount
import com.easy.abroad.utils.isSquareScreen
import com.easy.abroad.utils.isTabletScreen
import com.easy.abroad.view.BannerPageCallback
import com.easy.abroad.viewmodels.HomeViewModel
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.animation.ArgbEvaluatorCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements OnLoadMoreListener so that the news adapter's load-more module, registered in
 * bindNewsList, calls onLoadMore on this fragment.
 */
class HomeFragment : BaseCompatFragment<HomeFragmentBinding>(), OnLoadMoreListener {
    /**
     * Holds the most recently bound skeleton overlay. It stays null until initLoading or
     * onReloadData runs while connected, so every show and hide call uses a safe call.
     */
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Written only by adjustBannerForFoldable, which stores the current window width here.
     */
    var screenWidth = 0
    /**
     * Written only by adjustBannerForFoldable. The scroll lambda in setupScrollListener declares a
     * local with the same name, which shadows this field.
     */
    var bannerHeight = 0
    /**
     * Popup currently on screen, kept so updateAdOnVisibility can dismiss it when the fragment is
     * hidden and then drop the reference.
     */
    private var adsPopup: HomeAdsPop? = null
    /**
     * activityViewModels scopes the view model to the hosting activity, so it outlives this
     * fragment's view and is the same instance any other fragment of that activity gets this way.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    override fun initViews() {
        LogUtils.eTag("Discovery_List", "HomeFragment viewModel==>${viewModel}")
        // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // registered again the next time initViews runs.
        viewModel.newsList.observe(viewLifecycleOwner) { updateNewsList(it) }
        viewModel.loadState.observe(viewLifecycleOwner) {
            handleLoadState(it)  // it 是加载状态码（1, 2, 3, 5, 6等）
        }                                                          // 根据加载状态调用具体的 UI 处理（如空数据、加载成功/失败等）
        // pageItems carries one mixed list of tabs, services, banners and news, which
        // updateMixedList splits by type.
        viewModel.pageItems.observe(viewLifecycleOwner) { updateMixedList(it) }

        // An emitted ad opens the popup only if showDiscoveryAd's checks pass. showHomeAdPopup
        // then passes null to setDiscoveryAd before it builds the popup.
        viewModel.discoveryAd.observe(viewLifecycleOwner) {
            showDiscoveryAd(it)
        }
        // Binds the skeleton when online and starts loading for the region stored in AppPrefs.
        initLoading(true)
        setupScrollListener()
        // Every callback is empty, so show, finish, click and error events from the ad view cause
        // no reaction here.
        binding.layoutAd.onAdListener = object : AdView.OnAdListener {
            override fun onShow(adEntity: AdEntity?) {}
            override fun onFinish(adEntity: AdEntity?) {}
            override fun onClick(adEntity: AdEntity?) {}
            override fun onErr(msg: String) {}
        }
        trackEvent("A16010")
    }

    override fun initData() {
        // Pull-to-refresh stays off until bindNewsList creates the news adapter and turns it on.
        binding.smartRefresh.isEnabled = false
        binding.smartRefresh.setOnRefreshListener {
            // Resets paging before the reload so that the next onLoadMore asks for page 2.
            viewModel.pageNumber = 1
            // While a tab list is shown, the reload keeps the current tab selected; otherwise the
            // first tab is selected.
            if (binding.tabRecycler.adapter != null && (binding.tabRecycler.adapter as NewTabAdapter).data.isNotEmpty()) {
                viewModel.loadInitialData(paramCategoryId = viewModel.getTabId())
            } else {
                viewModel.loadInitialData()
            }
        }
        // If the singleton already holds a region, LiveData delivers it once the view is started.
        // That runs onCountryChanged and another loadInitialData in addition to the load started
        // by initLoading.
        CountryLiveData.INSTANCE.observe(viewLifecycleOwner) {
            onCountryChanged(it)
        }
        // The city label and the app name open the same region picker, each debounced against
        // repeated taps; pageFrom passes this fragment's page name.
        ClickUtils.applySingleDebouncing(binding.tvCity) {
            EventTracker.trackEvent("A1004")
            activity?.let { activity ->
                startActivity(
                    Intent(activity, SelectAppRegionActivity::class.java)
                        .putExtra("pageFrom", getFragmentPageName())
                )
            }
        }
        ClickUtils.applySingleDebouncing(binding.tvMainAppName) {
            EventTracker.trackEvent("A1004")
            activity?.let { activity ->
                startActivity(
                    Intent(activity, SelectAppRegionActivity::class.java)
                        .putExtra("pageFrom", getFragmentPageName())
                )
            }
        }
        // A tap on the error panel retries through onReloadData.
        ClickUtils.applySingleDebouncing(binding.clNetError) { onReloadData() }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeFragmentBinding {
        // The container is not passed, so the binding's root is not attached to a parent here.
        return HomeFragmentBinding.inflate(inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ad view together with the view hierarchy.
        binding.layoutAd.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {  // 隐藏时：只停止首页效果，不删除数据
        super.onHiddenChanged(hidden)
        updateBannerState(hidden)  // 处理Banner轮播
        updateAdOnVisibility(hidden) // 处理首页弹窗广告
    }

    override fun onResume() {
        super.onResume()
        // Runs the whole show path of updateBannerState, including the delayed list height, float
        // ad and optional banner restart, even if the fragment is currently hidden. The float ad
        // still checks isVisible when it fires.
        updateBannerState(false) // 重新显示首页Banner（hidden=false）
    }

    fun initBanner(data: List<BannerCard>) {
        // An empty list hides the banner and leaves any existing adapter and data untouched.
        if (data.isEmpty()) {
            binding.bnMainBanner.visibility = View.GONE
        } else {
            binding.bnMainBanner.visibility = View.VISIBLE
            // The first non-empty call creates the adapter and page listener. Later calls only
            // replace the data, and only when it differs.
            if (binding.bnMainBanner.mBanner.adapter == null) {
                binding.bnMainBanner.mBanner.setStartPosition(1)
                binding.bnMainBanner.setAdapter(
                    HomeBannerAdapter(data, this),
                    this,
                    listener = object : BannerPageCallback {
                        // On each page change the loop time is taken from that card's stayLength
                        // in seconds. For example, 5 gives 5000 ms and 0 or a negative value gives
                        // 1000 ms. A null stayLength leaves the timing alone and skips start().
                        override fun onPageSelected(position: Int) {
                            val banner = binding.bnMainBanner.mBanner ?: return
                            // Positions beyond itemCount are ignored, so getItem is only asked for
                            // an index inside the adapter.
                            if (position < banner.itemCount) {
                                val item = binding.bnMainBanner.getItem(position)
                                if (item != null && item is BannerCard) {
                                    val time = item.stayLength
                                    time?.run {
                                        banner.setLoopTime(
                                            if (time > 0) {
                                                time * 1000L
                                            } else {
                                                1000L
                                            }
                                        )
                                        banner.start()
                                    }
                                    // The impression event goes out only while the banner is on
                                    // screen and isBannerVisible() also agrees.
                                    if (banner.isVisibleOnScreen() && isBannerVisible()) {
                                        trackEventMap(
                                            item,
                                            "A22008"
                                        ) {
                                            put("banner_id", item.id.toString())
                                        }
                                    }
                                }
                            }
                        }
                    })
            } else {
                // The comparison uses equals, so identical data skips resetting the start position
                // and rebuilding the indicator.
                if (binding.bnMainBanner.getData() != data) {
                    binding.bnMainBanner.mBanner.setStartPosition(1)
                    binding.bnMainBanner.setData(data)
                    binding.bnMainBanner.initIndicator(binding.bnMainBanner.mBanner.adapter)
                }
            }
        }
    }

    /**
     * A region with an empty chineseName changes nothing and reloads nothing, but the A11021 event
     * is still sent with that empty name.
     */
    private fun onCountryChanged(region: CountryCard) {
        val region_name = region.chineseName
        val page = region.id
        if (region_name.isNotEmpty()) {
            // The order matters: page and tab filter are reset and paging goes back to 1 before
            // the lists are cleared and loadInitialData runs.
            viewModel.setPage(page)
            viewModel.selectTab("")
            viewModel.pageNumber = 1
            binding.tvCity.text = region_name
            // The adapter state is reset and its backing list cleared in place, and then a full
            // redraw is forced.
            if (binding.newsRecycler.adapter != null && binding.newsRecycler.adapter is ProviderMultiAdapter) {
                (binding.newsRecycler.adapter as ProviderMultiAdapter).resetState()
                (binding.newsRecycler.adapter as ProviderMultiAdapter).data.clear()
                (binding.newsRecycler.adapter as ProviderMultiAdapter).notifyDataSetChanged()
            }
            if (binding.tabRecycler.adapter != null) {
                (binding.tabRecycler.adapter as NewTabAdapter).data.clear()
                (binding.tabRecycler.adapter as NewTabAdapter).notifyDataSetChanged()
            }
            // Reuses whichever skeleton was bound last. If initLoading and onReloadData never ran
            // while connected, this is null and nothing is shown.
            skeletonScreen?.show()
            viewModel.loadInitialData()
        }
        trackEventMap(
            this,
            "A11021"
        ) {
            put("userPerceive_news_region", region_name)
        }
    }

    private fun initLoading(isShowLoading: Boolean) {
        // The skeleton is shown only when NetworkUtils.isConnected() returns true; the data load below runs
        // either way.
        if (NetworkUtils.isConnected()) {
            activity?.run {
                // Square screens are tested first, so a screen that is both square and
                // tablet-sized gets home_skeleton_sw.
                val skeletonId = if (isSquareScreen(this)) {
                    R.layout.home_skeleton_sw
                } else if (isTabletScreen(this)) {
                    R.layout.home_skeleton_sw2
                } else {    // 默认情况 → 使用 home_skeleton 布局
                    R.layout.home_skeleton
                }
                skeletonScreen = Skeleton.bind(binding.smartRefresh)
                    .load(skeletonId)
                    .shimmer(false)
                    .show()
            }
        }
        // The page id and label come from AppPrefs, not from CountryLiveData, so the first load
        // uses the stored region.
        viewModel.setPage(AppPrefs.getSelectedRegionId())
        viewModel.loadInitialData()
        binding.tvCity.text = AppPrefs.getSelectedRegionName()
    }

    private fun onReloadData() {
        // Nothing happens while a refresh is already running, which keeps repeated taps from
        // stacking reloads.
        if (!binding.smartRefresh.isRefreshing) {  // 如果当前没有正在刷新
            // autoRefresh drives the refresh listener set in initData, which also calls
            // loadInitialData, in addition to the direct call below.
            binding.smartRefresh.autoRefresh()    // 自动触发下拉刷新
            viewModel.loadInitialData()   // 重新加载首页数据（包括Tab数据）
            // When offline, the error panel stays visible and no new skeleton is bound.
            if (NetworkUtils.isConnected()) {
                binding.clNetError.visibility = View.GONE
                activity?.run {
                    val skeletonId = if (isSquareScreen(this)) {
                        R.layout.home_skeleton_sw
                    } else if (isTabletScreen(this)) {
                        R.layout.home_skeleton_sw2
                    } else {
                        R.layout.home_skeleton
                    }
                    skeletonScreen = Skeleton.bind(binding.smartRefresh)
                        .load(skeletonId)
                        .shimmer(false)
                        .show()
                }
            }
        }
    }

    private fun setupScrollListener() {
        val frameLayoutParams = binding.statusbar.layoutParams
        // The spacer is sized to the system status bar, so the fading colour covers exactly that
        // strip.
        frameLayoutParams.height = BarUtils.getStatusBarHeight()
        val color = ResourcesCompat.getColor(
            resources, R.color.hh_002, null
        )
        // On each scroll this measures how much of the banner and the service grid, plus the
        // grid's top margin when visible, is still below the top. For example, banner 400, grid
        // 280, margin 20 and scrollY 650 leave 50 px.
        binding.scrollRoot.setOnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
            val bannerHeight = binding.bnMainBanner.height
            val recyclerViewHeight = binding.serviceRecycler.height
            val recyclerViewVisibility = binding.serviceRecycler.visibility
            var topMargin = 0
            if (recyclerViewVisibility == View.VISIBLE) {
                val mLayoutParams = binding.serviceRecycler.layoutParams
                if (mLayoutParams is ViewGroup.MarginLayoutParams) {
                    topMargin = mLayoutParams.topMargin
                }
            }
            // 假设Banner区域占0-bannerHeight，测量后剩余高度
            val remainingHeight = bannerHeight + recyclerViewHeight + topMargin - scrollY
            val screenHeight = BarUtils.getStatusBarHeight()
            // The bar is solid when remainingHeight drops to 0 or below and transparent when it
            // exceeds BarUtils.getStatusBarHeight(); only values from 1 to BarUtils.getStatusBarHeight() are blended.
            if (remainingHeight in 1..screenHeight) {
                // 计算渐变进度（0-1之间）
                val progress = 1f - remainingHeight.toFloat() / screenHeight
                val evaluatorColor = ArgbEvaluatorCompat.getInstance().evaluate(
                    progress, Color.TRANSPARENT, color
                )
                binding.statusbar.setBackgroundColor(evaluatorColor)
                // 挂载渐变效果
            } else {
                if (remainingHeight < 1) {//全部消失了
                    binding.statusbar.setBackgroundColor(color)
                } else {//全部出现了
                    binding.statusbar.setBackgroundColor(Color.TRANSPARENT)
                }
                // 移除渐变
            }
        }
    }

    private fun updateHeightLater() {
        // Posting defers the measurement until after pending layout work, so rootLayout.height is
        // read once it has been laid out.
        binding.newsRecycler.post(object : Runnable {
            override fun run() {
                updateFirstTabHeight()
            }
        })
    }

    private fun showAdDelayed() {
        // After 800 ms showFloatAd runs and checks isVisible again, so hiding the fragment in the
        // meantime suppresses the ad.
        binding.layoutAd.postDelayed(object : Runnable {
            override fun run() {
                showFloatAd()
            }
        }, 800)
    }

    private fun restartBannerDelayed() {
        try {
            // A hidden or gone banner is not restarted. Any exception from the banner is printed
            // and ignored.
            if (binding.bnMainBanner.visibility != View.VISIBLE) return

            // Banner 可见时延迟刷新
            binding.bnMainBanner.mBanner.postDelayed({
                // Jumps back to the first page 100 ms later, after the banner has resumed.
                binding.bnMainBanner.selectPage(0)
            }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoadMore() {
        LogUtils.e("onLoadMore")
        // pageNumber is not advanced here. The request asks for pageNumber + 1 with the current
        // tabId, and the view model's later state drives appendage in updateNewsList.
        viewModel.loadNews(viewModel.pageNumber + 1, viewModel.tabId)
    }

    internal fun showDiscoveryAd(data: DiscoveryAdBean?) {
        // Nothing happens while the fragment is hidden or the ad lacks a picture or a click
        // action. A value skipped here stays in the view model, and updateAdOnVisibility passes it
        // straight to showHomeAdPopup, without these checks, when the fragment is shown again.
        if (!isHidden && data != null && !data.picUrl.isNullOrEmpty() && data.clickAction != null) {
            showHomeAdPopup(data)
        }
    }

    private fun trackAd(eventId: String, bean: DiscoveryAdBean, clickType: String? = null) {
        // A null ad id and a missing clickType are both sent as empty strings. The only call here
        // passes no clickType.
        trackEventMap(this, eventId) {
            put("ad_id", bean.id.orEmpty())
            put("click_type", clickType.orEmpty())
        }
    }

    private fun showHomeAdPopup(bean: DiscoveryAdBean) {
        // The pending ad is cleared in the view model before the popup is built, whether or not
        // the popup actually appears.
        viewModel.setDiscoveryAd(null)
        val activity = requireActivity()
        val view = showCustomPopup(activity, HomeAdsPop(activity)) {}
        // The event, handlers and image are set only when showCustomPopup returns a view, and only
        // a HomeAdsPop gets stored as adsPopup.
        if (view != null) {
            trackAd("A16011", bean)
            if (view is HomeAdsPop) {
                adsPopup = view
                view.onClose = { view.dismiss() }
                // An image tap closes the popup and then opens the ad's click action in the in-app
                // web view. With no click action it only closes.
                view.onImage = {
                    view.dismiss()
                    bean.clickAction?.let { WebViewOnlineActivity.open(it, requireActivity()) }
                }
                val picUrl = bean.picUrl
                // A null picUrl is shown as an empty URL.
                view.showImage(url = picUrl ?: "")
                view.setCloseButtonVisible(true)
            }
        }
    }

    internal fun handleLoadState(code: Int) {
        // Codes 4 and 5 have no branch here; updateNewsList reads them to choose between replacing
        // and appending. Any other unlisted code is ignored.
        when (code) {
            0 -> {   // 没有数据
                if (binding.newsRecycler.adapter != null && binding.newsRecycler.adapter is ProviderMultiAdapter) {
                    binding.smartRefresh.finishRefresh()
                    (binding.newsRecycler.adapter as ProviderMultiAdapter).setEmptyView(R.layout.layout_news_not_data)  // 显示空数据视图
                }
            }

            1 -> {  // 没有更多数据
                // Code 1 marks the end of paging but leaves load-more enabled.
                if (binding.newsRecycler.adapter != null && binding.newsRecycler.adapter is ProviderMultiAdapter) {
                    (binding.newsRecycler.adapter as ProviderMultiAdapter).loadMoreModule.loadMoreEnd()
                }
            }

            2 -> {  // 加载失败
                // Code 2 both ends and disables load-more, so scrolling to the bottom no longer
                // calls onLoadMore.
                if (binding.newsRecycler.adapter != null && binding.newsRecycler.adapter is ProviderMultiAdapter) {
                    (binding.newsRecycler.adapter as ProviderMultiAdapter).loadMoreModule.loadMoreEnd()
                    (binding.newsRecycler.adapter as ProviderMultiAdapter).loadMoreModule.isEnableLoadMore = (
                        false
                    )
                }
            }

            3 -> {  // 显示错误视图   第一页加载时 GONE
                binding.smartRefresh.finishRefresh()
                // The error panel appears only before the news adapter exists, that is, when the
                // first load failed. Later failures just stop the refresh spinner.
                if (binding.newsRecycler.adapter == null) {
                    binding.clNetError.visibility = View.VISIBLE
                    skeletonScreen?.hide()
                }
            }

            6 -> {  // 停止下拉刷新
                binding.smartRefresh.finishRefresh()
                // Code 6 is also sent directly from tab clicks in handleItemClick. It empties the
                // news list and turns off load-more before the new tab's first page arrives.
                if (binding.newsRecycler.adapter != null && binding.newsRecycler.adapter is ProviderMultiAdapter) {
                    (binding.newsRecycler.adapter as ProviderMultiAdapter).loadMoreModule.isEnableLoadMore = (
                        false
                    )
                    (binding.newsRecycler.adapter as ProviderMultiAdapter).loadMoreModule.loadMoreEnd(
                        true
                    )
                    (binding.newsRecycler.adapter as ProviderMultiAdapter).data.clear()
                    (binding.newsRecycler.adapter as ProviderMultiAdapter).notifyDataSetChanged()
                }
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    internal fun updateNewsList(list: List<NewsInfo>) {
        // The refresh spinner is stopped even when the adapter does not exist yet and the list is
        // dropped.
        binding.smartRefresh.finishRefresh()
        if (binding.newsRecycler.adapter == null) return
        binding.clNetError.visibility = View.GONE
        // State 4 replaces the list and scrolls to the top, state 5 appends, and any other state
        // changes no items but still updates the load-more flags below.
        if (viewModel.loadState.value == 4) {
            (binding.newsRecycler.adapter as ProviderMultiAdapter).setList(list)
            binding.newsRecycler.scrollToPosition(0)
        } else if (viewModel.loadState.value == 5) {
            (binding.newsRecycler.adapter as ProviderMultiAdapter).addData(list)
        }
        // Load-more stays on only after a full page. With pageSize 20, a list of 20 marks the load
        // complete and keeps paging, while 12 ends it.
        if (binding.newsRecycler.adapter != null) {
            (binding.newsRecycler.adapter as ProviderMultiAdapter).loadMoreModule.isEnableLoadMore = (
                list.size == viewModel.pageSize
            )
            if (list.size == viewModel.pageSize) {
                (binding.newsRecycler.adapter as ProviderMultiAdapter).loadMoreModule.loadMoreComplete()
            } else {
                (binding.newsRecycler.adapter as ProviderMultiAdapter).loadMoreModule.loadMoreEnd()
            }
        }
    }

    //PageItems: [NewsTab, ServiceCard, BannerCard, NewsInfo]
    internal fun updateMixedList(list: List<Any>) {
        // An empty list is ignored completely, so no part is cleared and the refresh spinner is
        // not stopped here.
        if (list.isEmpty()) return
        // News goes first because bindNewsList creates the adapter that updateNewsList and
        // handleLoadState depend on. Tabs go last, and bindTabs schedules the skeleton's removal.
        bindNewsList(list.filterIsInstance<NewsInfo>())
        bindServices(list.filterIsInstance<ServiceCard>())
        initBanner(list.filterIsInstance<BannerCard>())
        bindTabs(list.filterIsInstance<NewsTab>())
        binding.smartRefresh.finishRefresh()
    }

    // 隐藏: 停止 Banner 轮播。
    // 显示: 恢复 Banner 轮播，调整列表高度并延迟展示浮动广告。
    private fun updateBannerState(hidden: Boolean) {
        if (hidden) {
            if (binding.bnMainBanner.mBanner.visibility == View.VISIBLE) {
                binding.bnMainBanner.mBanner.stop()
            }
        } else {
            if (binding.bnMainBanner.mBanner.visibility == View.VISIBLE) {
                binding.bnMainBanner.mBanner.start()
            }
            updateHeightLater()
            showAdDelayed()
            // The banner jumps back to its first page only when the carousel rule equals
            // RestartState.restart.value; otherwise it resumes where it stopped.
            if (getInformationCarouselRule() == RestartState.restart.value) {
                restartBannerDelayed()
            }
        }
    }

    private fun updateAdOnVisibility(hidden: Boolean) {
        // When hidden, the popup is closed and forgotten. When shown, a pending ad is displayed
        // directly; otherwise a new one is requested, and it arrives through the discoveryAd
        // observer.
        if (hidden) {
            adsPopup?.dismiss()
            adsPopup = null
        } else {
            if (viewModel.discoveryAd.value != null) {
                viewModel.discoveryAd.value?.let { showHomeAdPopup(it) }
            } else {
                viewModel.fetchDiscoveryAd()
            }
        }
    }

    fun bindNewsList(data: List<NewsInfo>) {
        binding.smartRefresh.finishRefresh()
        binding.clNetError.visibility = View.GONE
        // The adapter, its listeners, the empty view and the load-more settings are created only
        // once. Later calls just replace the data.
        if (binding.newsRecycler.adapter == null) {
            val adapter = ProviderMultiAdapter().apply {
                setOnItemClickListener(object : ThrottledClickListener() {
                    override fun onThrottledItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        handleItemClick(adapter, view, position)
                    }
                })
                addChildClickViewIds(R.id.tv_topic)
                setOnItemChildClickListener(object : ThrottledClickListener() {
                    override fun onThrottledItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        onTopicClick(adapter, view, position)
                    }
                })
                setEmptyView(R.layout.layout_news_not_data)
                // Load-more starts disabled and is switched on below only after a full first page.
                // Auto-loading does not fire when the list does not fill the screen.
                loadMoreModule.enableLoadMoreEndClick = true
                loadMoreModule.isEnableLoadMore = false
                loadMoreModule.isAutoLoadMore = true
                loadMoreModule.setOnLoadMoreListener(this@HomeFragment)
                loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            }
            // The column count comes from getSpanCount for the current activity.
            binding.newsRecycler.layoutManager =
                StaggeredGridLayoutManager(getSpanCount(getActivity()), StaggeredGridLayoutManager.VERTICAL)
            binding.newsRecycler.adapter = adapter
            // Pull-to-refresh is enabled only now, because the refresh and reload paths assume a
            // news adapter exists.
            binding.smartRefresh.isEnabled = true
        }
        // An empty list keeps the items already shown. The replace and load-more rule matches
        // updateNewsList: a full page keeps paging and a short page ends it.
        if (data.isNotEmpty()) {
            (binding.newsRecycler.adapter as ProviderMultiAdapter).setList(data.toMutableList())
            if (data.size == viewModel.pageSize) {
                (binding.newsRecycler.adapter as ProviderMultiAdapter).loadMoreModule.loadMoreComplete()
            } else {
                (binding.newsRecycler.adapter as ProviderMultiAdapter).loadMoreModule.loadMoreEnd()
            }
            (binding.newsRecycler.adapter as ProviderMultiAdapter).loadMoreModule.isEnableLoadMore = (data.size == viewModel.pageSize)
        }
        // The toolbar becomes visible once news has been bound, even if the list was empty.
        binding.layoutMainToolbar.visibility = View.VISIBLE
    }

    fun bindTabs(data: List<NewsTab>) {
        // The first call sets a horizontal layout and a diff callback. Later calls diff the new
        // tabs against the current ones, so unchanged tabs are not redrawn.
        if (binding.tabRecycler.adapter == null) {
            binding.tabRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = NewTabAdapter()
            adapter.setDiffCallback(DiffTabCallback())
            adapter.setDiffNewData(data.toMutableList())
            binding.tabRecycler.isHorizontalScrollBarEnabled = true
            adapter.setOnItemClickListener(object :
                ThrottledClickListener(100) { // 快速点击 0.1s只能触发一次事件
                override fun onThrottledItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    handleItemClick(adapter, view, position)
                }
            })
            binding.tabRecycler.adapter = adapter
        } else {
            (binding.tabRecycler.adapter as NewTabAdapter).setDiffNewData(
                data.toMutableList()
            )
        }
        // The skeleton is hidden 300 ms after every tab bind, even with no tabs. lifecycleScope
        // follows the fragment's lifecycle, not the view's.
        lifecycleScope.launch {
            delay(300)
            skeletonScreen?.hide()
        }
    }

    fun bindServices(data: List<ServiceCard>) {
        // With no services the grid is hidden and keeps its old adapter and items.
        if (data.isEmpty()) {
            binding.serviceRecycler.visibility = View.GONE
            return
        } else {
            binding.serviceRecycler.visibility = View.VISIBLE
        }
        if (binding.serviceRecycler.adapter == null) {
            val adapter = ServiceAdapter()
            adapter.setDiffCallback(DiffServiceCallback())
            adapter.setOnItemClickListener(object : ThrottledClickListener() {
                override fun onThrottledItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    handleItemClick(adapter, view, position)
                }
            })

            // The paging helper is attached to the first layout manager, created with arguments
            // (2, 4), and starts on page 0.
            val pagingScrollHelper = PagingScrollHelper()
            val mManager = HorizontalPageLayoutManager(2, 4)
            pagingScrollHelper.setUpRecyclerView(binding.serviceRecycler)
            binding.serviceRecycler.layoutManager = mManager
            pagingScrollHelper.updateLayoutManager()
            pagingScrollHelper.scrollToPage(0)

            binding.serviceRecycler.adapter = adapter
            binding.serviceRecycler.isHorizontalScrollBarEnabled = true
        }
        (binding.serviceRecycler.adapter as ServiceAdapter).setDiffNewData(data.toMutableList())
        // The layout and height depend on the item count. For example, 4 services give
        // HorizontalPageLayoutManager(1, 4) at dp_80, and 5 or more give (2, 4) at dp_140.
        if (data.size < 5) {
            binding.serviceRecycler.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_80)
            binding.serviceRecycler.layoutManager = HorizontalPageLayoutManager(1, 4)
        } else {
            binding.serviceRecycler.layoutManager = HorizontalPageLayoutManager(2, 4)
            binding.serviceRecycler.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_140)
        }
    }

    fun onTopicClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only taps on the tv_topic child of a NewsInfo item count. The A1005 event is sent even
        // when the topic URL is empty and nothing opens.
        if (view.id == R.id.tv_topic && adapter.data[position] != null && adapter.data[position] is NewsInfo) {
            EventTracker.trackEvent("A1005")
            val item = adapter.data[position]
            if (item is NewsInfo) {
                val redirectUrl = item.topicRedirectUrl
                if (!redirectUrl.isNullOrEmpty()) {
                    WebViewOnlineActivity.open(
                        ClickAction(
                            id = item.id.toString(),
                            type = ClickType.news.value,
                            url = redirectUrl,
                            urlTitle = item.title,
                            cacheMode=item.cacheMode,
                            pageSource = PageSource._12400,
                            eventSource =EventSource.WATERFALL_LIST.value,
                            openMode = 0
                        ),
                        requireContext()
                    )
                }
            }
        }
    }

    fun handleItemClick(adapter: RecyclerView.Adapter<*>, view: View, position: Int) {
        // Dispatches on the adapter's type. An adapter of any other type does nothing, and
        // dataType keeps its empty value only on that path.
        var dataType = ""
        if (adapter is ServiceAdapter) {
            val item = adapter.data[position]
            EventTracker.sendTrackEvent(
                "A1002",
                EventTracker.keyValueParams("服务名称", item.name)
            )
            // redirectToArticle is checked before isSystemBrowser, so an item with both flags
            // opens in the in-app web view. It is tracked as news, but its ClickAction type is
            // web.
            if (item.redirectToArticle) {//资讯
                dataType = ClickType.news.value
                activity?.let { activity ->
                    WebViewOnlineActivity.open(
                        ClickAction(
                            id = item.id.toString(),
                            type = ClickType.web.value,
                            url = item.forwardUrl,
                            urlTitle = item.name,
                            cacheMode=item.cacheMode,
                            pageSource = PageSource._12200,
                            eventSource =EventSource.SERVICE_LIST.value,
                            openMode = 0
                        ), activity
                    )
                }
            } else if (item.isSystemBrowser) {
                // System-browser items leave the app through openUrlInBrowser and are tracked with
                // the deeplink click type.
                dataType = ClickType.deeplink.value
                activity?.let { activity ->
                    activity.openUrlInBrowser(item.forwardUrl)
                }
            } else { // web页面
                // The remaining service items open in the web view with openMode 1, while article
                // items use 0.
                dataType = ClickType.web.value
                activity?.let { activity ->
                    WebViewOnlineActivity.open(
                        ClickAction(
                            id = item.id.toString(),
                            type = ClickType.web.value,
                            url = item.forwardUrl,
                            urlTitle = item.name,
                            cacheMode=item.cacheMode,
                            pageSource = PageSource._12200,
                            eventSource =EventSource.SERVICE_LIST.value,
                            openMode = 1
                        ), activity
                    )
                }
            }
            trackEventMap(item, "A14010") {
                put("click_type", dataType)
            }
        } else if (adapter is NewTabAdapter) {
            val items = adapter.data
            // Clears the previous selection. Tapping the tab that is already selected returns
            // early and reloads nothing. For example, with tab 2 selected, tapping 4 deselects 2,
            // selects 4 and redraws both.
            for (i in items.indices) {
                if (items[i].select) {
                    if (i == position) {
                        return
                    } else {
                        items[i].select = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }

            items[position].select = true
            adapter.notifyItemChanged(position)

            // Paging restarts and code 6 empties the news list before the first page of the new
            // tab is requested, with cached data allowed.
            viewModel.pageNumber = 1
            handleLoadState(6)
            trackEventMap(items[position], "A13010") {}
            viewModel.loadNews(1, items[position].id.toString(), tryCache = true)

        } else if (adapter is ProviderMultiAdapter) {  // 条目点击
            // Items that are not NewsInfo are ignored by the safe cast, and a news item opens its
            // redirectUrl in the in-app web view.
            if (adapter.data[position] != null && adapter.data[position] != null) {
                EventTracker.trackEvent("A1003")
                activity?.run {
                    if (adapter.data[position] != null) {
                        val news = adapter.data[position] as? NewsInfo
                        news?.let {
                            WebViewOnlineActivity.open(
                                ClickAction(
                                    id = it.id.toString(),
                                    type = ClickType.news.value,
                                    url = it.redirectUrl,
                                    urlTitle = news.title,
                                    cacheMode=news.cacheMode,
                                    pageSource = PageSource._12400,
                                    eventSource =EventSource.WATERFALL_LIST.value,
                                    openMode = 0
                                ),this
                            )
                        }
                    }
                }
            }
        }
    }

    private fun updateFirstTabHeight() {
        try {
            // Example: root 2000 px, BarUtils.getStatusBarHeight() 100 and a tab height of 120 give a list height of 1780.
            val realTabHeight = binding.rootLayout.height - BarUtils.getStatusBarHeight() - resources.getDimensionPixelSize(R.dimen.news_tab_height)
            binding.newsRecycler.layoutParams.height = realTabHeight
            LogUtils.d("height $realTabHeight")
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    private fun showFloatAd() {
        // The check runs when the delayed call fires, so an ad queued before the fragment was
        // hidden is skipped.
        if (!isVisible) return // 先判断Fragment是否可见
        // A missing entry for key 2 gives null, which is passed to showAd unchanged.
        val adEntity = AdSource.AD_MAP[2]
        // The second argument is true only while AdSource.isShowedInfoAd is false.
        binding.layoutAd.showAd(adEntity, !AdSource.isShowedInfoAd)
    }

    private fun adjustBannerForFoldable(info: WindowLayoutInfo) {
        // Only folding features in the FLAT state are handled; other display features give a null
        // state and are skipped.
        for (feature in info.displayFeatures) {
            val foldingFeature = feature.let { it as? FoldingFeature }
            val state = foldingFeature?.state
            if (state == FoldingFeature.State.FLAT) {
                // 展开状态下按宽高比重新计算Banner高度
                val windowMetricsCalculator = WindowMetricsCalculator.getOrCreate()
                val currentWindowMetrics = windowMetricsCalculator.computeCurrentWindowMetrics(requireActivity())
                val width = currentWindowMetrics.bounds.width()
                // This is the width-to-height ratio of the current window. The banner is resized
                // only for ratios strictly between 0.8 and 1.0.
                val density = width.toFloat() / currentWindowMetrics.bounds.height()
                val isFolded = density > 0.8 && density < 1.0f
                if (isFolded) {
                    val layoutParams = binding.bnMainBanner.layoutParams
                    // Integer arithmetic multiplies before dividing. For example, width 1800 gives
                    // 1800*260/300 - 600 = 960, while width 1000 gives 866 - 600 = 266, which is
                    // raised to the 400 minimum.
                    var height = width * 260 / 300 - 600
                    if (height < 400) {
                        height = 400
                    }
                    layoutParams.height = height
                    screenWidth = width
                    bannerHeight = height
                    binding.bnMainBanner.layoutParams = layoutParams
                }
            }
        }
    }

}
