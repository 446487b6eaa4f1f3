/*
 * Drives a home page made of four parts: a banner carousel, an installed-apps grid headed by a
 * title row, a recommended grid, and a two-column local-hot list that a tab switches with the
 * recommended grid. Card lists come from ThirdAppViewModel flows and cached data, and loadAppCards
 * splits them into installed and recommended halves. AppDownloadListener then keeps both grids
 * current, moving cards between them as downloads, installs, cancels and uninstalls are reported.
 * Sandbox events, EventBus posts and network changes feed the same paths. The refreshing flag
 * holds download callbacks back until refreshAppCards runs after a load, and selectedCard with
 * source carries a tapped card across the login step.
 */
package com.easy.abroad.fragments

import com.easy.abroad.ktx.startMyGooglePlayPackageDetail
import com.easy.abroad.ktx.openMarketDetailsWithLoading
import com.easy.abroad.ktx.openClickAction
import android.content.DialogInterface
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.dialog.AppUnsupportedDialog
import com.easy.abroad.dialog.AppNotDownloadDialog
import com.easy.abroad.dialog.AppDownloadSuccessDialog
import com.easy.abroad.dialog.AppDownloadProgressDialog
import android.app.Dialog
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.activities.SearchAppActivity
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.activities.TransparentActivity
import com.easy.abroad.activities.WechatBandTelActivity
import com.easy.abroad.adapters.LocalHotAdapter
import com.easy.abroad.adapters.ThirdAdapter
import com.easy.abroad.adapters.playInstallAnimation
import com.easy.abroad.common.isProtectedCard
import com.easy.abroad.common.isProtectedPackage
import com.easy.abroad.common.isBannerVisible
import com.easy.abroad.databinding.FragmentThirdAppBinding
import com.easy.abroad.databinding.LayoutListEmptyBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.download.DownloadListener
import com.easy.abroad.download.DownloadState
import com.easy.abroad.event.ClickSource
import com.easy.abroad.event.AppPackageProgressEvent
import com.easy.abroad.event.DeepLinkInstallPackageNames
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.EventTracker2
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.RefreshEvent
import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.event.RestartState
import com.easy.abroad.feat.download.DownloadPrecheck
import com.easy.abroad.helper.NetworkStateMonitor
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.ApkInstaller
import com.easy.abroad.ktx.canCreateShortcut
import com.easy.abroad.ktx.createInstalledCard
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.hasShortcut
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.ktx.isVisibleOnScreen
import com.easy.abroad.ktx.isUnsupported
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.shareApp
import com.easy.abroad.ktx.startDownload
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.ktx.trackWithParams
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.listeners.TagClickListener
import com.easy.abroad.listeners.ViewClickListener
import com.easy.abroad.manager.DownloadManager
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.BannerCard
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.FaqConfigCard
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.popup.AppMenuPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.NotificationHelper
import com.easy.abroad.utils.ForcedLoginGate
import com.easy.abroad.utils.OneClickLoginHelper
import com.easy.abroad.utils.findCardByPackage
import com.easy.abroad.utils.getAppConfig
import com.easy.abroad.utils.getGridSpanCount
import com.easy.abroad.utils.getVersionCodeLong
import com.easy.abroad.utils.AppState
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.view.AppsGridView
import com.easy.abroad.view.BannerPageCallback
import com.easy.abroad.viewmodels.HomeViewModel
import com.easy.abroad.viewmodels.OnKeyLoginViewModel
import com.easy.abroad.viewmodels.ServiceViewModel
import com.easy.abroad.viewmodels.ThirdAppViewModel
import com.easy.abroad.viewmodels.state.PageStatus
import com.easy.abroad.viewmodels.state.RefreshState
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Consumer
import androidx.fragment.app.Fragment
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.feat.relation.RelationInstaller
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.popup.UpdateItemAppPopup

/**
 * Acts as ViewClickListener for the search button and as the network status listener, so a
 * returning connection reloads everything. Listeners registered in initViews and initData are
 * removed in onDestroyView. That method also needs initViews4 to have set appDownloadDelegate
 * first.
 */
class ThirdAppFragment : BaseCompatFragment<FragmentThirdAppBinding>(), ViewClickListener, NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * This view model is scoped to the fragment and serves services and FAQ loading. The two below
     * are shared with the host activity, so the activity's other screens see the same list, banner
     * and home state.
     */
    private val serviceViewModel: ServiceViewModel by viewModels()

    internal val thirdAppViewModel: ThirdAppViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()

    private val appListStore = MMKV.mmkvWithID("APP_LIST")

    /**
     * Passed as the list type for clicks in the installed grid, while worldHotPosition is passed
     * for the recommended grid.
     */
    internal var worldHotStart = 0
    private val worldHotPosition = 1
    private var appMenuPopup: AppMenuPopup? = null

    /**
     * Adapter for the two-column local-hot list. It is lazy, so the span lookup, the click
     * listener and refreshAppCards2 all share one instance.
     */
    internal val localHotAdapter: LocalHotAdapter by lazy { LocalHotAdapter() }
    /**
     * Set in initViews4 around the recommended grid's download listener and released in
     * onDestroyView. Because it is lateinit, reading it before initViews4 runs throws.
     */
    private lateinit var appDownloadDelegate: UninstallEventHandler
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Forwards every sandbox event to onInstallEvent. initData registers this same instance and
     * onDestroyView unregisters it, so it must not be replaced in between.
     */
    private val installListener = com.calvitia.sdk.event.EventListener { type, extras ->
        onInstallEvent(type, extras!!)
    }
    /**
     * Selected tab: true shows the recommended grid and false the local-hot list. The tab clicks
     * read it to track only real switches.
     */
    internal var isWorldHot = true

    // 列表加载完成前忽略下载回调
    private var refreshing = false

    /**
     * Card waiting for the login flow. onAppItemClick stores it together with source, and
     * showMenuPopup resumes its download or upgrade once handleUserInfo sees a successful login.
     */
    var selectedCard: BasicAppInfoCard? = null
    internal var localHotStart = 0
    /**
     * Stays 0. ReloadAppDetailTask passes it to onAppItemClick as the list type.
     */
    private var installPosition = 0

    private val onKeyLoginViewModel: OnKeyLoginViewModel by viewModels()

    var source: String = ""

    override fun onDisconnected() {
    }

    /**
     * Order matters here. EventBus is registered first so posts such as RefreshEvent reach this
     * fragment. initViews4 runs before refreshAll so the skeleton, span counts and empty view
     * exist before data arrives. The login observer and banner observer are attached last.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)
        initViews4()
        refreshAll()
        // Tracking and FAQ loading are skipped when the fragment is not attached to an activity.
        activity?.let {
            trackWithParams(this, "A22010") { }
            serviceViewModel.loadFaqConfig()
        }
        NetworkUtils.registerNetworkStatusChangedListener(this)
        // Results of startOneKeyLogin's token check arrive here, and a successful one resumes
        // selectedCard through handleUserInfo.
        onKeyLoginViewModel.observeLoginResult().observe(this) {
            handleUserInfo(it)
        }
        observeBanners()
    }

    /**
     * Marks the page start before the view is built. loadInstalledApps calls pageEnd once cached
     * cards have been shown.
     */
    override fun preCreate() {
        super.preCreate()
        pageStart()
    }

    /**
     * Called by the swipe refresh. It reloads the app list as a refresh, the banners, the shared
     * home data and the local recommendations. Passing false keeps the local-hot list as it is
     * instead of first replacing it with the cached copy.
     */
    fun onPullRefresh() {
        loadAppList(true)
        loadBanners()
        homeViewModel.loadInitialData()
        refreshAppCards2(false)
    }

    //更新APP_RV的高度
    internal fun updateAppRvHeight() {
        // Called after loads and download events change the recommended grid, so its height
        // matches its items before the next layout pass.
        binding.recyclerApp.setRvHeight()
        binding.recyclerApp.requestLayout()
    }

    /**
     * 从已安装列表移除卡片，只剩标题时一并移除
     */
    private fun refreshInstalledCard(card: BasicAppInfoCard) {
        // A size of 2 means the title row plus this one card. The card at index 1 is removed
        // through the adapter, then the title is dropped from the backing list and its removal is
        // notified by hand, leaving the grid empty. Example: [title, A] becomes [], while [title,
        // A, B] only loses the given card.
        if (binding.installedApp.curAdapter.data.size == 2) {
            binding.installedApp.curAdapter.removeAt(1)
            binding.installedApp.curAdapter.data.removeAt(0)
            binding.installedApp.curAdapter.notifyItemRemoved(0)
        } else {
            binding.installedApp.curAdapter.remove(card)
        }
        // After 50 ms, the height, layout and visibility are updated inside the item animator's
        // finished callback, so the resize follows the removal animation. The grid is hidden when
        // nothing is left in it.
        binding.installedApp.postDelayed({
            binding.installedApp.itemAnimator?.isRunning {
                binding.installedApp.setRvHeight()
                binding.installedApp.requestLayout()
                binding.installedApp.isVisible = binding.installedApp.curAdapter.data.isNotEmpty()
            }
        }, 50)
    }

    /**
     * Collects the view model's card flow on IO and hands each emitted list to loadAppCards on the
     * main thread, passing isRefresh on as isSerial. Nothing runs while the fragment has no view
     * lifecycle, because the scope comes from viewLifecycleOwnerLiveData.
     */
    private fun loadAppList(isRefresh: Boolean = false) {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            thirdAppViewModel.loadAppCards(isRefresh).collect { cards ->
                withContext(Dispatchers.Main) {
                    loadAppCards(cards, isRefresh)
                }
            }
        }
    }

    /**
     * The results arrive through bannerLiveData, which observeBanners forwards to setupBanner.
     */
    fun loadBanners() {
        thirdAppViewModel.fetchBanners()
    }

    /**
     * Turns item animations on or off for both grids together.
     */
    fun setAnimatorIsAble(isAble: Boolean) {
        binding.installedApp.setAnimatorIsAble(isAble)
        binding.recyclerApp.setAnimatorIsAble(isAble)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        // Every page state, error or not, calls refreshAppCards. That sets refreshing so download
        // callbacks act again, and hides the skeleton after 200 ms.
        thirdAppViewModel.pageStateLive.observe(this) {
            refreshAppCards()
            if (it.state == PageStatus.ERROR) {
                // The error layout and pageFail appear only when the recommended grid is empty. A
                // failed refresh over cards already on screen leaves them in place and only shows
                // the toast.
                if (binding.recyclerApp.data.isEmpty()) {
                    binding.netErrorLayout.root.visibility = View.VISIBLE
                    pageFail(it.msg)
                }
                trackWithParams(it, "A61040") { }
                ToastUtils.showShort(it.msg)
            } else {
                binding.netErrorLayout.root.visibility = View.GONE
                binding.layoutAppEmpty.root.visibility = View.GONE
            }
        }
        // Both finishing states stop the spinner and re-enable the swipe 500 ms later. The swipe
        // was disabled when the pull started, so any other state leaves it off.
        thirdAppViewModel.refreshStateLiveData.observe(this) {
            LogUtils.d("刷新状态：" + it.refreshState)
            when (it.refreshState) {
                RefreshState.FINISH_REFRESH -> {
                    binding.srlMain.postDelayed({
                        binding.srlMain.isRefreshing = false
                        binding.srlMain.isEnabled = true
                    }, 500)
                }

                RefreshState.ERR_RESET_REFRESH -> {
                    binding.srlMain.postDelayed({
                        binding.srlMain.isRefreshing = false
                        binding.srlMain.isEnabled = true
                    }, 500)
                }

                else -> {
                }
            }
        }

        // Retry on the error page works only while connected. It reloads the lists, hides the
        // error layout and posts RefreshEvent, which onRefreshEvent in this fragment also receives
        // and answers with refreshAll.
        ClickUtils.applySingleDebouncing(binding.netErrorLayout.errorRefresh) {
            if (NetworkUtils.isConnected()) {
                loadData(false)
                binding.netErrorLayout.root.visibility = View.GONE
                EventBus.getDefault().post(RefreshEvent())
            }
        }
        // Disabling the swipe blocks a second pull until refreshStateLiveData reports one of the
        // finishing states.
        binding.srlMain.setOnRefreshListener {
            LogUtils.d("触发下拉刷新")
            binding.srlMain.isEnabled = false
            onPullRefresh()
        }

        // Title rows (itemType 1) are ignored. A card that is not app info carries a click action;
        // before it opens, the action is tagged with the my-applications channel, page source
        // 11120 and the card id as a string. App cards go through onAppItemClick.
        binding.installedApp.setOnItemClickListener { _, basicAppInfoCard, position ->
            if (basicAppInfoCard.itemType == 1) {
                return@setOnItemClickListener
            }
            if (!basicAppInfoCard.isAppInfo) {
                activity?.let { a ->
                    val servicesName = basicAppInfoCard.clickAction?.type?.lowercase()
                    trackWithParams(basicAppInfoCard, "A14010") { it["services_name"] = servicesName.orEmpty() }
                    basicAppInfoCard.clickAction?.serviceChannel = ServiceChannel.MY_APPLICATIONS.code
                    basicAppInfoCard.clickAction?.let {
                        it.id = basicAppInfoCard.id.toString()
                        it.fromPage = EventSource.UNKOWN.value
                        it.pageSource = PageSource._11120
                        it.openClickAction(a)
                    }
                }
                return@setOnItemClickListener
            }
            // App clicks need GpPackageManager to be initialised. When it is not, a loading dialog
            // covers init on IO. The click is replayed on the main thread only if init returns
            // true; otherwise a toast reports the failure.
            if (!GpPackageManager.isInitialized()) {
                activity?.let {
                    LoadingDialogHelper.showLoading(it, "加载数据中...")
                }
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                    val ready = GpPackageManager.init()
                    withContext(Dispatchers.Main) {
                        LoadingDialogHelper.dismissLoading()
                        if (ready) {
                            onAppItemClick(basicAppInfoCard, worldHotStart, position)
                        } else {
                            ToastUtils.showShort("数据加载失败，请稍后重试")
                        }
                    }
                }
            } else {
                onAppItemClick(basicAppInfoCard, worldHotStart, position)
            }
        }

        // Same flow as the installed grid, but without the service-card branch and with
        // worldHotPosition as the list type.
        binding.recyclerApp.setOnItemClickListener { _, basicAppInfoCard, position ->
            if (basicAppInfoCard.itemType == 1) {
                return@setOnItemClickListener
            }
            if (!GpPackageManager.isInitialized()) {
                activity?.let {
                    LoadingDialogHelper.showLoading(it, "加载数据中...")
                }
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                    val ready = GpPackageManager.init()
                    withContext(Dispatchers.Main) {
                        LoadingDialogHelper.dismissLoading()
                        if (ready) {
                            onAppItemClick(basicAppInfoCard, worldHotPosition, position)
                        } else {
                            ToastUtils.showShort("数据加载失败，请稍后重试")
                        }
                    }
                }
            } else {
                onAppItemClick(basicAppInfoCard, worldHotPosition, position)
            }
        }

        binding.recyclerLocalHot.adapter = localHotAdapter
        // Two columns, where title rows take both spans. Any lookup failure, such as a position
        // past the end of the data, is logged and falls back to one span.
        binding.recyclerLocalHot.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return try {
                        if (localHotAdapter.data[position].itemType == 1) 2 else 1
                    } catch (e: Exception) {
                        LogUtils.e(e)
                        1
                    }
                }
            }
        }

        // ThrottledClickListener filters rapid repeat taps before onThrottledItemClick runs.
        localHotAdapter.setOnItemClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val item = localHotAdapter.data[position]

                if (item.itemType == 1) {
                    return
                }
                // Service cards open their click action tagged with the local-recommend channel,
                // page source 11140 and the card id.
                if (!item.isAppInfo) {
                    activity?.let { a ->
                        val servicesName = item.clickAction?.type?.lowercase()
                        trackWithParams(item, "A14010") { it["services_name"] = servicesName.orEmpty() }
                        item.clickAction?.serviceChannel = ServiceChannel.LOCAL_RECOMMEND.code
                        item.clickAction?.let {
                            it.id = item.id.toString()
                            it.fromPage = EventSource.UNKOWN.value
                            it.pageSource = PageSource._11140
                            it.openClickAction(a)
                        }
                    }
                    return
                }

                // App cards open the detail page. When the item view has an iv_icon, its
                // transition name becomes the card name plus _iv for a shared-element start. In
                // both cases the start waits in runWhenIdle until neither grid is animating.
                activity?.let { a ->
                    val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
                    if (ivIcon != null) {
                        ivIcon.transitionName = item.name + "_iv"
                        runWhenIdle {
                            AppDetailActivity.startWithTransition(ivIcon, null, item)
                        }
                    } else {
                        runWhenIdle {
                            AppDetailActivity.start(a, item)
                        }
                    }
                }
            }
        })

        // A long press tracks the event and builds a new AppMenuPopup each time. The popup is kept
        // in appMenuPopup so onFinished and onHideAppItemMenuEvent can dismiss it. Only cards from
        // this grid get page source 11130 before the menu is bound.
        binding.recyclerApp.setOnItemLongClickListener { view, appCard, position ->
            EventTracker.trackEvent("A0111")
            appMenuPopup = activity?.let {
                AppMenuPopup(it) { popup: AppMenuPopup ->
                    appCard.pageSource = PageSource._11130.code
                    showAppMenu(view, popup, appCard, position)
                }
            }
            appMenuPopup?.showMenuAt(view)
        }

        binding.installedApp.setOnItemLongClickListener { view, appCard, position ->
            EventTracker.trackEvent("A0111")
            appMenuPopup = activity?.let {
                AppMenuPopup(it) { popup: AppMenuPopup ->
                    showAppMenu(view, popup, appCard, position)
                }
            }
            appMenuPopup?.showMenuAt(view)
        }

        // Paired with unregisterEventListener in onDestroyView.
        SandboxEngine.getInstance().registerEventListener(installListener)

        // Each tab click is tracked only when it actually switches tabs. The local-hot title and
        // its area label both select the local list.
        ClickUtils.applySingleDebouncing(binding.tvWorldHot) {
            if (!isWorldHot) {
                trackEvent("A22130")
            }
            updateWorldHotVisibility(true)
        }
        ClickUtils.applySingleDebouncing(binding.tvLocalHotArea) {
            if (isWorldHot) {
                trackEvent("A22131")
            }
            updateWorldHotVisibility(false)
        }
        ClickUtils.applySingleDebouncing(binding.tvLocalHot) {
            if (isWorldHot) {
                trackEvent("A22131")
            }
            updateWorldHotVisibility(false)
        }
    }

    /**
     * 卸载的本机应用重新放回推荐列表
     */
    private fun updateCardStatus(card: BasicAppInfoCard) {
        // A card is put back into the recommended grid, placed by sequence, only when it is a
        // local owner app and the view model says it should show.
        if (card.isLocalOwnerApp == true && thirdAppViewModel.shouldShowInstall(card)) {
            insertCardIntoGrid(card, binding.recyclerApp)
        }
    }

    /**
     * An index of -1 means the position is chosen here. In the recommended grid it is the first
     * card with a larger sequence, which keeps the grid ordered: with sequences 1, 3, 5 a card of
     * 4 goes to index 2. In the installed grid, or when no larger sequence exists, the card is
     * appended. An empty installed grid is first made visible and given a title row with itemType
     * 1.
     */
    private fun insertCardIntoGrid(card: BasicAppInfoCard, view: AppsGridView, index: Int = -1) {
        var insertPosition = index
        if (insertPosition == -1 && view != binding.installedApp) {
            // 按 sequence 找到插入位置，找不到则追加到末尾
            insertPosition = view.curAdapter.data.indexOfFirst { it.sequence > card.sequence }
        }
        if (insertPosition != -1) {
            view.curAdapter.addData(insertPosition, card)
        } else {
            if (view == binding.installedApp && binding.installedApp.curAdapter.data.isEmpty()) {
                binding.installedApp.isVisible = true
                binding.installedApp.curAdapter.data.add(
                    BasicAppInfoCard(name = "我的应用").apply { itemType = 1 }
                )
                binding.installedApp.curAdapter.notifyItemInserted(0)
            }
            view.curAdapter.addData(card)
        }
        // The height is recomputed after every insert so the grid grows with its data.
        view.setRvHeight()
        view.requestLayout()
    }

    /**
     * Each banner list from the view model builds or refreshes the carousel through setupBanner.
     */
    fun observeBanners() {
        thirdAppViewModel.bannerLiveData.observe(this) { banners ->
            setupBanner(banners!!)
        }
    }

    /**
     * Full reload. It shows the skeleton and sets refreshing to false, so download callbacks are
     * ignored until refreshAppCards runs again. It then clears all three lists before loading, so
     * old cards are not mixed with the new ones.
     */
    fun loadData(isRefresh: Boolean = true) {
        skeletonScreen?.show()
        refreshing = false
        binding.recyclerApp.curAdapter.setList(null)
        binding.installedApp.curAdapter.setList(null)
        localHotAdapter.setList(null)
        // The handler only logs exceptions from this coroutine. The list load itself is started
        // from the main thread.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            LogUtils.e(throwable)
        }) {
            withContext(Dispatchers.Main) {
                loadAppList(isRefresh)
            }
        }
    }

    /**
     * Looks the package up in the recommended grid only. A missing package_name, or a package not
     * shown there, does nothing; otherwise startInstall applies its own status check.
     */
    fun launchBundleTask(extras: Bundle) {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            val packageName = extras.getString("package_name") ?: return@launch
            binding.recyclerApp.data.find { TextUtils.equals(packageName, it.packageName) }?.let {
                startInstall(it)
            }
        }
    }

    /**
     * The carousel shows only when there are cards and the banner switch is on; otherwise it is
     * hidden. The adapter and page callback are built once. Later lists only replace the data and
     * rebuild the indicator, both starting from position 1.
     */
    private fun setupBanner(cards: List<BannerCard>) {
        if (cards.isNotEmpty() && isBannerVisible()) {
            binding.layoutBanner.isVisible = true
            if (binding.layoutBanner.mBanner.adapter == null) {
                binding.layoutBanner.mBanner.setStartPosition(1)
                binding.layoutBanner.setAdapter(
                    ThirdAppBannerAdapter(cards.toMutableList(), this),
                    this,
                    listener = object : BannerPageCallback {
                        override fun onPageSelected(position: Int) {
                            val layoutBanner = binding.layoutBanner
                            // Positions at or past the item count are ignored before the card is
                            // read.
                            layoutBanner.mBanner?.let { mBanner ->
                                if (position < mBanner.itemCount) {
                                    val card = layoutBanner.getItem(position)
                                    if (card != null && card is BannerCard) {
                                        // Loop time example: a stay length of 3 gives 3000 ms, and
                                        // zero or a negative value falls back to 1000 ms. A null
                                        // stay length leaves the loop time and the running state
                                        // as they were.
                                        card.stayLength?.let { stayLength ->
                                            // 按卡片配置的停留秒数设置轮播间隔
                                            mBanner.setLoopTime(if (stayLength <= 0) 1000L else (stayLength * 1000).toLong())
                                            mBanner.start()
                                        }
                                        runCatching {
                                            // The view is tracked only when the banner is on
                                            // screen and the banner switch is on.
                                            if (layoutBanner.isVisibleOnScreen() && isBannerVisible()) {
                                                trackWithParams(card, "A22008") { }
                                            }
                                        }.printFailure()
                                    }
                                }
                            }
                        }
                    })
            } else {
                binding.layoutBanner.mBanner.setStartPosition(1)
                binding.layoutBanner.setData(cards)
                binding.layoutBanner.initIndicator(binding.layoutBanner.mBanner.adapter)
            }
            return
        }
        binding.layoutBanner.isVisible = false
    }

    /**
     * Downloads only when the status is not 1, 2, 4 or 7, so taps on cards in those states start
     * nothing. The host activity is cast to AppCompatActivity.
     */
    private fun startInstall(card: BasicAppInfoCard) {
        if (card.appStatus !in arrayOf(1, 2, 4, 7)) {
            DownloadManager.download(card, activity as AppCompatActivity, "1")
        }
    }

    /**
     * Runs inside a TranslucentActivity started for a sandbox event. The set-as-default option is
     * offered for every package except com.android.chrome. A null card stops right after tracking,
     * and the dialog's negative button starts the install.
     */
    private fun showAppCardDialog(activity: TranslucentActivity, card: BasicAppInfoCard?) {
        EventTracker.trackEvent("A0904")
        var dismissByConfirm = false
        val canSetAsDefault = "com.android.chrome" != card?.packageName
        card ?: return
        AppNotDownloadDialog
            .create(
                activity,
                activity.layoutInflater,
                card,
                canSetAsDefault
            )
            .setListener(object : DialogActionListener {
                override fun onNegative(alertDialog: Dialog) {
                    alertDialog.dismiss()
                    dismissByConfirm = true
                    startInstall(card)
                }
            }).show()
    }

    /**
     * Finds the card for com.google.android.tts on IO. If one exists, it starts a relation
     * download that pairs it with com.google.android.apps.translate and the bundle's taskType,
     * which is empty when absent. A detached fragment does nothing, and any exception is logged
     * and dropped.
     */
    fun installTtsApp(extras: Bundle) {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            try {
                val activity = activity ?: return@launch
                val targetPkg = "com.google.android.tts"
                var targetCard: BasicAppInfoCard? = null
                val taskType = extras.getString("taskType") ?: ""
                withContext(Dispatchers.IO) {
                    targetCard = DownloadManager.findCard(targetPkg)
                }
                targetCard?.let { card ->
                    RelationInstaller.startRelationDownload(
                        activity,
                        targetPkg,
                        "com.google.android.apps.translate",
                        taskType,
                        card
                    )
                }
            } catch (e: Exception) {
                LogUtils.d(e.message)
            }
        }
    }

    /**
     * Shown when a requested package has no card in the recommended grid. The negative button
     * closes the dialog and opens the market details for that package.
     */
    private fun showSearchDialog(activity: TranslucentActivity, packageName: String) {
        EventTracker.sendTrackEvent("A0901", EventTracker.packageParams(packageName))
        AppUnsupportedDialog
            .create(activity, activity.layoutInflater)
            .setListener(object : DialogActionListener {
                override fun onNegative(alertDialog: Dialog) {
                    alertDialog.dismiss()
                    activity.openMarketDetailsWithLoading(packageName)
                }
            }).show()
    }

    /**
     * prepareDownload decides whether to go on and receives a callback that finishes the host
     * activity. When it returns true, a progress dialog is shown. Dismissing that dialog before
     * the download starts finishes the activity.
     */
    internal fun showInstallProgress(activity: TranslucentActivity, card: BasicAppInfoCard) {
        if (DownloadManager.prepareDownload(card, activity, "1") { activity.finish() }) {
            var dismissByConfirm = false
            val dialog = AppDownloadProgressDialog
                .create(activity, activity.layoutInflater, card)
                .setListener(object : DialogActionListener {
                    override fun onDismissed(alertDialog: Dialog) {
                        if (!dismissByConfirm) {
                            activity.finish()
                        }
                    }
                })
            dialog.show()
            // Setting dismissByConfirm before handleDownloadResult dismisses the dialog is what
            // keeps onDismissed from finishing the activity. handleDownloadResult also removes
            // this callback.
            DownloadManager.addCallback(object : DownloadManager.DownloadCallback {
                override fun onDownloadStarted() {
                    dismissByConfirm = true
                    handleDownloadResult(activity, this, dialog, card)
                }
            })
        }
    }

    /**
     * Applies the tab state to both lists, their markers and their titles. With no local-hot
     * items, the local titles and list are hidden on either tab; otherwise both titles show and
     * the list follows the tab. The selected title is drawn at 16sp in the dark color and the
     * other at 14sp in the light one. The area label shows the selected region name in
     * parentheses.
     */
    fun updateWorldHotVisibility(isWorldHot: Boolean) {
        activity?.let {
            this.isWorldHot = isWorldHot
            val isEmpty = localHotAdapter.data.isEmpty()
            if (isEmpty) {
                binding.viewLocalHot.isVisible = false
                binding.recyclerLocalHot.isVisible = false
                binding.tvLocalHot.isVisible = false
                binding.tvLocalHotArea.isVisible = false
            } else {
                binding.recyclerLocalHot.isVisible = !isWorldHot
                binding.viewLocalHot.isVisible = !isWorldHot
                binding.tvLocalHot.isVisible = true
                binding.tvLocalHotArea.isVisible = true
            }
            binding.viewWorldHot.isVisible = isWorldHot
            binding.viewLocalHot.isVisible = !isWorldHot
            binding.recyclerApp.isVisible = isWorldHot

            binding.tvWorldHot.textSize = if (isWorldHot) 16f else 14f
            binding.tvWorldHot.setTextColor(
                if (isWorldHot) ContextCompat.getColor(
                    it,
                    R.color.color_303332
                ) else ContextCompat.getColor(
                    it,
                    R.color.color_ffb8bfbd
                )
            )

            binding.tvLocalHot.textSize = if (isWorldHot) 14f else 16f
            binding.tvLocalHot.setTextColor(
                if (isWorldHot) ContextCompat.getColor(
                    it,
                    R.color.color_ffb8bfbd
                ) else ContextCompat.getColor(
                    it,
                    R.color.color_303332
                )
            )
            binding.tvLocalHotArea.setTextColor(
                if (isWorldHot) ContextCompat.getColor(
                    it,
                    R.color.color_ffb8bfbd
                ) else ContextCompat.getColor(
                    it,
                    R.color.color_303332
                )
            )
            binding.tvLocalHotArea.text = "(" + AppPrefs.getSelectedRegionName() + ")"
        }
    }

    /**
     * A non-empty installed grid is merged with the new cards; an empty one has the cards
     * processed from scratch, with isSerial passed through. The pair's first list fills the
     * installed grid and its second the recommended grid. When localHotBigidVersion is 0 or more,
     * it is an index in the recommended grid that gets redrawn.
     */
    fun loadAppCards(
        items: List<BasicAppInfoCard>,
        isSerial: Boolean = false,
        localHotBigidVersion: Int = -1
    ) {
        // Both values are read on the calling thread before the coroutine starts, so the IO work
        // uses a snapshot of the installed list.
        val installedEmpty = binding.installedApp.data.isEmpty()
        val installedCards = binding.installedApp.data.toMutableList()
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {

            val result = if (!installedEmpty) {
                thirdAppViewModel.mergeAppCards(
                    installedCards,
                    refreshCardsStatus(items.toMutableList())
                )
            } else {
                thirdAppViewModel.processAppCards(
                    refreshCardsStatus(items.toMutableList()),
                    isSerial
                )
            }

            withContext(Dispatchers.Main) {
                binding.installedApp.curAdapter.setList(result.first)
                binding.recyclerApp.curAdapter.setList(result.second)
            }

            // Installed sandbox packages, minus plugin and protected ones, decide whether the
            // installed grid is hidden. It is hidden only when it was empty before this load and
            // no such package exists, including when the sandbox returns null.
            val installedPackages = SandboxEngine.getInstance().installedPackageNames
                ?.filter { !ApkInstaller.isPluginPackage(it) && !isProtectedPackage(it) }

            withContext(Dispatchers.Main) {
                if (installedEmpty && installedPackages.isNullOrEmpty()) {
                    binding.installedApp.isVisible = false
                }
                if (localHotBigidVersion >= 0) {
                    binding.recyclerApp.curAdapter.notifyItemChanged(localHotBigidVersion)
                }
                updateAppRvHeight()
            }
        }
    }

    /**
     * Sets refreshing to true, which lets AppDownloadListener act again after loadData cleared it,
     * and hides the skeleton 200 ms later.
     */
    internal fun refreshAppCards() {
        refreshing = true
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            delay(200)
            withContext(Dispatchers.Main) {
                skeletonScreen?.hide()
            }
        }
    }

    /**
     * 等待两个列表的条目动画结束后再执行
     */
    fun runWhenIdle(block: () -> Unit) {
        LogUtils.d("点击时间-", System.currentTimeMillis())
        // Whichever grid is animating is waited on first. When it finishes, the other grid is
        // checked, and if that one is now animating the whole check starts again. block runs only
        // once neither animator is running, and an exception stops it without running block.
        try {
            val itemAnimator = binding.installedApp.itemAnimator
            if (itemAnimator != null && itemAnimator.isRunning) {
                binding.installedApp.itemAnimator?.isRunning {
                    val otherAnimator = binding.recyclerApp.itemAnimator
                    if (otherAnimator != null && otherAnimator.isRunning) {
                        runWhenIdle(block)
                    } else {
                        block()
                    }
                }
            } else {
                val appAnimator = binding.recyclerApp.itemAnimator
                if (appAnimator != null && appAnimator.isRunning) {
                    binding.recyclerApp.itemAnimator?.isRunning {
                        val otherAnimator = binding.installedApp.itemAnimator
                        if (otherAnimator != null && otherAnimator.isRunning) {
                            runWhenIdle(block)
                        } else {
                            block()
                        }
                    }
                } else {
                    block()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The tapped view stays disabled while the uninstall runs on IO, so it cannot start a second
     * one. It is enabled again after the loading dialog closes.
     */
    fun uninstallApp(pos: Int, view: View, card: BasicAppInfoCard) {
        view.isEnabled = false
        activity?.let {
            LoadingDialogHelper.showLoading(it, "正在卸载" + card.name)
        }
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                DownloadManager.uninstall(card)
            }
            LoadingDialogHelper.dismissLoading()
            view.isEnabled = true
        }
    }

    /**
     * 显示卸载对话框
     */
    private fun showUninstallDialog(pos: Int, view: View, card: BasicAppInfoCard) {
        // The dialog is built non-cancelable. Confirming dismisses it, then uninstalls and tracks;
        // cancel only closes it.
        activity?.let { a ->
            val builder = AlertDialogKit.Builder(a)
                .cancelable(false)
                .title("卸载应用")
                .message("是否要卸载\"" + card.name + "\"?")
                .negativeButton("取消") { dialog: DialogInterface, _: Int -> dialog.cancel() }
                .positiveButton(
                    R.string.uninstall,
                    R.drawable.bg_dialog_red,
                    R.color.white
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    uninstallApp(pos, view, card)
                    trackWithParams(card, "A22070") { }
                }
                .build()
            // The message is centred.
            builder.getMessageView()?.gravity = android.view.Gravity.CENTER
            // LinkMovementMethod makes links in the message text respond to taps.
            builder.getMessageView()?.movementMethod = LinkMovementMethod.getInstance()
            builder.show()
        }
    }

    fun getSpanCount(): Int = getGridSpanCount(activity)

    /**
     * Selects the current page again after 100 ms, and only when the banner is visible. Errors are
     * printed rather than thrown.
     */
    fun resetBannerIndicator() {
        try {
            if (binding.layoutBanner.isVisible) {
                binding.layoutBanner.mBanner.postDelayed({
                    binding.layoutBanner.selectPage()
                }, 100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存FAQ配置到MMKV
     */
    fun saveFaqConfig(response: BaseResponse<FaqConfigCard>?) {
        // Stores the FAQ data as compact JSON under FAQ_CONFIG in the default MMKV instance. This
        // happens only when the response succeeded and has data, so a failed response keeps the
        // earlier value.
        if (response!!.isSucceed() && response.data != null) {
            MMKV.defaultMMKV().encode("FAQ_CONFIG", JsonUtils.toJsonCompact(response.data))
        }
    }

    /**
     * Moves one page on after 100 ms and wraps at the end: with 4 items and the current item at 3,
     * (3 + 1) % 4 gives 0. An empty banner is left alone.
     */
    fun scrollBannerToNext() {
        try {
            if (binding.layoutBanner.isVisible) {
                binding.layoutBanner.mBanner.postDelayed({
                    if (binding.layoutBanner.mBanner.itemCount > 0) {
                        binding.layoutBanner.mBanner.setCurrentItem(
                            (binding.layoutBanner.mBanner.currentItem + 1) % binding.layoutBanner.mBanner.itemCount,
                            true
                        )
                    }
                }, 100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The callback is removed first so it acts only once, then the progress dialog is dismissed
     * and the success dialog is shown. The success dialog's negative button finishes its activity.
     */
    private fun handleDownloadResult(
        activity: TranslucentActivity,
        callback: DownloadManager.DownloadCallback,
        dialog: AppDownloadProgressDialog,
        card: BasicAppInfoCard
    ) {
        var dismissByConfirm = false
        DownloadManager.removeCallback(callback)
        dialog.dismiss()

        val action = Consumer<TranslucentActivity> {
            AppDownloadSuccessDialog
                .create(it, it.layoutInflater)
                .setListener(object : DialogActionListener {
                    override fun onNegative(alertDialog: Dialog) {
                        alertDialog.dismiss()
                        dismissByConfirm = true
                        it.finish()
                    }
                }).show()
        }

        // If the given activity is already finishing or destroyed, a new TranslucentActivity is
        // started to host the success dialog, provided the fragment is still attached.
        if (!activity.isDestroyed && !activity.isFinishing) {
            action.accept(activity)
        } else {
            getActivity()?.let {
                TranslucentActivity.start(it, action)
            }
        }
    }

    /**
     * When the network returns, pending download tasks trigger a network change check, and then
     * everything is reloaded.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        if (DownloadManager.hasPendingTasks()) {
            NetworkStateMonitor.checkNetworkChange()
        }
        refreshAll()
    }

    /**
     * 处理虚拟环境上报的事件
     */
    fun onInstallEvent(type: Int, extras: Bundle) {
        LogUtils.d("type: " + type + ",  extras: " + com.calvitia.sdk.utils.IntentUtils2.bundleToString(extras))
        // Only type 1004 is handled, and event_name picks the action. start_google_play shows the
        // app card dialog for a package in the recommended grid, or the unsupported dialog when
        // the package is not there. install_plugin_app opens TransparentActivity for a listed card
        // that the sandbox has not installed. intercept_sign_in only shows a toast, and
        // install_tts_app goes to installTtsApp.
        if (type == 1004) {
            if ("start_google_play" == extras.getString("event_name")) {
                val targetPkg = extras.getString("package_name")
                if (targetPkg != null) {
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                        val card = binding.recyclerApp.data.find {
                            TextUtils.equals(targetPkg, it.packageName)
                        }
                        activity?.let { a ->
                            TranslucentActivity.start(a) { activity ->
                                if (card == null) {
                                    showSearchDialog(activity!!, targetPkg)
                                } else {
                                    showAppCardDialog(activity!!, card)
                                }
                            }
                        }
                    }
                }
            } else if ("intercept_sign_in" == extras.getString("event_name")) {
                ToastUtils.showShort("暂不支持谷歌账号登录，请选择其他方式登录")
            } else if ("install_plugin_app" == extras.getString("event_name")) {
                val targetPkg = extras.getString("package_name")
                if (targetPkg != null) {
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                        val card = binding.recyclerApp.data.find {
                            TextUtils.equals(targetPkg, it.packageName)
                        }?.takeIf {
                            !SandboxEngine.getInstance().isPackageInstalled(targetPkg)
                        }
                        if (card != null) {
                            activity?.let { a ->
                                TransparentActivity.start(a, card)
                            }
                        }
                    }
                }
            } else if ("install_tts_app" == extras.getString("event_name")) {
                installTtsApp(extras)
            } else if ("install_browser" != extras.getString("event_name")
                && "install_google" != extras.getString("event_name")
            ) {
                // Every name except install_browser and install_google reaches this block, and
                // here only install_third_app acts, showing install progress for a card that
                // DownloadManager finds. install_browser and install_google go to launchBundleTask
                // in the last branch.
                if ("install_third_app" == extras.getString("event_name")) {
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                        val targetPkg = extras.getString("package_name") ?: return@launch
                        val card = DownloadManager.findCard(targetPkg) ?: return@launch
                        activity?.let { a ->
                            TranslucentActivity.start(a) { showInstallProgress(it, card) }
                        }
                    }
                }
            } else {
                launchBundleTask(extras)
            }
        }
    }

    /**
     * 登录成功后继续处理选中的应用
     */
    internal fun handleUserInfo(response: BaseResponse<UserInfoCard>) {
        // A failed login leaves selectedCard waiting. A successful one resumes it through
        // showMenuPopup.
        lifecycleScope.launch {
            if (response.isSucceed()) {
                showMenuPopup()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentThirdAppBinding {
        return FragmentThirdAppBinding.inflate(inflater)
    }

    /**
     * 显示应用菜单
     */
    @SuppressLint("NewApi")
    private fun showAppMenu(
        itemView: View,
        popup: AppMenuPopup,
        card: BasicAppInfoCard,
        pos: Int
    ) {
        // Each menu item's action runs in TagClickListener's debounced click, and the popup is
        // dismissed after any item.
        popup.setListener(object : TagClickListener() {
            override fun onDebouncingClick(view: View?) {
                super.onDebouncingClick(view)
                when (view?.id) {
                    R.id.tv_app_menu_detail -> {
                        // Detail opens the store page when three conditions hold: the card
                        // redirects there, it does not redirect to the owner info page, and
                        // GpPackageManager reports ready. The A/B flag then picks the in-app store
                        // detail or the market page with loading. Otherwise the app detail screen
                        // opens once the grids are idle, with a shared-element transition when the
                        // icon view exists.
                        activity?.let { a ->
                            if (card.isRedirectGp && card.isRedirectOwnerInfoPage == false
                                && GpPackageManager.isGooglePlayReady()
                            ) {
                                if (getAppConfig().detailPageABTestKey.unboxOrFalse()) {
                                    a.startMyGooglePlayPackageDetail(card.packageName)
                                } else {
                                    a.openMarketDetailsWithLoading(card.packageName)
                                }
                            } else {
                                val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)
                                if (ivIcon != null) {
                                    ivIcon.transitionName = card.name + "_iv"
                                    runWhenIdle {
                                        AppDetailActivity.startWithTransition(ivIcon, null, card)
                                    }
                                } else {
                                    runWhenIdle {
                                        AppDetailActivity.start(a, card)
                                    }
                                }
                            }
                        }
                    }

                    R.id.tv_app_menu_settings -> {
                        activity?.let { a ->
                            AppSettingsActivity.start(a, card, "0")
                        }
                    }

                    R.id.tv_app_menu_upgrade -> {
                        // Upgrade is dispatched through ForcedLoginGate, whose callback calls
                        // upgradeApp for this card.
                        ForcedLoginGate.dispatch {
                            upgradeApp(card)
                        }
                    }

                    R.id.tv_app_menu_uninstall -> {
                        showUninstallDialog(pos, view!!, card)
                    }

                    R.id.tv_app_menu_stop_download -> {
                        EventTracker.sendTrackEvent("A0111_2", EventTracker.appInfoParams(card))
                        // Stop tracks A61004 only for status 2 or 7, then pauses the download
                        // whatever the status.
                        if (card.appStatus == 2 || card.appStatus == 7) {
                            trackWithParams(card, "A61004") { }
                        }
                        DownloadManager.pauseDownload(card)
                    }

                    R.id.tv_app_menu_download -> {
                        // DownloadPrecheck runs its checks first and then calls startInstall,
                        // which adds its own status check.
                        DownloadPrecheck.checkAppDownload(activity, card) {
                            startInstall(card)
                        }
                    }

                    R.id.tv_app_menu_not_interested -> {
                        EventTracker.sendTrackEvent("A0111_3", EventTracker.appInfoParams(card))
                        // The app id is remembered as not interesting, and the card leaves the
                        // recommended grid at once.
                        NotInterestedManager.addAppId(card.appInfoId)
                        binding.recyclerApp.curAdapter.remove(card)
                        trackWithParams(card, "A22040") { it["appno_interest"] = "true" }
                    }

                    R.id.tv_app_menu_share -> {
                        // A missing share URL, name or icon becomes an empty string.
                        activity?.let { a ->
                            shareApp(
                                a,
                                card.appShareUrl ?: "",
                                card.name ?: "",
                                card.iconUrl ?: "",
                                getString(R.string.share_summary)
                            )
                        }
                        trackWithParams(card, "A22050") { }
                    }

                    R.id.tv_app_menu_shortcut -> {
                        activity?.let { a ->
                            if (hasShortcut(a, card.packageName)) {
                                ToastUtils.showShort("已创建快捷方式")
                            } else if (!canCreateShortcut(card)) {
                                AlertDialogKit.Builder(a)
                                    .title("温馨提示")
                                    .message("抱歉，该应用暂不支持添加至桌面，请您在示例应用内使用。")
                                    .positiveButton("我知道了", null)
                                    .apply { positiveTextColor = R.color.color_26BF8C }
                                    .build()
                                    .show()
                            } else {
                                thirdAppViewModel.createShortcut(a, card)
                            }
                        }
                    }

                    R.id.tv_app_menu_hide -> {
                        trackWithParams(card, "A14011") { }
                        // Hiding dismisses the app's prompt in the view model and removes the card
                        // from the installed grid. The title row goes too when this was the last
                        // card.
                        thirdAppViewModel.dismissAppPrompt(card)
                        refreshInstalledCard(card)
                        ToastUtils.showLong("已隐藏，后续需要可以到我的--设置里面开启")
                    }
                }

                popup.dismiss()
            }
        })
        // The items are bound from the card after the listener is in place.
        popup.bindMenuItems(card)
    }

    fun loadInstalledApps() {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            // Cached cards are shown at once in serial mode, the skeleton is released and the page
            // timing ends. The network load that follows counts as a refresh only when something
            // was shown from cache.
            val cachedApps = ThirdAppViewModel.getCachedApps()
            var hasCache = false
            if (cachedApps.isNotEmpty()) {
                hasCache = true
                loadAppCards(cachedApps, true)
                refreshAppCards()
                pageEnd()
            }
            withContext(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    loadAppList(hasCache)
                }
            }
        }
    }

    /**
     * Reloads every data source: banners, services, installed and recommended cards, local
     * recommendations with the cached copy shown first, GpPackageManager when not yet initialised,
     * and download tasks. Called from initViews, onConnected and RefreshEvent.
     */
    fun refreshAll() {
        loadBanners()
        serviceViewModel.loadServices()
        loadInstalledApps()
        refreshAppCards2(true)
        if (!GpPackageManager.isInitialized()) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                GpPackageManager.init()
            }
        }
        DownloadManager.refreshTasks()
    }

    override fun onClick(v: View) {
        super<ViewClickListener>.onClick(v)
        // After the base click handling, the search button opens SearchAppActivity when the
        // fragment is attached.
        if (v.id == R.id.tv_search) {
            activity?.let {
                startActivity(Intent(it, SearchAppActivity::class.java))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can alter the span count, so updateSpanCount rebuilds both grids.
        updateSpanCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeeplinkInstallEvent(event: DeepLinkInstallPackageNames) {
        // Starts a download for every card in the deep link event, without the status check that
        // startInstall applies.
        for (card in event.appList) {
            DownloadManager.download(card, activity as AppCompatActivity, "1")
        }
    }

    /**
     * Undoes the registrations made in initViews and initData. appDownloadDelegate must have been
     * set by initViews4, or reading it here throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        SandboxEngine.getInstance().unregisterEventListener(installListener)
        appDownloadDelegate.release()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppPackageProgressEvent) {
        // Install time is recorded only when progress is 2.
        if ((event.progress == 2 || event.progress == 4) && event.progress == 2) {
            NotificationHelper.recordInstallTime(event.packageName)
        }
        //更新应用状态
        if (event.progress == 5) {
            // The matching recommended card takes its status from DownloadManager, and only that
            // item is redrawn.
            val pair = findCardByPackage(event.packageName, binding.recyclerApp.data)
            if (pair != null) {
                pair.first.appStatus = DownloadManager.getAppStatus(pair.first.packageName).first
                binding.recyclerApp.adapter?.notifyItemChanged(pair.second)
            }
        }
    }

    /**
     * When shown again, a visible carousel restarts, then either reselects its current page or
     * moves one page on, depending on whether appCarouselRule equals RestartState.restart. When
     * hidden, the loop stops.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (binding.layoutBanner.mBanner.isVisible) {
                //重新开始滚动
                binding.layoutBanner.mBanner.start()
            }
            if (getAppConfig().appCarouselRule == RestartState.restart.value) resetBannerIndicator() else scrollBannerToNext()
        } else {
            //停止滚动
            binding.layoutBanner.mBanner.stop()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideAppItemMenuEvent(event: EventTracker2) {
        appMenuPopup?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        if (NetworkUtils.isConnected()) {
            refreshAll()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming takes the same path as being shown again.
        onHiddenChanged(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        AppState.consumeFirstRun()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowSlideEvent(event: ThirdAppEvent) {
        try {
            // showBanner true reloads banners and false hides the carousel. Any non-null
            // showUninstallApp, true or false, triggers a full loadData. Exceptions are logged.
            event.showBanner?.let {
                if (it) {
                    loadBanners()
                } else {
                    binding.layoutBanner.isVisible = false
                }
            }
            event.showUninstallApp?.let {
                loadData()
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    override fun onStop() {
        LogUtils.e("123456", "onStop", "Third")
        super.onStop()
    }

    fun refreshAppCards2(isRefresh: Boolean) {
        // With isRefresh, the cached local recommendations are shown first and the tab state is
        // reapplied, since an empty or filled local list changes which titles show. The fresh list
        // is then collected on IO by RecommendCollector.
        if (isRefresh) {
            localHotAdapter.setList(ThirdAppViewModel.getCachedRecommends())
            updateWorldHotVisibility(isWorldHot)
            trackEvent("A22130")
        }
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            thirdAppViewModel
                .loadLocalRecommends()
                .collect(RecommendCollector(this@ThirdAppFragment))
        }
    }

    @SuppressLint("SetTextI18n")
    fun initViews4() {
        // The skeleton covers the swipe layout until refreshAppCards hides it.
        skeletonScreen = Skeleton.bind(binding.srlMain).load(R.layout.layout_app_skeleton).shimmer(false).show()
        binding.recyclerApp.setSpanCount(getSpanCount())
        binding.installedApp.setSpanCount(getSpanCount())
        binding.srlMain.setColorSchemeResources(
            R.color.color_swiperefresh,
            R.color.color_swiperefresh,
            R.color.color_swiperefresh
        )
        binding.srlMain.isEnabled = true
        activity?.let { hostActivity ->
            binding.recyclerApp.curAdapter.setShowRecommend(true)
            binding.installedApp.curAdapter.setShowRecommend(false)
            // The recommended grid's empty view opens search when tapped. Its width is the screen
            // width minus 48 dp; for example, 1080 px minus 144 px at 3 px per dp gives 936 px.
            val emptyBinding = LayoutListEmptyBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.recyclerApp,
                false
            )
            emptyBinding.root.setClickListenerDelayed {
                getActivity()?.let {
                    startActivity(Intent(it, SearchAppActivity::class.java))
                }
            }
            emptyBinding.emptyText.text = "点击搜索更多应用"
            binding.recyclerApp.curAdapter.setEmptyView(emptyBinding.root)
            binding.recyclerApp.curAdapter.emptyLayout?.layoutParams?.let {
                it.width = AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(hostActivity, 48f)
            }
        }
        // The download listener wraps the recommended grid's adapter with isInstalledList true.
        // That flag lets progress updates pass the card as a payload for partial redraws.
        appDownloadDelegate = UninstallEventHandler(AppDownloadListener(binding.recyclerApp.curAdapter, true))
        // The carousel follows the activity's lifecycle, its rounding and indicator margin come
        // from dimension resources, and the world-hot tab is selected to start.
        binding.layoutBanner.mBanner.addBannerLifecycleObserver(requireActivity())
        binding.layoutBanner.setBannerRound(resources.getDimensionPixelSize(R.dimen.dp_8).toFloat())
        binding.layoutBanner.setIndicatorMargin(resources.getDimensionPixelSize(R.dimen.dp_16))
        updateWorldHotVisibility(true)
    }

    /**
     * Sets the new span counts, then rebuilds from the cards already shown in both grids,
     * installed cards first. When both grids are empty it reloads from the view model instead.
     */
    fun updateSpanCount() {
        binding.recyclerApp.setSpanCount(getSpanCount())
        binding.installedApp.setSpanCount(getSpanCount())
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            val items = binding.installedApp.data + binding.recyclerApp.data
            if (items.isNotEmpty()) {
                loadAppCards(items, true)
            } else {
                loadAppList(true)
            }
        }
    }

    /**
     * Resumes selectedCard after login. An upgradable card goes through startInstall; any other
     * card starts downloading with the remembered source.
     */
    private fun showMenuPopup() {
        val card = selectedCard
        if (card != null) {
            if (card.canUpgrade) {
                startInstall(card)
            } else {
                selectedCard?.startDownload(activity as AppCompatActivity, source)
            }
        }
    }

    /**
     * Removes the card by position from the recommended grid and appends it to the installed grid.
     * The title row is added when the installed grid was empty.
     */
    private fun moveToInstalled(card: BasicAppInfoCard, position: Int) {
        binding.recyclerApp.curAdapter.removeAt(position)
        insertCardIntoGrid(card, binding.installedApp)
    }

    /**
     * The token, or an empty string when none is given, is checked by the view model, whose result
     * reaches handleUserInfo.
     */
    fun startOneKeyLogin() {
        OneClickLoginHelper.create4(requireActivity(), object : OneClickLoginHelper.LoginResultListener {
            override fun onSuccess(token: String?) {
                onKeyLoginViewModel.verifyToken(token ?: "")
            }
        }).start()
    }

    fun upgradeApp(card: BasicAppInfoCard) {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            // Launches a copy of the card with canUpgrade false, so the listed card keeps its own
            // upgrade flag.
            VirtualAppManager.prepareAndLaunch(activity as AppCompatActivity, card.copy(canUpgrade = false))
        }
    }

    private fun onAppItemClick(card: BasicAppInfoCard, listType: Int, position: Int) {
        if (activity != null) {
            // Unsupported devices only get a toast, and the steps below are skipped.
            if (card.appStatus == 0 && isUnsupported(card)) {
                ToastUtils.showShort("此设备不支持此应用")
                return
            }
            // Statuses 1 and 4 do nothing. Any other status stores the card and its source for the
            // login flow. The source is the global-hot value only for status 0, and a non-zero
            // status downloads right away.
            if (card.appStatus != 1 && card.appStatus != 4) {
                source = if (card.appStatus == 0) ClickSource.APP_GLOBAL_HOT.value else ClickSource.APP_MY_LIST.value
                selectedCard = card
                if (card.appStatus != 0) {
                    selectedCard?.startDownload(activity as AppCompatActivity, source)
                } else {
                    // Status 0 goes through ForcedLoginGate. Gate status 1 or 2 starts one-key
                    // login, 3 opens WechatBandTelActivity with isWechatLogin set, and 4
                    // downloads; any other value does nothing.
                    ForcedLoginGate.dispatch { status ->
                        when (status) {
                            1, 2 -> startOneKeyLogin()
                            3 -> {
                                val intent = Intent(requireActivity(), WechatBandTelActivity::class.java)
                                intent.putExtra("isWechatLogin", true)
                                startActivity(intent)
                            }

                            4 -> selectedCard?.startDownload(activity as AppCompatActivity, source)
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives download progress and results for one grid adapter and moves cards between the
     * recommended and installed grids. Every callback returns at once while refreshing is false.
     */
    inner class AppDownloadListener(
        private val adapter: BaseQuickAdapter<BasicAppInfoCard, *>,
        private val isInstalledList: Boolean
    ) : DownloadListener {
        /**
         * lastUpdateTime is shared by all packages, so the 800 ms window limits redraws across all
         * downloads together. progressMap keeps the last progress per package.
         */
        var lastUpdateTime: Long = 0
        var progressMap = ConcurrentHashMap<String, Int>()

        override fun onProgress(pkgName: String, progress: Int) {
            if (!refreshing) return
            val currentTime = System.currentTimeMillis()
            // 同一个包 800ms 内只刷新一次，首次和完成时立即刷新
            if (!progressMap.containsKey(pkgName) || progress == 100 || currentTime - lastUpdateTime >= 800L) {
                // A package's first report stores 0, and later ones store the reported progress.
                // Example: a first report of 30 stores 0, so the card shows its own progress; a
                // report of 55 arriving 900 ms after the last redraw stores 55.
                progressMap[pkgName] = if (progressMap.containsKey(pkgName)) progress else 0
                lastUpdateTime = currentTime

                var found = false
                // Each installed card whose package is tracked takes its status from
                // DownloadManager and the larger of its own and the tracked progress, so the shown
                // progress does not drop. found records whether the reported package is in the
                // installed grid.
                binding.installedApp.curAdapter.data.forEachIndexed { index, card ->
                    if (card.packageName == pkgName) {
                        found = true
                    }
                    if (progressMap.containsKey(card.packageName)) {
                        val oldStatus = card.appStatus
                        card.appStatus = DownloadManager.getAppStatus(card.packageName).first
                        var prog = progressMap[card.packageName] ?: 0
                        if (card.progress > prog) {
                            prog = card.progress
                        }
                        card.progress = prog
                        // The card is passed as payload only when it has progress and its status
                        // did not change. A status change or zero progress gets a full redraw, and
                        // so does every update when isInstalledList is false.
                        if (isInstalledList) {
                            //这里传输进度是为了动画延迟不然会出现卡顿
                            binding.installedApp.curAdapter.notifyItemChanged(
                                index,
                                if (card.progress != 0 && oldStatus == card.appStatus) card else null
                            )
                        } else {
                            binding.installedApp.curAdapter.notifyItemChanged(index)
                        }
                    }
                    progressMap.size
                }
                // A package missing from the installed grid is moved there when the adapter is a
                // ThirdAdapter. It comes from the recommended grid if listed there, otherwise from
                // DownloadManager's task card, taking the current status and progress.
                if (!found && adapter is ThirdAdapter) {
                    val pair = findCardByPackage(pkgName, adapter.data)
                    if (pair == null) {
                        val card = DownloadManager.getTasks().firstOrNull { it.card?.packageName == pkgName }?.card
                        if (card != null) {
                            card.appStatus = DownloadManager.getAppStatus(pkgName).first
                            card.progress = progress
                            insertCardIntoGrid(card, binding.installedApp)
                        }
                    } else {
                        pair.first.appStatus = DownloadManager.getAppStatus(pkgName).first
                        pair.first.progress = progress
                        moveToInstalled(pair.first, pair.second)
                    }
                }
                return
            }
            // Throttled reports only record the latest progress for the next redraw.
            progressMap[pkgName] = if (!progressMap.containsKey(pkgName)) 0 else progress
        }

        override fun onFinished(state: DownloadState, pkgName: String, msg: String) {
            // Results are ignored until refreshAppCards has set refreshing after a load.
            if (!refreshing) return

            LogUtils.d(state, pkgName, msg)
            when (state) {
                DownloadState.DOWNLOAD_ERR -> {
                    progressMap.remove(pkgName)
                    syncCardStatus(pkgName)
                }

                // Installing closes a menu open for this package, then makes sure the card is in
                // the installed grid. It moves the card from the recommended grid, adds the task's
                // card with progress 0, or, when the card is already there, redraws it with the
                // new status.
                DownloadState.INSTALLING -> {
                    appMenuPopup?.let {
                        if (pkgName == it.appPackage) {
                            it.dismiss()
                        }
                    }
                    progressMap.remove(pkgName)
                    val pair = findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
                    if (pair == null) {
                        val adapterPair = findCardByPackage(pkgName, adapter.data)
                        if (adapterPair == null) {
                            DownloadManager.getTasks().firstOrNull { it.card?.packageName == pkgName }?.card?.let { card ->
                                card.appStatus = DownloadManager.getAppStatus(pkgName).first
                                card.progress = 0
                                insertCardIntoGrid(card, binding.installedApp)
                            }
                        } else {
                            adapterPair.first.appStatus = DownloadManager.getAppStatus(pkgName).first
                            moveToInstalled(adapterPair.first, adapterPair.second)
                        }
                    } else {
                        pair.first.appStatus = DownloadManager.getAppStatus(pkgName).first
                        binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                    }
                }

                DownloadState.COMPLETE -> {
                    //应用安装完成
                    var appCard = DownloadManager.findCard(pkgName)?.apply { appStatus = 6 }
                    // DownloadManager's card, when found, already carries status 6. The finished
                    // install is then reported to DownloadManager before the card is placed.
                    DownloadManager.onInstallComplete(pkgName)
                    val pair = findCardByPackage(pkgName, binding.installedApp.data)
                    var insertIndex = -1
                    if (pair == null) {
                        val appPair = findCardByPackage(pkgName, binding.recyclerApp.data)
                        // Neither grid has the package. The label comes from the sandbox
                        // application info, with failures printed, and a new card is built when
                        // DownloadManager had none.
                        if (appPair == null) {
                            var label: String? = null
                            try {
                                label = activity?.packageManager
                                    ?.getApplicationLabel(SandboxEngine.getInstance().getApplicationInfo(pkgName, 0))
                                    .toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (appCard == null) {
                                appCard = createInstalledCard(pkgName, label)
                            }
                            thirdAppViewModel.resolveInstalledSequence(appCard)
                            val installedPackageNames = SandboxEngine.getInstance().installedPackageNames
                            // The insert index is the first app card in the installed grid that is
                            // this package or is no longer installed in the sandbox, so the new
                            // card takes a stale card's place. An index of -1 makes
                            // insertCardIntoGrid append.
                            insertIndex = binding.installedApp.curAdapter.data.indexOfFirst {
                                it.itemType != 1 && it.isAppInfo
                                        && (it.packageName == pkgName || !installedPackageNames.contains(it.packageName))
                            }
                            insertCardIntoGrid(appCard, binding.installedApp, insertIndex)
                        } else {
                            appPair.first.appStatus = 6
                            appPair.first.progress = 0
                            appPair.first.needShowInstallAnim = true
                            val packageInfo = SandboxEngine.getInstance().getPackageInfo(appPair.first.packageName, 0)
                            // canUpgrade is true when the sandbox holds an older version code than
                            // the card. Installed 10 against card 12 gives true, and missing
                            // package info gives false.
                            appPair.first.canUpgrade =
                                packageInfo != null && getVersionCodeLong(packageInfo) < appPair.first.versionCode
                            // For a protected card, only the removal from the installed grid
                            // happens. The rest of the handler, including the height update, is
                            // skipped.
                            if (isProtectedCard(appCard) && appCard != null) {
                                refreshInstalledCard(appCard)
                                return
                            }
                            // The card leaves the recommended grid, and while that grid is hidden
                            // a full data change is also signalled.
                            binding.recyclerApp.curAdapter.removeAt(appPair.second)
                            binding.recyclerApp.setRvHeight()
                            if (!binding.recyclerApp.isVisible) {
                                binding.recyclerApp.curAdapter.notifyDataSetChanged()
                            }
                            thirdAppViewModel.resolveInstalledSequence(appPair.first)
                            val installedPackageNames = SandboxEngine.getInstance().installedPackageNames
                            insertIndex = binding.installedApp.curAdapter.data.indexOfFirst {
                                it.itemType != 1 && it.isAppInfo
                                        && (it.packageName == pkgName || !installedPackageNames.contains(it.packageName))
                            }
                            insertCardIntoGrid(appPair.first, binding.installedApp, insertIndex)
                            EventTracker.sendTrackEvent("A0109", EventTracker.appInfoParams(appPair.first))
                        }
                    } else {
                        pair.first.appStatus = 6
                        pair.first.progress = 0
                        pair.first.needShowInstallAnim = true
                        val packageInfo = SandboxEngine.getInstance().getPackageInfo(pair.first.packageName, 0)
                        pair.first.canUpgrade =
                            packageInfo != null && getVersionCodeLong(packageInfo) < pair.first.versionCode
                        if (isProtectedCard(appCard) && appCard != null) {
                            refreshInstalledCard(appCard)
                            return
                        }
                        // A card already in the installed grid with no install sequence gets the
                        // sandbox's first install time, or the current time. It is then moved to
                        // the first replaceable slot by adjacent swaps, so the cards between keep
                        // their order.
                        if (pair.first.installedSequence <= 0L) {
                            val firstPackageInfo = SandboxEngine.getInstance().getPackageInfo(pair.first.packageName, 0)
                            pair.first.installedSequence =
                                firstPackageInfo?.firstInstallTime ?: System.currentTimeMillis()
                            val installedPackageNames = SandboxEngine.getInstance().installedPackageNames
                            val targetIndex = binding.installedApp.curAdapter.data.indexOfFirst {
                                it.itemType != 1 && it.isAppInfo
                                        && (it.packageName == pkgName || !installedPackageNames.contains(it.packageName))
                            }
                            binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                            if (targetIndex > -1) {
                                if (pair.second == targetIndex) {
                                    binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                                } else {
                                    // 把新安装的应用移动到第一个可替换的位置
                                    if (pair.second < targetIndex) {
                                        // Example: moving from index 5 to index 2 swaps 5 with 4,
                                        // 4 with 3 and 3 with 2, then sends one move notification
                                        // from 5 to 2. Moving forward, from 2 to 5, swaps upward
                                        // in the same way.
                                        for (index in pair.second until targetIndex) {
                                            Collections.swap(binding.installedApp.curAdapter.data, index, index + 1)
                                        }
                                    } else {
                                        for (index in pair.second downTo targetIndex + 1) {
                                            Collections.swap(binding.installedApp.curAdapter.data, index, index - 1)
                                        }
                                    }
                                    binding.installedApp.curAdapter.notifyItemMoved(pair.second, targetIndex)
                                }
                            }
                        } else {
                            binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                        }
                    }
                    // Tracking and the delayed install animation happen only while the fragment is
                    // resumed. The animation looks the card up again after 300 ms because its
                    // index can change in between.
                    if (isResumed) {
                        trackWithParams(pkgName, "A24020") { }
                    }
                    if (adapter is ThirdAdapter && isResumed) {
                        binding.installedApp.postDelayed({
                            val installedPair = findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
                            if (installedPair != null) {
                                binding.installedApp.curAdapter.playInstallAnimation(installedPair.second)
                            }
                        }, 300)
                    }
                }

                DownloadState.UNINSTALL -> {
                    // Uninstall resets the installed card's status to 0 and its sequence to 0 and
                    // removes it from the installed grid. updateCardStatus may then return it to
                    // the recommended grid.
                    DownloadManager.onUninstalled(pkgName)
                    findCardByPackage(pkgName, binding.installedApp.data)?.let {
                        it.first.appStatus = 0
                        it.first.installedSequence = 0L
                        refreshInstalledCard(it.first)
                        updateCardStatus(it.first)
                    }
                }

                DownloadState.CANCEL_DOWNLOAD -> {
                    // Cancel removes the card the way uninstall does when the sandbox does not
                    // have the package installed. An installed package returns to status 6 with
                    // canUpgrade recomputed. A menu open for this package closes.
                    progressMap.remove(pkgName)
                    findCardByPackage(pkgName, binding.installedApp.data)?.let {
                        progressMap.remove(pkgName)
                        if (!SandboxEngine.getInstance().isPackageInstalled(pkgName)) {
                            it.first.appStatus = 0
                            refreshInstalledCard(it.first)
                            updateCardStatus(it.first)
                        } else {
                            it.first.appStatus = 6
                            val packageInfo = SandboxEngine.getInstance().getPackageInfo(it.first.packageName, 0)
                            it.first.canUpgrade =
                                packageInfo != null && getVersionCodeLong(packageInfo) < it.first.versionCode
                            binding.installedApp.curAdapter.notifyItemChanged(it.second)
                        }
                        appMenuPopup?.let { popup ->
                            if (pkgName == popup.appPackage) {
                                popup.dismiss()
                            }
                        }
                    }
                }

                DownloadState.STOP_DOWNLOAD -> {
                    progressMap.remove(pkgName)
                    syncCardStatus(pkgName)
                }

                DownloadState.INSTALL_ERR -> syncCardStatus(pkgName)

                // Waiting places the card in the installed grid as the installing case does. A
                // card already there is redrawn only when its status changed.
                DownloadState.WAIT -> {
                    val pair = findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
                    if (pair == null) {
                        val adapterPair = findCardByPackage(pkgName, adapter.data)
                        if (adapterPair == null) {
                            DownloadManager.getTasks().firstOrNull { it.card?.packageName == pkgName }?.card?.let { card ->
                                card.appStatus = DownloadManager.getAppStatus(pkgName).first
                                card.progress = 0
                                insertCardIntoGrid(card, binding.installedApp)
                            }
                        } else {
                            adapterPair.first.appStatus = DownloadManager.getAppStatus(pkgName).first
                            moveToInstalled(adapterPair.first, adapterPair.second)
                        }
                    } else {
                        if (pair.first.appStatus != DownloadManager.getAppStatus(pkgName).first) {
                            pair.first.appStatus = DownloadManager.getAppStatus(pkgName).first
                            binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                        }
                    }
                }

                DownloadState.DOWNLOADING -> {
                }

                else -> {
                    syncCardStatus(pkgName)
                }
            }
            // Runs after every state except the protected-card early returns.
            updateAppRvHeight()
        }

        /**
         * Applies DownloadManager's current status to the card in the listener's adapter and in
         * the installed grid, but only when it differs. Statuses 3, 5 and 0 reset progress to 0.
         * With the view model's feature flag on, the card is only redrawn. With it off, a status
         * outside 1, 2, 3, 4, 5, 7 and 8 removes the card from the recommended grid, and the rest
         * are redrawn.
         */
        fun syncCardStatus(pkgName: String) {
            val pair = findCardByPackage(pkgName, adapter.data)
            if (pair != null) {
                if (pair.first.appStatus != DownloadManager.getAppStatus(pkgName).first) {
                    pair.first.appStatus = DownloadManager.getAppStatus(pkgName).first
                    if (pair.first.appStatus == 3 || pair.first.appStatus == 5 || pair.first.appStatus == 0) {
                        pair.first.progress = 0
                    }
                    if (thirdAppViewModel.isFeatureEnabled()) {
                        adapter.notifyItemChanged(pair.second)
                    } else if (pair.first.appStatus != 8 && pair.first.appStatus != 3
                        && pair.first.appStatus != 5 && pair.first.appStatus != 2
                        && pair.first.appStatus != 4 && pair.first.appStatus != 7
                    ) {
                        if (pair.first.appStatus != 1) {
                            binding.recyclerApp.curAdapter.removeAt(pair.second)
                            if (!binding.recyclerApp.isVisible) {
                                binding.recyclerApp.curAdapter.notifyDataSetChanged()
                            }
                        } else {
                            adapter.notifyItemChanged(pair.second)
                        }
                    } else {
                        adapter.notifyItemChanged(pair.second)
                    }
                }
            }
            val installedPair = findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
            if (installedPair != null) {
                if (installedPair.first.appStatus != DownloadManager.getAppStatus(pkgName).first) {
                    installedPair.first.appStatus = DownloadManager.getAppStatus(pkgName).first
                    if (installedPair.first.appStatus == 3 || installedPair.first.appStatus == 5
                        || installedPair.first.appStatus == 0
                    ) {
                        installedPair.first.progress = 0
                    }
                    binding.installedApp.curAdapter.notifyItemChanged(installedPair.second)
                }
            }
        }
    }

    /**
     * Reads package_name, which is required, plus base_info_raw_package_name and taskType from the
     * bundle. It fetches the app's basic info on IO and starts a relation download when that info
     * exists. A missing package or a detached fragment stops early, and exceptions are logged.
     */
    internal class OpenAppRelationTask(private val bundle: Bundle, private val fragment: ThirdAppFragment) {
        suspend fun invoke() {
            try {
                val packageName = bundle.getString("package_name") ?: return
                val basePkgName = bundle.getString("base_info_raw_package_name")
                val taskType = bundle.getString("taskType") ?: ""
                val act = fragment.activity ?: return
                val basicInfoCard = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    LoadBasicAppInfoTask(packageName).invoke()
                }
                if (basicInfoCard != null) {
                    RelationInstaller.startRelationDownload(act, packageName, basePkgName ?: "", taskType, basicInfoCard)
                }
            } catch (e: Exception) {
                LogUtils.d(e.message)
            }
        }

        /**
         * Asks the file service for the app detail by package name and returns its app info, or
         * null when the payload carries none.
         */
        internal class LoadBasicAppInfoTask(private val packageName: String) {
            suspend fun invoke(): BasicAppInfoCard? {
                val pagePayload = ApiFactory.getFileServiceInstance().getAppDetail("", -1, null, packageName)
                return pagePayload.data?.appInfo
            }
        }
    }

    /**
     * Finishes the translucent host and removes its task when the update popup closes.
     */
    internal class DismissPopupListener(private val activity: TranslucentActivity) : UpdateItemAppPopup.DismissListener {
        override fun onDismiss() {
            activity.finishAndRemoveTask()
        }
    }

    /**
     * Initialises GpPackageManager, then either replays the click with installPosition or shows a
     * toast. The loading dialog is closed on the main thread whatever the outcome.
     */
    internal class ReloadAppDetailTask(private val fragment: ThirdAppFragment, private val card: BasicAppInfoCard, private val position: Int) {
        suspend fun invoke() {
            if (GpPackageManager.init()) {
                fragment.onAppItemClick(card, fragment.installPosition, position)
            } else {
                ToastUtils.showShort("数据加载失败，请稍后重试")
            }
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                ShowDialogTask().invoke()
            }
        }

        internal class ShowDialogTask {
            fun invoke() {
                LoadingDialogHelper.dismissLoading()
            }
        }
    }

    /**
     * Same steps as ReloadAppDetailTask, with worldHotPosition as the list type.
     */
    internal class ReloadAppDetailRetryTask(private val fragment: ThirdAppFragment, private val card: BasicAppInfoCard, private val position: Int) {
        suspend fun invoke() {
            if (GpPackageManager.init()) {
                fragment.onAppItemClick(card, fragment.worldHotPosition, position)
            } else {
                ToastUtils.showShort("数据加载失败，请稍后重试")
            }
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                ShowDialogRetryTask().invoke()
            }
        }

        internal class ShowDialogRetryTask {
            fun invoke() {
                LoadingDialogHelper.dismissLoading()
            }
        }
    }

    /**
     * Same request as LoadBasicAppInfoTask: the app info from the detail payload, or null.
     */
    internal class FetchBasicAppInfoTask(private val packageName: String) {
        suspend fun invoke(): BasicAppInfoCard? {
            val pagePayload = ApiFactory.getFileServiceInstance().getAppDetail("", -1, null, packageName)
            return pagePayload.data?.appInfo
        }
    }

    /**
     * Fills a tracking map with the card name when present, the local-recommend channel, and the
     * service type, which is empty when null.
     */
    internal class TrackLocalRecommendEvent(private val serviceType: String?) : Function2<MutableMap<String, String>, BasicAppInfoCard, Unit> {
        override fun invoke(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
            card.name?.let { trackEventMap["serviceName"] = it }
            trackEventMap["serviceChannel"] = ServiceChannel.LOCAL_RECOMMEND.value
            trackEventMap["serviceType"] = serviceType.orEmpty()
        }
    }

    /**
     * Fills the same fields as TrackLocalRecommendEvent, with the my-applications channel instead.
     */
    internal class TrackMyAppsEvent(private val serviceType: String?) : Function2<MutableMap<String, String>, BasicAppInfoCard, Unit> {
        override fun invoke(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
            card.name?.let { trackEventMap["serviceName"] = it }
            trackEventMap["serviceChannel"] = ServiceChannel.MY_APPLICATIONS.value
            trackEventMap["serviceType"] = serviceType.orEmpty()
        }
    }
}
