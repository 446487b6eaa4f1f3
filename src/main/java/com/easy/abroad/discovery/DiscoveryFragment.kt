/*
 * Runs a news discovery screen with a pull-to-refresh layout, a search bar, a region title, a tab
 * strip over a ViewPager of news pages, and a floating ad. refreshData starts loading through the
 * home, location and hot-search view models. The observers set up in observeViewModels turn the
 * mixed pageItems result into news and tabs, and turn loadState 3 into the error view. Loads are
 * also started by pull-to-refresh, the error view's retry button, region changes from
 * CountryLiveData, network reconnection, login-state changes and EventBus refresh events.
 * Listeners are registered in onViewCreated and onStart and removed in onDestroyView and onStop.
 */
package com.easy.abroad.discovery

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.activities.SelectAppRegionActivity
import com.easy.abroad.ad.AdEntity
import com.easy.abroad.ad.AdSource
import com.easy.abroad.ad.view.AdView
import com.easy.abroad.databinding.XsFragmentDiscoveryBinding
import com.easy.abroad.discovery.adapter.DiscoveryVPAdapter
import com.easy.abroad.discovery.helper.AdsHelper
import com.easy.abroad.discovery.interfaces.NewsTabProvider
import com.easy.abroad.discovery.view.TabSelectListener
import com.easy.abroad.event.EventSubscriber
import com.easy.abroad.event.getFragmentPageName
import com.easy.abroad.fragments.BaseCompatFragment
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.livedata.CountryLiveData
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.model.NewsInfoChange
import com.easy.abroad.model.NewsTab
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.search.pojo.SearchNewsHot
import com.easy.abroad.search.viewmodel.SearchNewsHotViewModel
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.AppState
import com.easy.abroad.utils.CantOpenAppCache
import com.easy.abroad.utils.EventBusUtils
import com.easy.abroad.viewmodels.HomeViewModel
import com.easy.abroad.viewmodels.LocationViewModel
import com.easy.abroad.viewmodels.ThirdAppViewModel
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is the tab provider for its child pages and also a network listener and a
 * login-state listener. The network listener is active only between onStart and onStop; the login
 * listener is active from onViewCreated to onDestroyView.
 */
class DiscoveryFragment : BaseCompatFragment<XsFragmentDiscoveryBinding>(),
    NewsTabProvider,
    NetworkUtils.OnNetworkStatusChangedListener,
    AccountManager2.LoginStateListener {

    val logTag = "Discovery_Fragment"

    /**
     * Null until the first non-empty pageItems result arrives. setupTabs replaces it with a new
     * adapter each time, and onConnected treats null as a pager that is not ready.
     */
    private var pagerAdapter: DiscoveryVPAdapter? = null

    /**
     * Snapshot of the login state taken on every refreshData; onUserInfoChanged compares against
     * it to detect a login or logout since the last load.
     */
    var loggedIn = false

    private val locationViewModel: LocationViewModel by viewModels()
    val homeViewModel: HomeViewModel by activityViewModels()
    private val thirdAppViewModel: ThirdAppViewModel by activityViewModels()
    private val searchNewsHotViewModel: SearchNewsHotViewModel by viewModels()

    /**
     * Created on the first onHiddenChanged call.
     */
    private val helper : AdsHelper by lazy {
        AdsHelper(this)
    }

    /**
     * refresh becomes tryCache only on the non-first-run path. inBackGround skips the loading
     * overlay and error view because the refresh header already shows progress. For example,
     * pull-to-refresh calls refreshData(false, true), so no overlay appears and the cache is not
     * tried.
     */
    fun refreshData(refresh:Boolean=true,inBackGround: Boolean = false) {
        // Resetting the app bar offset to 0 scrolls the collapsing header back to the top; if the
        // layout has no AppBarLayout.Behavior the safe cast yields null and the step is skipped.
        val behavior = (binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        behavior?.setTopAndBottomOffset(0)//滑动刷新回到顶部
        loggedIn = AccountManager2.isLoggedIn()
        homeViewModel.refreshNews()
        searchNewsHotViewModel.loadHotNews()
        if (!inBackGround) {
            if (NetworkUtils.isConnected()) {
                showLoadingView()
            } else {
                // When offline, the overlay is hidden after 300 ms and the error view shown, but
                // the view-model loads above have already been started anyway.
                hideLoadingDelayed()
                binding.errorView.visibility = View.VISIBLE
            }
        }
        // When consumeFirstRun() is true the load goes through requestTimeZone(). Otherwise the
        // stored region is loaded directly. Category and page are set before loadNews so that
        // request uses them.
        if (AppState.consumeFirstRun()) {
            logInfo("LaunchType", "冷启动（Fragment 内判断）")
            locationViewModel.requestTimeZone()
        } else {
            logInfo("LaunchType", "热启动（Fragment 内判断）")
            val currentPage = AppPrefs.getSelectedRegionId()
            homeViewModel.categoryId = getFragmentPageName()
            homeViewModel.setPage(currentPage)
            homeViewModel.loadInitialData(tryCache = refresh)
        }
    }

    /**
     * Registered as a property initializer, so the registration happens before the fragment is
     * created, as the Activity Result API requires. On RESULT_OK the NewsInfoChange list is
     * applied on the Default dispatcher, and a missing extra passes null through. The debug
     * logging runs on the main thread alongside that work.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val changeList = it.data?.getSerializableExtra("key.resp.data.news.change") as MutableList<NewsInfoChange>?
            lifecycleScope.launch(Dispatchers.Default) {
                homeViewModel?.applyLikeChanges(changeList)
            }
            changeList?.forEach {
                CantOpenAppCache.logDebug("dbtest", "it :$it")
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): XsFragmentDiscoveryBinding {
        return XsFragmentDiscoveryBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusUtils.register(this)
        // Hands the launcher to the search bar so a screen started from the search bar can return
        // its like changes to the result callback above.
        binding.searchBar.setLauncherSearch(launcher)
        AccountManager2.addLoginStateListener(this)
        initView()
        // Loading starts before the observers are attached; LiveData still delivers its latest
        // value once observeViewModels subscribes.
        refreshData()
        bindListeners()
        observeViewModels()
    }

    private fun initView() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableHeaderTranslationContent(true)
        binding.refreshLayout.setEnableOverScrollBounce(false)
        binding.refreshLayout.setEnablePureScrollMode(false)
        binding.refreshLayout.setEnableOverScrollDrag(false)

        trackEvent("A16010")

        LogUtils.eTag(logTag,"initView --- ---")

        // On the first view this attaches null; after the view is recreated it reattaches the
        // adapter kept from the earlier view.
        binding.newsPager.adapter = pagerAdapter
        binding.titleText.text = AppPrefs.getSelectedRegionName()
        // Swipes move the tab strip here, and tab clicks move the pager below without animation,
        // keeping the two in step in both directions.
        binding.newsPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.discoveryTabLayout.setCurrentItem(position)
            }
        })
        binding.discoveryTabLayout.tabClickListener = object : TabSelectListener {
            override fun onTabSelected(position: Int) {
                binding.newsPager.setCurrentItem(position, false)
            }
        }
    }

    private fun bindListeners() {
        // When online, waits 500 ms and then reloads in background mode without the cache. When
        // offline, ends the refresh at once and shows a network-error toast.
        binding.refreshLayout.setOnRefreshListener {
            if (NetworkUtils.isConnected()) {
                binding.refreshLayout.postDelayed({
                    refreshData(false,true)
                },500)
            } else {
                binding.refreshLayout.finishRefresh()
                ToastUtils.showShort("网络异常，请检查您的网络")
            }
        }
        binding.titleLayout.setClickListenerDelayed {
            // The click is ignored while the fragment is detached from an activity.
            val activity = activity ?: return@setClickListenerDelayed
            startActivity(Intent(activity, SelectAppRegionActivity::class.java).apply {
                putExtra("pageFrom",this@DiscoveryFragment.getFragmentPageName())
            })
        }

        binding.errorView.clickRefreshView.setClickListenerDelayed {
            // A retry tap is ignored while pull-to-refresh is running, so a second load is not
            // started on top of it.
            if(!binding.refreshLayout.isRefreshing()){
                if (NetworkUtils.isConnected()) {
                    refreshData()
                } else {
                    ToastUtils.showShort("网络异常，请检查您的网络")
                }
            }
        }
        binding.floatAdView.onAdListener = AdEventListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModels() {
        searchNewsHotViewModel.hotNews.observe(viewLifecycleOwner) { list ->
            handleSearchNewsHot(list)
        }
        homeViewModel.newsList.observe(viewLifecycleOwner){
            handleNewsList(it)
        }
        homeViewModel.loadState.observe(viewLifecycleOwner){
            handleError(it)
        }
        homeViewModel.pageItems.observe(viewLifecycleOwner) {
            handlePageListResult(it)
        }
        // Reacts only when the region name is non-empty and its id differs from the current page,
        // so re-posting the same region does nothing. A real change resets the selected tab and
        // sets pageNumber back to 1 before reloading with the overlay. The tracking event fires on
        // every emission, whether or not the region changed.
        CountryLiveData.INSTANCE.observe(viewLifecycleOwner) {
            val country = it.chineseName
            val currentPage = it.id
            if (country.isNotEmpty() && homeViewModel.currentPage != currentPage) {
                binding.titleText.text = country
                homeViewModel.setPage(currentPage)
                //切换频道，重置NEWS的分类
                homeViewModel.selectTab("")
                homeViewModel.pageNumber = 1
                showLoadingView()
                refreshData(false,false)
            }
            trackEventMap(this,"A11021"){ page ->
                put("appAreaName",country)
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun handleNewsList(list: List<NewsInfo>) {
        binding.errorView.visibility = View.GONE
    }

    /**
     * The overlay is hidden only for a non-empty list. The refresh still finishes, the error view
     * is hidden and pull-to-refresh is re-enabled even when the list is empty.
     */
    private fun showNewsList(list: List<NewsInfo>) {
        if (list.isNotEmpty()) {
            hideLoadingDelayed()
        }
        binding.refreshLayout.finishRefresh()
        binding.errorView.visibility = View.GONE
        binding.refreshLayout.setEnabled(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleError(state: Int) {
        // Only the value 3 is handled: it ends the refresh, shows the error view and hides the
        // overlay; every other state is ignored.
        if(state == 3){
            binding.refreshLayout.finishRefresh()
            binding.errorView.visibility = View.VISIBLE
            hideLoadingDelayed()
        }

    }

    private fun handleSearchNewsHot(list: List<SearchNewsHot>?){
    }

    /**
     * An empty result is dropped, which leaves the current tabs and overlay unchanged. For
     * example, [NewsInfo a, NewsTab t1, NewsTab t2] gives showNewsList([a]) followed by
     * setupTabs([t1, t2]).
     */
    private fun handlePageListResult(list: List<Any>) {
        if(list.isEmpty()) return
        val newsList = list.filterIsInstance<NewsInfo>()
        showNewsList(newsList)
        val tabList = list.filterIsInstance<NewsTab>()
        setupTabs(tabList)
    }

    /**
     * The search bar gets the tabs first; onConnected checks that list. A new adapter is built on
     * the child FragmentManager each time. offscreenPageLimit equals the tab count, so 5 tabs keep
     * all 5 pages alive. Both the pager and the tab strip then return to the first tab.
     */
    private fun setupTabs(tabs: List<NewsTab>) {
        binding.searchBar.setNewsTabList(tabs)
        pagerAdapter = DiscoveryVPAdapter(childFragmentManager).apply {
            setTabs(tabs)
        }
        pagerAdapter?.notifyDataSetChanged()
        binding.newsPager.adapter = pagerAdapter
        binding.newsPager.offscreenPageLimit = tabs.size

        binding.newsPager.setCurrentItem(0)
        binding.discoveryTabLayout.setCurrentItem(0)
    }

    private fun scheduleAdShow() {
        // After 800 ms the ad is shown only if the fragment is still visible. The second argument
        // is the negation of isShowedInfoAd, which AdEventListener.onShow sets to true.
        binding.floatAdView.postDelayed({
            if (!isVisible) return@postDelayed
            binding.floatAdView.showAd(AdSource.AD_MAP[2], !AdSource.isShowedInfoAd)
        }, 800)
    }

    private fun hideLoadingDelayed() {
        // Waits 300 ms off the main thread, then hides the overlay on Main; the wait is cancelled
        // with the fragment's lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            withContext(Dispatchers.Main) {
                binding.loadingView.setHide()
            }
        }
    }

    private fun showLoadingView() {
        binding.loadingView.setShow()
    }

    override fun findTab(tabId: String): NewsTab? = homeViewModel.findTab(tabId)

    // Reload unless tabs and pager are ready and no error view is shown
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        val hasTabs = !(binding.searchBar.mNewsTabList.isNullOrEmpty())
        val pagerReady = pagerAdapter != null && binding.newsPager.adapter != null

        // With tabs present, an adapter set and the error view gone, a reconnect does nothing; if
        // any one of these is missing, refreshData() runs.
        val needRefresh = !hasTabs || !pagerReady ||
                binding.errorView.visibility == View.VISIBLE
        if (needRefresh) refreshData()
    }

    override fun onDisconnected() {
    }

    /**
     * Show, click and finish each send their own event with location "2" plus the ad's type and
     * id, and nothing is sent for a null ad. onShow also sets isShowedInfoAd, which makes later
     * scheduleAdShow calls pass false. Errors are ignored.
     */
    private inner class AdEventListener : AdView.OnAdListener {
        override fun onShow(ad : AdEntity?) {
            AdSource.isShowedInfoAd = true
            ad?.let {
                trackEventMap(it,"A44030"){ page ->
                    put("advertisingLocation","2")
                    put("advertisingType",page.type.toString())
                    put("advertisingId",ad.id.toString())
                }
            }
        }

        override fun onClick(ad : AdEntity?) {
            ad?.let {
                trackEventMap(it,"A44010"){ page ->
                    put("advertisingLocation","2")
                    put("advertisingType",page.type.toString())
                    put("advertisingId",ad.id.toString())
                }
            }
        }

        override fun onErr(msg: String) {
        }

        override fun onFinish(ad : AdEntity?) {
            ad?.let {
                trackEventMap(it,"A44020"){ page ->
                    put("advertisingLocation","2")
                    put("advertisingType",page.type.toString())
                    put("advertisingId",ad.id.toString())
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Because the listener is removed in onStop, reconnections while the fragment is stopped
        // do not trigger a reload.
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Every resume schedules another attempt to show the floating ad.
        scheduleAdShow()
    }

    override fun onStop() {
        super.onStop()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    /**
     * Reloads without the cache only when the state has flipped since the last refreshData: a null
     * user while logged in, or a non-null user while logged out. A matching state does nothing.
     */
    override fun onUserInfoChanged(user: UserInfoCard?) {
        if (loggedIn && user == null) {
            refreshData(false)
            return
        }
        if (!loggedIn && user != null) {
            refreshData(false)
        }
    }

    /**
     * Delivered on the main thread by EventBus; ignored when offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event:EventSubscriber){
        if(NetworkUtils.isConnected()){
            refreshData()
        }
    }

    /**
     * The search bar stops flipping while hidden; on showing again it resumes and schedules the
     * ad. In both cases the helper is told the new hidden state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden){
            binding.searchBar.stopFlipping()
        }else{
            binding.searchBar.startFlipping()
            scheduleAdShow()
        }
        helper.refreshAds(hidden)
    }

    override fun onDestroyView() {
        // Releases the ad view and removes the login and EventBus registrations made in
        // onViewCreated.
        super.onDestroyView()
        binding.floatAdView.destroy()
        AccountManager2.removeLoginStateListener(this)
        EventBusUtils.unregister(this)
    }

}
