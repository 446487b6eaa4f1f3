/*
 * Drives a home screen that shows the user's app cards in a grid, a banner carousel and a row of
 * zone tabs backed by a ViewPager2. refreshData loads a triple of app cards, banners and zones
 * from ThirdAppViewModel. Banners go through bannerLiveData to setupBanner, zones go to
 * showAppZones, and cards go to filterAppList, which diffs them into the grid. Download and
 * install callbacks reach ThirdAppDownloadListener through appDownloadDelegate and patch single
 * grid cards in place, but only while the loading flag is set. EventBus events, click handlers and
 * the long-press menu change the same grid, and shortcutMode switches the header and cards into a
 * multi-select state for creating pinned shortcuts.
 */
package com.easy.abroad.fragments

import com.easy.abroad.ktx.startMyGooglePlayPackageDetail
import com.easy.abroad.ktx.openMarketDetailsWithLoading
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.SharedElementCallback
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.activities.SearchAppActivity
import com.easy.abroad.activities.SecondPageActivity
import com.easy.abroad.activities.SelectAppRegionActivity
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.activities.WebViewOnlineActivity.Companion.openPage
import com.easy.abroad.adapters.MenuAdapter
import com.easy.abroad.adapters.TabFragmentStateAdapter
import com.easy.abroad.adapters.ThirdAdapter
import com.easy.abroad.adapters.playInstallAnimation
import com.easy.abroad.common.isBannerVisible
import com.easy.abroad.common.isProtectedCard
import com.easy.abroad.common.isProtectedPackage
import com.easy.abroad.common.dialog.BottomTipsDialog
import com.easy.abroad.databinding.FragmentThirdAppControllerBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.download.DownloadListener
import com.easy.abroad.download.DownloadState
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.event.ClickSource
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventFactory
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.EventSubscriber
import com.easy.abroad.event.EventTracker2
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.event.EventTracker as ShortcutEventTracker
import com.easy.abroad.event.getFragmentPageName
import com.easy.abroad.feat.download.DownloadPrecheck
import com.easy.abroad.feat.shortcut.ShortcutInstallQueue
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.ApkInstaller
import com.easy.abroad.ktx.applyShortcutStatus
import com.easy.abroad.ktx.canCreateShortcut
import com.easy.abroad.ktx.createInstalledCard
import com.easy.abroad.ktx.handleAppCardClick
import com.easy.abroad.ktx.hasShortcut
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.ktx.isUnsupported
import com.easy.abroad.ktx.isVisibleOnScreen
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.ktx.openClickAction
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.shareApp
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.listeners.TagClickListener
import com.easy.abroad.listeners.TaggedClickListener
import com.easy.abroad.livedata.CountryLiveData
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.model.APPSHORTCUTSTATUS
import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.model.BannerCard
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.ClickAction
import com.easy.abroad.popup.AppMenuPopup
import com.easy.abroad.popup.AppPageMenuPopup
import com.easy.abroad.utils.getAppConfig
import com.easy.abroad.utils.AppState
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.getVersionCodeLong
import com.easy.abroad.utils.findCardByPackage
import com.easy.abroad.view.AppsGridView
import com.easy.abroad.view.BannerPageCallback
import com.easy.abroad.viewmodels.LocationViewModel
import com.easy.abroad.viewmodels.MainViewModel
import com.easy.abroad.viewmodels.RSharedViewModel
import com.easy.abroad.viewmodels.ThirdAppViewModel
import com.calvitia.sdk.SandboxEngine
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.viewmodels.resolvePackages
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSize
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Also acts as the TaggedClickListener passed to the banner adapter and setAdapter in setupBanner.
 * The fragment owns all grid state and hands it to the inner download listener and the popup
 * menus.
 */
class ThirdAppControllerFragment : BaseCompatFragment<FragmentThirdAppControllerBinding>(),TaggedClickListener {

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance.
     * The three view models below are scoped to this fragment alone.
     */
    internal val thirdAppViewModel by activityViewModels<ThirdAppViewModel>()

    /**
     * Used for two things: loadAppConfig when the FAQ URL is missing, and the appConfig LiveData
     * that observeViewModels reacts to.
     */
    internal val mainViewModel by viewModels<MainViewModel>()

    private val locationViewModel by viewModels<LocationViewModel>()

    private val rSharedViewModel by viewModels<RSharedViewModel>()

    /**
     * Assigned in setupGrid, which runs from initViews through setupViews. onDestroyView calls
     * release on it, so initViews must have run before the view is destroyed, or the lateinit
     * access throws.
     */
    lateinit var appDownloadDelegate: UninstallEventHandler
    /**
     * The menu shown for the last long-pressed card. It is closed by any EventSource event, and by
     * the download listener when that card's package starts installing or its download is
     * cancelled.
     */
    private var appMenuPopup: AppMenuPopup? = null

    /**
     * While true, setShortcut shows the "add to desktop" button and flags every grid card with
     * openShortModel. Every navigation click clears it first and calls setShortcut, so the grid
     * never stays in multi-select after leaving the screen.
     */
    var shortcutMode = false
    /**
     * Created in setupViews only when an activity is attached. createShortcuts restarts it for a
     * batch, the single-card menu cancels it, and onDestroyView cancels any pending work.
     */
    private var shortcutHelper: ShortcutInstallQueue? = null

    /**
     * Registered at field initialisation, as the Activity Result API requires registration before
     * the fragment is created. A result is acted on only when it is RESULT_OK and carries the
     * extra "fragment" equal to "AppSecondFragment". In that case the cached app list from
     * ThirdAppViewModel is merged into the grid.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                val extra = result.data?.getStringExtra("fragment")
                if (extra == "AppSecondFragment") {
                    val downloadedApp = ThirdAppViewModel.getCachedApps()
                    // An empty cache leaves the grid untouched rather than diffing in an empty
                    // list.
                    if (downloadedApp.isNotEmpty()) {
                        // filterAppList starts its own coroutine and switches to Main before
                        // reading the grid, so calling it from IO here is allowed.
                        lifecycleScope.launch(Dispatchers.IO) {
                            filterAppList(downloadedApp, true)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any failure while reading the result or the cache is only logged; the grid keeps
                // its current content.
                logError("loadFragmentLauncher onFailure   " + e.message)
            }
        }
    }

    /**
     * Rebuilt by showAppZones every time a zone list arrives. refreshData notifies it after
     * clearing appZoneList, so the pager empties at once.
     */
    var tabAdapter: TabFragmentStateAdapter? = null
    val menuAdapter: MenuAdapter = MenuAdapter()
    /**
     * Gate for both download listener callbacks. hideLoadingAnimation sets it false at the start
     * of a full refresh, and loadDataDelayed sets it true when that refresh ends. Download events
     * that arrive while the list is being rebuilt are dropped, and the next refresh picks up their
     * status instead.
     */
    private var loading: Boolean = false

    /**
     * The same list instance is handed to TabFragmentStateAdapter. It is cleared and refilled in
     * place rather than replaced.
     */
    val appZoneList: MutableList<AppZoneEntity> = ArrayList()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThirdAppControllerBinding {
        // The single-argument inflate is used, so the view is created without being attached to
        // the container passed in.
        return FragmentThirdAppControllerBinding.inflate(layoutInflater)
    }

    /**
     * Undoes what initViews and setupViews registered: the EventBus subscription, the download
     * delegate, the pager callback and any queued shortcut work. Without the unregister, EventBus
     * would keep delivering to a fragment whose binding is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        appDownloadDelegate.release()
        binding.mainViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        shortcutHelper?.cancel()
    }

    override fun initViews() {
        // Registered before setupViews, so events posted while the first refresh is running are
        // already received.
        EventBus.getDefault().register(this)

        // Runs before setupViews, which starts the first refreshData and creates the grid's
        // download listener.
        DownloadQueueManager.syncStatusFromStores()

        setupViews()

        // Pairs with the detail-menu path in setupPopupMenuListener. That path disables the grid's
        // item animator before starting AppDetailActivity, and this callback turns it back on once
        // the shared-element return transition has finished.
        activity?.setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementEnd(
                sharedElementNames: List<String>?,
                sharedElements: List<View>?,
                sharedElementSnapshots: List<View>?
            ) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
                // 共享元素回退动画结束后，恢复 ItemAnimator
                updateAnimatorEnabled(true)
            }
        })
    }

    /**
     * Passed straight to the grid view; false stops item animations so shared-element views keep
     * their positions during the transition.
     */
    fun updateAnimatorEnabled(isAble: Boolean) {
        binding.installedApp.setAnimatorIsAble(isAble)
    }

    override fun initData() {
        // Creates pinned shortcuts for the cards checked in shortcut mode. Errors thrown by
        // createShortcuts are caught and logged, so the click never crashes the screen.
        binding.tvShortcutDeskNum.setClickListenerDelayed {
            try {
                createShortcuts()
            } catch (t: Throwable) {
                LogUtils.e("SecondPageActivity", "addToDeskShortCut ${t.message}")
            }
        }
        // Leaves shortcut mode before opening the region picker. It passes the page name and
        // source code as extras for the next screen's tracking.
        binding.tvTitle.setClickListenerDelayed {
            activity?.let {
                shortcutMode = false
                setShortcut()
                val intent = Intent(it, SelectAppRegionActivity::class.java)
                intent.putExtra("pageFrom", getFragmentPageName())
                intent.putExtra("pageSource", PageSource._11000.value)
                startActivity(intent)
            }
        }
        // When the config has no FAQ URL, only loadAppConfig is called. The appConfig observer in
        // observeViewModels then opens the page or shows a network toast once the config arrives.
        // With a URL present, the page opens at once and A39010 is tracked.
        binding.ivCustomerService.setClickListenerDelayed {
            activity?.let {
                val url = getAppConfig().faqUrl

                if (url.isNullOrEmpty()) {
                    mainViewModel.loadAppConfig()
                } else {
                    if (url.isNotEmpty()) {
                        openClickAction(
                            ClickAction(
                                "",
                                ClickSource.news.value,
                                url,
                                position = 0,
                                urlTitle = "",
                                fromPage = EventSource.UNKOWN.value,
                                pageSource = PageSource._11000
                            ), it
                        )
                    }
                    trackEvent("A39010")
                }
            }
        }
        // Opens SecondPageActivity hosting AppSecondFragment through activityResultLauncher, so an
        // OK result can merge newly cached apps back into this grid.
        binding.tvMoreApp.setClickListenerDelayed {
            if (activity != null) {
                shortcutMode = false
                setShortcut()
                val intent = Intent(requireContext(), SecondPageActivity::class.java)
                intent.putExtra(
                    "extra_fragment_class_name",
                    AppSecondFragment::class.java.simpleName
                )
                activityResultLauncher.launch(intent)
            }
        }
        // Same launch path as above, but hosting AppCategoryFragment, and the click is tracked
        // with A61065.
        binding.tvCategoryMoreApp.setClickListenerDelayed {
            if (activity != null) {
                shortcutMode = false
                setShortcut()
                val intent = Intent(requireContext(), SecondPageActivity::class.java)
                intent.putExtra(
                    "extra_fragment_class_name",
                    AppCategoryFragment::class.java.simpleName
                )
                activityResultLauncher.launch(intent)
                "2".trackEvent("A61065")
            }
        }
        // Search is opened with a plain startActivity, so no result comes back to this screen.
        binding.ivSearch.setClickListenerDelayed {
            shortcutMode = false
            setShortcut()
            val intent = Intent(requireContext(), SearchAppActivity::class.java)
            intent.putExtra("pageSource", PageSource._11000.value)
            startActivity(intent)
        }
        // Retry only acts when the network is connected. It hides the error view, runs a full
        // refresh and posts an EventSubscriber to other subscribers; offline, it shows only a
        // toast.
        binding.errorView.clickRefreshView.setClickListenerDelayed {
            if (NetworkUtils.isConnected()) {
                binding.errorView.visibility = View.GONE
                refreshData()
                EventBus.getDefault().post(EventSubscriber())
            } else {
                ToastUtils.showShort("网络异常，请检查您的网络")
            }
        }
        // Each press builds a new page menu popup whose clicks are handled by
        // PageMenuClickHandler, which gets both this fragment and the popup. The popup is tied to
        // the fragment lifecycle.
        binding.ivMoreMenu.setClickListenerDelayed {
            activity?.let {
                val pageMenuPopup = AppPageMenuPopup(it, "") { popup ->
                    popup.setListener(PageMenuClickHandler(this, popup))
                }
                pageMenuPopup.show(binding.ivMoreMenu, lifecycle)
            }
        }

        // A long press both opens the card menu and starts a drag of the same view holder. Cards
        // with status 6 are skipped in shortcut mode, so selecting them cannot also trigger the
        // menu.
        binding.installedApp.setOnItemLongClickListener { anchorView, appCard, pos ->
            EventTracker.trackEvent("A0111")
            if (appCard.openShortModel && appCard.appStatus == 6) {
                return@setOnItemLongClickListener
            }
            // When no activity is attached, appMenuPopup becomes null and nothing is shown, yet
            // the drag below still starts.
            appMenuPopup = activity?.let {
                AppMenuPopup(it) { popup ->
                    setupPopupMenuListener(anchorView, popup, appCard, pos)
                }
            }
            appMenuPopup?.showMenuAt(anchorView)

            binding.installedApp.findViewHolderForAdapterPosition(pos)?.let {
                binding.installedApp.mItemTouchHelper.startDrag(it)
            }
        }

        // Clicks are routed in a fixed order, and each branch returns. First an itemType 1 tile
        // opens the category page. Next, a shortcut-mode card with status 6 toggles selection.
        // Then a non-app card runs its click action. Last, a real app card goes to
        // handleAppStatusClick once GpPackageManager is ready.
        binding.installedApp.setOnItemClickListener { _, item, position ->
            if (item.itemType == 1) {
                if (activity != null) {
                    shortcutMode = false
                    setShortcut()
                    val intent = Intent(requireContext(), SecondPageActivity::class.java)
                    intent.putExtra(
                        "extra_fragment_class_name",
                        AppCategoryFragment::class.java.simpleName
                    )
                    activityResultLauncher.launch(intent)

                    trackEvent("A61065")
                }
                return@setOnItemClickListener
            }
            // Cards whose shortcut is NOT_CREATED or CREATED only show a toast and stay
            // unselectable; any other status flips isCheckShortCut.
            if (item.openShortModel && item.appStatus == 6) {
                val changed = binding.installedApp.curAdapter.getItemOrNull(position)?.let {
                    if (it.shortModelStatus == APPSHORTCUTSTATUS.NOT_CREATED || it.shortModelStatus == APPSHORTCUTSTATUS.CREATED) {
                        when (it.shortModelStatus) {
                            APPSHORTCUTSTATUS.NOT_CREATED -> ToastUtils.showShort("${item.name}暂不支持添加至桌面")
                            APPSHORTCUTSTATUS.CREATED -> ToastUtils.showShort("${item.name}已添加至桌面")
                            else -> {}
                        }
                        return@setOnItemClickListener
                    }
                    it.isCheckShortCut = !it.isCheckShortCut
                }

                binding.installedApp.curAdapter.notifyItemChanged(position, changed)
                // The count is recomputed over the whole adapter after each toggle. For example,
                // three checked cards make the button read "添加至桌面(3)".
                val checkCount = binding.installedApp.curAdapter.data.count {
                    it.isCheckShortCut
                }
                shortcutCountLabel(checkCount)
                return@setOnItemClickListener
            }
            // Non-app cards such as links run their clickAction. It is first tagged with the
            // MY_APPLICATIONS channel, the card id and page source 11120, so the opened page
            // reports where it came from. The event A14010 records the lowercased action type, or
            // an empty string when there is none.
            if (!item.isAppInfo) {
                activity?.let {
                    val type = item.clickAction?.type?.lowercase()
                    trackEventMap(item, "A14010") { put("serviceType", type.orEmpty()) }

                    item.clickAction?.serviceChannel = ServiceChannel.MY_APPLICATIONS.value

                    item.clickAction?.let { clickAction ->
                        clickAction.id = item.id.toString()
                        clickAction.fromPage = EventSource.UNKOWN.value
                        clickAction.pageSource = PageSource._11120
                        openClickAction(clickAction, it)
                    }
                }
                return@setOnItemClickListener
            }
            // The package manager data is loaded on first use. A loading dialog shows while init
            // runs on IO, and back on Main the dialog is closed and the click is handled, or a
            // failure toast shows when init returns false.
            if (!GpPackageManager.isInitialized()) {
                activity?.let { loadingFrom ->
                    LoadingDialogHelper.showLoading(loadingFrom, "加载数据中...")
                }
                // Launched in the view lifecycle scope, so the work is cancelled together with the
                // view rather than the fragment.
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                    val ready = GpPackageManager.init()
                    withContext(Dispatchers.Main) {
                        LoadingDialogHelper.dismissLoading()
                        if (ready) {
                            handleAppStatusClick(item)
                        } else {
                            ToastUtils.showShort("数据加载失败，请稍后重试")
                        }
                    }
                }
            } else {
                handleAppStatusClick(item)
            }
        }
    }

    /**
     * Reapplies the AutoSize global density on every resume, since another screen may have changed
     * it while this one was in the background.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            AutoSize.autoConvertDensityOfGlobal(it)
        }
    }

    /**
     * Any EventFactory event ends shortcut mode. The check on shortcutMode stops setShortcut from
     * running when the mode is already off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitShortCutEvent(event: EventFactory) {
        try {
            if (shortcutMode) {
                shortcutMode = false
                setShortcut()
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Any EventSource event closes the card menu if one is open; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideAppItemMenuEvent(event: EventSource) {
        appMenuPopup?.dismiss()
    }

    /**
     * showBanner true refetches banners, false hides the banner, and null leaves it alone.
     * showUninstallApp only needs to be non-null, so both true and false trigger a full
     * refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowSlideEvent(event: ThirdAppEvent) {
        try {
            val showBanner = event.showBanner
            showBanner?.apply {
                if (showBanner) {
                    refreshThirdAppData()
                } else {
                    binding.layoutBanner.visibility = View.GONE
                }
            }
            val needRefresh = event.showUninstallApp
            needRefresh?.apply {
                refreshData()
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Only asks the view model. What appears on screen is whatever bannerLiveData later holds,
     * drawn by the observer that calls setupBanner.
     */
    fun refreshThirdAppData() {
        thirdAppViewModel.fetchBanners()
    }

    /**
     * needCollapse is true only for pull-to-refresh. In that case the current grid and tabs stay
     * visible, the card list is not re-merged, and the spinner is stopped at the end. A full
     * refresh (false) first clears the grid, tabs, zones and banner and shows the loading view,
     * then rebuilds everything.
     */
    fun refreshData(needCollapse: Boolean = false) {
        if (!needCollapse) {
            binding.tvTitle.text = AppPrefs.getSelectedRegionName()
            hideLoadingAnimation()
            binding.installedApp.curAdapter.setList(null)
            menuAdapter.setList(null)
            appZoneList.clear()
            tabAdapter?.notifyDataSetChanged()
            binding.layoutBanner.visibility = View.GONE  // 先整体都隐藏，根据请求结果判断是否显示
        }

        // Launched on the fragment's lifecycleScope, which runs on Main, so the binding writes
        // below happen on the UI thread.
        lifecycleScope.launch {
            // An exception from loadHomeData is turned into null, so it takes the same error path
            // as a missing card list.
            val netData = try {
                thirdAppViewModel.loadHomeData()
            } catch (e: Throwable) {
                null
            }
            logInfo("netData:${netData?.first?.size} ${netData?.second?.size} ${netData?.third?.size}")
            // A missing card list shows the error view and skips banners and zones. The error
            // view's refresh button is the way back from this state.
            if (netData?.first == null) {
                withContext(Dispatchers.Main) {
                    binding.errorView.visibility = View.VISIBLE
                }
            } else {
                // A null banner list is posted as an empty list, which makes setupBanner hide the
                // banner.
                thirdAppViewModel.bannerLiveData.postValue(netData.second ?: ArrayList())

                netData.third?.let {
                    showAppZones(it.toMutableList(), AppPrefs.getSelectedRegionId())
                }

                // The empty layout shows only when the zone list exists and is empty; a null zone
                // list hides it.
                binding.emptyLayout.visibility =
                    if (netData.third?.isEmpty() == true)
                        View.VISIBLE
                    else
                        View.GONE

                // On pull-to-refresh the grid is not re-merged, so cards keep their current
                // statuses and order.
                if (!needCollapse) {
                    netData.first?.let { filterAppList(it, false) }
                }
            }
            // A full refresh ends through loadDataDelayed, which reopens the download gate. A
            // pull-to-refresh only stops the spinner and hides the loading view.
            if (!needCollapse) {
                loadDataDelayed()
            } else {
                withContext(Dispatchers.Main) {
                    binding.loadingView.visibility = View.GONE
                    binding.smartRefresh.finishRefresh()
                }
            }
        }
    }

    /**
     * Reopens the download listener gate straight away, but keeps the loading view visible for
     * another 500 ms before hiding it on Main.
     */
    private fun loadDataDelayed() {
        loading = true
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main) {
                binding.loadingView.visibility = View.GONE
            }
        }
    }

    /**
     * Called at the start of a full refresh: it closes the download gate and shows the loading
     * view until loadDataDelayed runs.
     */
    fun hideLoadingAnimation() {
        loading = false
        binding.loadingView.setShow()
    }

    /**
     * Created lazily so that the one instance registered in setupViews is the same one
     * onDestroyView unregisters. It keeps the highlighted zone tab in step with pager swipes.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                menuAdapter.selectPosition(position)
            }
        }
    }

    /**
     * Observers are attached before the first refreshData. setupGrid also runs before it, so the
     * grid adapter and appDownloadDelegate exist before filterAppList or download callbacks touch
     * them.
     */
    private fun setupViews() {
        observeViewModels()

        val refreshLayout = binding.smartRefresh
        refreshLayout.setEnableScrollContentWhenRefreshed(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableHeaderTranslationContent(true)
        refreshLayout.setEnableRefresh(true)
        // Pull-to-refresh always runs the collapse variant, which keeps the current grid on
        // screen.
        refreshLayout.setOnRefreshListener { refreshData(true) }

        setupGrid()
        refreshData()

        binding.menuRv.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            // With no item animator, selection changes in the zone menu redraw without animation.
            itemAnimator = null
            adapter = menuAdapter
        }

        // The shortcut queue runs on the fragment's lifecycleScope, so its work ends when the
        // fragment is destroyed.
        activity?.let { shortcutHelper = ShortcutInstallQueue(it, lifecycleScope) }

        binding.mainViewPager.registerOnPageChangeCallback(pageChangeCallback)
        // The time-zone request is made only when location is enabled in AppState.
        if (AppState.isLocationEnabled()) {
            locationViewModel.requestTimeZone()
        }
    }

    private fun observeViewModels() {
        // All observers here are bound to viewLifecycleOwner.
        rSharedViewModel.blocks.observe(viewLifecycleOwner) { task ->
            runWhenAnimationIdle { task() }
        }

        thirdAppViewModel.bannerLiveData.observe(viewLifecycleOwner) { bannerCards ->
            setupBanner(bannerCards)
        }

        // LiveData sends its current value to a new observer. So if a country is already stored,
        // this causes a second full refreshData right after the one in setupViews, as well as on
        // every later region change.
        CountryLiveData.INSTANCE.observe(viewLifecycleOwner) { countryCard ->
            refreshData()
            trackEvent("A11021")
        }

        // Mainly the answer to loadAppConfig from the FAQ click: null is ignored, an empty URL
        // shows a network toast, and a URL opens the page. It also fires for any config value
        // already held when the observer attaches.
        mainViewModel.appConfig.observe(viewLifecycleOwner) { configCard ->
            LogUtils.e("HideAppModule" + configCard)
            if (configCard == null) {
                return@observe
            }
            val url = configCard.faqUrl
            if (url.isNullOrEmpty()) {
                ToastUtils.showShort("网络未连接，请检查网络")
            } else {
                activity?.let {
                    if (url.isNotEmpty()) {
                        val action = ClickAction(
                            "",
                            ClickSource.news.value,
                            url,
                            position = 0,
                            urlTitle = "",
                            fromPage = EventSource.UNKOWN.value,
                            pageSource = PageSource._11000
                        )
                        action.openPage(it)
                    }
                }
            }
        }
    }

    /**
     * Uses RecyclerView.ItemAnimator.isRunning with a listener. The listener runs once all running
     * animations end, so the task is delayed rather than dropped. When no animation runs, the task
     * runs at once. Exceptions thrown by the task are swallowed here.
     */
    fun runWhenAnimationIdle(task: () -> Unit) {
        try {
            val animator = binding.installedApp.itemAnimator
            if (animator != null && animator.isRunning) {
                binding.installedApp.itemAnimator?.isRunning {
                    task()
                }
            } else {
                task()
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * An empty list or a closed banner switch hides the banner. The first call installs the
     * adapter and page callback. Later calls reset the start position to 1, swap the data and
     * rebuild the indicator on the existing adapter. Without an activity it returns early and
     * leaves visibility as it was.
     */
    private fun setupBanner(bannerCards: List<BannerCard>) {
        if (bannerCards.isEmpty() || !isBannerVisible()) {
            binding.layoutBanner.visibility = View.GONE
            return
        }
        val activity = activity ?: return
        binding.layoutBanner.mBanner.addBannerLifecycleObserver(activity)
        binding.layoutBanner.setBannerRound(resources.getDimensionPixelSize(R.dimen.dp_8).toFloat())

        binding.layoutBanner.setIndicatorMargin(resources.getDimensionPixelSize(R.dimen.dp_16))

        binding.layoutBanner.visibility = View.VISIBLE
        if (binding.layoutBanner.mBanner.adapter == null) {
            binding.layoutBanner.mBanner.setStartPosition(1)
            binding.layoutBanner.setAdapter(
                BannerCardAdapter(bannerCards, activity, this),
                this,
                listener = object : BannerPageCallback {
                    // Loop time follows each banner's stayLength in seconds. For example, a
                    // stayLength of 3 gives 3000 ms, while 0 or a negative value gives 1000 ms.
                    // start() is called again after each change. Items without stayLength keep the
                    // previous loop time.
                    override fun onPageSelected(position: Int) {
                        val bannerView = binding.layoutBanner
                        bannerView.mBanner?.apply {
                            // Positions at or beyond itemCount are ignored, so a late callback
                            // after a data swap cannot read past the list.
                            if (position < itemCount) {
                                val item = bannerView.getItem(position)
                                if (item != null && item is BannerCard) {
                                    // 停留时长
                                    item.stayLength?.let {
                                        val length = it.toInt()
                                        setLoopTime(if (length <= 0) 1000L else (length * 1000).toLong())
                                        start()
                                    }
                                    runCatching {
                                        // Exposure A22008 is tracked when the banner is on screen
                                        // and the switch is open. A failure here is only logged.
                                        if (bannerView.isVisibleOnScreen() && isBannerVisible()) {
                                            item.trackEvent("A22008")
                                        }
                                    }.printFailure()
                                }
                            }
                        }
                    }
                }
            )
        } else {
            binding.layoutBanner.mBanner.setStartPosition(1)
            binding.layoutBanner.setData(bannerCards)
            binding.layoutBanner.initIndicator(binding.layoutBanner.mBanner.adapter)
        }
    }

    /**
     * Enqueues a download, which is how the upgrade menu item updates an app. Cards with status 1,
     * 2, 4 or 7 are left alone, so a task already in those states is not queued twice.
     */
    private fun openInstalledApp(card: BasicAppInfoCard) {
        if (card.appStatus !in arrayOf(1, 2, 4, 7)) {
            DownloadQueueManager.enqueueDownload(card, activity as AppCompatActivity, "1")
        }
    }

    /**
     * Animated collapse of the app bar, used after a zone tab is picked so the pager content has
     * more room.
     */
    fun collapseAppBar() {
        binding.appbar.setExpanded(false,true)
    }

    /**
     * Sets four columns and gives the grid its page indicator, "more" button and container to
     * manage. The download listener is built over the grid's own adapter with progress payloads
     * turned on.
     */
    private fun setupGrid() {
        binding.installedApp.setSpanCount(4, binding.appIndicatorView, binding.tvMoreApp, binding.clMyapp)
        appDownloadDelegate = UninstallEventHandler(ThirdAppDownloadListener(binding.installedApp.curAdapter, true))
    }

    /**
     * Inner class, so it reads the fragment's binding, loading flag and menu directly. It must
     * stop receiving calls before the view is destroyed, which onDestroyView does by releasing
     * appDownloadDelegate. progressMap records which packages are downloading; lastUpdateTime
     * limits how often the UI is refreshed.
     */
    inner class ThirdAppDownloadListener(
        private val appListAdapter: BaseQuickAdapter<BasicAppInfoCard, *>,
        private val showProgress: Boolean
    ) : DownloadListener {
        private var lastUpdateTime = 0L // 上次刷新进度的时间戳
        private var progressMap = ConcurrentHashMap<String, Int>() // 线程安全的 Map

        /**
         * The UI refreshes only on a package's first report, on 100, or when 800 ms have passed
         * since the last refresh of any package. Example: (A, 35) at 0 ms stores 0 and refreshes.
         * (A, 40) at 300 ms stores 40 without a refresh. (A, 55) at 900 ms stores 55 and
         * refreshes.
         */
        override fun onProgress(pkgName: String, progress: Int) {
            if (!loading) return

            val currentTime = SystemClock.elapsedRealtime()

            // 首次收到该应用的进度、下载完成或距离上次刷新超过 800ms 时才刷新
            if (!progressMap.containsKey(pkgName) || progress == 100 || currentTime - lastUpdateTime >= 800) {
                // The first report of a package is stored as 0 whatever value arrived, and later
                // reports store the real value.
                progressMap[pkgName] = if (progressMap.containsKey(pkgName)) progress else 0

                lastUpdateTime = currentTime

                var found = false
                // Every grid card whose package is in progressMap is refreshed, not just pkgName.
                // Progress never goes down, because the larger of the stored and current value is
                // kept. A null payload, used when progress is 0 or the status changed, asks for a
                // full rebind instead of a progress-only update.
                binding.installedApp.curAdapter.data.forEachIndexed { index, basicAppInfoCard ->
                    if (basicAppInfoCard.packageName == pkgName) {
                        found = true
                    }
                    if (progressMap.containsKey(basicAppInfoCard.packageName)) {
                        val curStatus = basicAppInfoCard.appStatus

                        basicAppInfoCard.appStatus = DownloadQueueManager.getStatus(basicAppInfoCard.packageName).first
                        basicAppInfoCard.progress = maxOf((progressMap[basicAppInfoCard.packageName] ?: 0), basicAppInfoCard.progress)
                        if (showProgress) {
                            binding.installedApp.curAdapter.notifyItemChanged(
                                index,
                                if (basicAppInfoCard.progress == 0 || curStatus != basicAppInfoCard.appStatus) null else basicAppInfoCard
                            )
                        } else {
                            binding.installedApp.curAdapter
                                .notifyItemChanged(index)
                        }
                    }
                    progressMap.size
                }

                // A package not yet in the grid is added to it. The card comes from
                // appListAdapter's data, or from the download queue's tasks when it is not there
                // either.
                if (!found) {
                    if (appListAdapter is ThirdAdapter) {
                        val targetPair = findCardByPackage(pkgName, appListAdapter.data)
                        if (targetPair == null) {
                            DownloadQueueManager.getAllTasks()
                                .firstOrNull { it.getCard()?.packageName == pkgName }
                                ?.getCard()
                                ?.let { card ->
                                    card.appStatus = DownloadQueueManager.getStatus(pkgName).first
                                    card.progress = progress
                                    addCardToGrid(card, binding.installedApp)
                                }
                            return
                        }
                        targetPair.first.appStatus = DownloadQueueManager.getStatus(pkgName).first
                        targetPair.first.progress = progress
                        refreshCardFromPair(targetPair.first, targetPair.second)
                    }
                }
            } else {
                // 如果时间没有到，只更新 progressMap，不刷新 UI
                progressMap[pkgName] = if (!progressMap.containsKey(pkgName)) 0 else progress
            }
        }

        /**
         * Ignored while the gate is closed, like onProgress. Each state updates only the card of
         * pkgName.
         */
        override fun onFinished(
            state: DownloadState,
            pkgName: String,
            msg: String
        ) {
            if (!loading) return
            LogUtils.d(state, pkgName, msg)
            when (state) {
                // On a download error, the progress entry is dropped and the card takes whatever
                // status the queue now reports.
                DownloadState.DOWNLOAD_ERR -> {
                    progressMap.remove(pkgName)
                    updateStatus(pkgName)
                }

                // The menu is closed if it belongs to this package, so its items cannot act on a
                // card whose state has just changed. The card's status is updated, or the card is
                // added from the queue with progress 0.
                DownloadState.INSTALLING -> {
                    appMenuPopup?.let {
                        if (pkgName == it.appPackage) {
                            it.dismiss()
                        }
                    }
                    progressMap.remove(pkgName)
                    val targetPair = findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
                    if (targetPair == null) {
                        DownloadQueueManager.getAllTasks()
                            .firstOrNull { it.getCard()?.packageName == pkgName }
                            ?.getCard()
                            ?.let { card ->
                                card.appStatus = DownloadQueueManager.getStatus(pkgName).first
                                card.progress = 0
                                addCardToGrid(card, binding.installedApp)
                            }
                    } else {
                        targetPair.first.appStatus = DownloadQueueManager.getStatus(pkgName).first
                        binding.installedApp.curAdapter.notifyItemChanged(targetPair.second)
                    }
                }

                // The cached task card is set to status 6 before the task is removed, since later
                // lookups here no longer find it in the queue.
                DownloadState.COMPLETE -> {
                    val downloadCard = DownloadQueueManager.getCachedCard(pkgName)
                    downloadCard?.let {
                        it.appStatus = 6
                    }

                    DownloadQueueManager.removeTask(pkgName)

                    val targetPair = findCardByPackage(pkgName, binding.installedApp.data)

                    // For a card not in the grid, the label comes from the platform package
                    // manager using SandboxEngine's app info; if that fails, the label stays null.
                    // The insert position is the first app card that is either this package or not
                    // installed in SandboxEngine. For example, in [A installed, B installed, C not
                    // installed], the new card goes in at index 2, just before C.
                    if (targetPair == null) {
                        var appLabel: String? = null
                        try {
                            appLabel = activity?.packageManager
                                ?.getApplicationLabel(SandboxEngine.getInstance().getApplicationInfo(pkgName, 0))
                                .toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val card = downloadCard ?: createInstalledCard(pkgName, appLabel)
                        thirdAppViewModel.resolveInstalledSequence(card)
                        val installedPackageNames = SandboxEngine.getInstance().installedPackageNames
                        val insertIndex = binding.installedApp.curAdapter.data.indexOfFirst {
                            it.itemType != 1 && it.isAppInfo &&
                                (it.packageName == pkgName || !installedPackageNames.contains(it.packageName))
                        }
                        addCardToGrid(card, binding.installedApp, insertIndex)
                    } else {
                        // canUpgrade is set when the installed version code is lower than the
                        // card's. For example, installed 10 against a card version of 12 gives
                        // true.
                        targetPair.first.appStatus = 6
                        targetPair.first.progress = 0
                        targetPair.first.needShowInstallAnim = true

                        val pkInfo = SandboxEngine.getInstance().getPackageInfo(targetPair.first.packageName, 0)
                        targetPair.first.canUpgrade = pkInfo != null && getVersionCodeLong(pkInfo) < targetPair.first.versionCode

                        // A protected card is taken out of the grid and the method returns, so no
                        // install tracking or animation runs for it.
                        if (isProtectedCard(downloadCard) && downloadCard != null) {
                            removeInstalledCard(downloadCard)
                            return
                        }

                        // A card with no installedSequence gets the first install time, or the
                        // current time, and is moved to the same target slot used for new cards.
                        // Moving uses adjacent swaps. For example, from 5 to 2 it swaps 5↔4, 4↔3
                        // and 3↔2, then sends one notifyItemMoved.
                        if (targetPair.first.installedSequence <= 0L) {
                            val installedInfo = SandboxEngine.getInstance().getPackageInfo(targetPair.first.packageName, 0)
                            targetPair.first.installedSequence = installedInfo?.firstInstallTime ?: System.currentTimeMillis()
                            val installedPackageNames = SandboxEngine.getInstance().installedPackageNames
                            val targetIndex = binding.installedApp.curAdapter.data.indexOfFirst {
                                it.itemType != 1 && it.isAppInfo &&
                                    (it.packageName == pkgName || !installedPackageNames.contains(it.packageName))
                            }
                            binding.installedApp.curAdapter.notifyItemChanged(targetPair.second)
                            if (targetIndex > -1) {
                                // In shortcut mode the new card joins the mode, so it can be
                                // selected like the others.
                                if (shortcutMode) {
                                    targetPair.first.openShortModel = true
                                }
                                if (targetPair.second == targetIndex) {
                                    logInfo(
                                        "DownloadState.COMPLETE , appCard.second = " +
                                            targetPair.first.packageName + " " + targetPair.first.openShortModel
                                    )
                                    binding.installedApp.curAdapter.notifyItemChanged(targetPair.second)
                                } else {
                                    // 把新安装的应用移动到目标位置
                                    if (targetPair.second < targetIndex) {
                                        for (index in targetPair.second until targetIndex) {
                                            Collections.swap(binding.installedApp.curAdapter.data, index, index + 1)
                                        }
                                    } else {
                                        for (index in targetPair.second downTo targetIndex + 1) {
                                            Collections.swap(binding.installedApp.curAdapter.data, index, index - 1)
                                        }
                                    }
                                    binding.installedApp.curAdapter.notifyItemMoved(targetPair.second, targetIndex)
                                }
                            }
                        } else {
                            binding.installedApp.curAdapter.notifyItemChanged(targetPair.second)
                        }
                    }

                    // Tracking happens only while the screen is resumed. The install animation
                    // waits 300 ms and looks up the card's position again, because the swaps above
                    // may have moved it.
                    if (isResumed) {
                        trackEventMap(pkgName, "A24020") { put("pkgName", it) }
                    }
                    if (appListAdapter is ThirdAdapter && isResumed) {
                        binding.installedApp.postDelayed({
                            findCardByPackage(pkgName, binding.installedApp.curAdapter.data)?.let {
                                binding.installedApp.curAdapter.playInstallAnimation(it.second)
                            }
                        }, 300L)
                    }
                }

                // The queue entry is reset to idle and the card is cleared and removed. An
                // uninstall for a package not in the grid changes only the queue.
                DownloadState.UNINSTALL -> {
                    DownloadQueueManager.setStatusIdle(pkgName)
                    findCardByPackage(pkgName, binding.installedApp.data)?.let {
                        it.first.appStatus = 0
                        it.first.installedSequence = 0L
                        removeInstalledCard(it.first)
                    }
                }

                // A card missing from the grid ends the branch early, so the menu is not closed in
                // that case. A package not installed in SandboxEngine is removed from the grid. An
                // installed one goes back to status 6 and its upgrade flag is worked out again.
                DownloadState.CANCEL_DOWNLOAD -> {
                    progressMap.remove(pkgName)

                    val targetPair = findCardByPackage(pkgName, binding.installedApp.data) ?: return
                    progressMap.remove(pkgName)
                    if (!SandboxEngine.getInstance().isPackageInstalled(pkgName)) {
                        targetPair.first.appStatus = 0
                        removeInstalledCard(targetPair.first)
                    } else {
                        targetPair.first.appStatus = 6
                        val pkInfo = SandboxEngine.getInstance().getPackageInfo(targetPair.first.packageName, 0)
                        targetPair.first.canUpgrade = pkInfo != null && getVersionCodeLong(pkInfo) < targetPair.first.versionCode
                        binding.installedApp.curAdapter.notifyItemChanged(targetPair.second)
                    }

                    appMenuPopup?.let {
                        if (pkgName == it.appPackage) {
                            it.dismiss()
                        }
                    }
                }

                // A stopped download keeps its card; only the progress entry is dropped and the
                // status is synced from the queue.
                DownloadState.STOP_DOWNLOAD -> {
                    progressMap.remove(pkgName)
                    updateStatus(pkgName)
                }

                DownloadState.INSTALL_ERR -> updateStatus(pkgName)

                // A queued package gets a card with progress 0 if it has none. An existing card is
                // redrawn only when its status differs from the queue's.
                DownloadState.WAIT -> {
                    val targetPair = findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
                    if (targetPair == null) {
                        DownloadQueueManager.getAllTasks()
                            .firstOrNull { it.getCard()?.packageName == pkgName }
                            ?.getCard()
                            ?.let { card ->
                                card.appStatus = DownloadQueueManager.getStatus(pkgName).first
                                card.progress = 0
                                addCardToGrid(card, binding.installedApp)
                            }
                    } else if (targetPair.first.appStatus != DownloadQueueManager.getStatus(pkgName).first) {
                        targetPair.first.appStatus = DownloadQueueManager.getStatus(pkgName).first
                        binding.installedApp.curAdapter.notifyItemChanged(targetPair.second)
                    }
                }

                // No action for this state; progress arrives through onProgress instead.
                DownloadState.DOWNLOADING -> {

                }

                else -> updateStatus(pkgName)
            }
        }

        /**
         * Copies the queue status onto the grid card and redraws it only when the status changed.
         * Statuses 3, 5 and 0 also reset progress to 0. A package with no grid card is ignored.
         */
        fun updateStatus(pkgName: String) {
            findCardByPackage(pkgName, binding.installedApp.curAdapter.data)?.run {
                if (first.appStatus != DownloadQueueManager.getStatus(pkgName).first) {
                    first.appStatus = DownloadQueueManager.getStatus(pkgName).first
                    if (first.appStatus == 3 || first.appStatus == 5 || first.appStatus == 0)
                        first.progress = 0
                    binding.installedApp.curAdapter.notifyItemChanged(second)
                }
            }
        }
    }

    /**
     * isShort is true only when entering the mode by request. With an empty grid it shows a toast
     * and returns before any UI change. Leaving acts only while the shortcut button is visible, so
     * the many exit calls made on navigation do nothing when the mode was never shown.
     */
    fun setShortcut(isShort: Boolean = false) {
        try {
            val isEmpty = binding.installedApp.data.isEmpty()
            if (isEmpty && isShort) {
                // 安装的应用列表为空，不创建快捷方式
                ToastUtils.showShort("无可创建快捷方式的应用")
                return
            }
            if (shortcutMode) {
                binding.ivMoreMenu.visibility = View.GONE
                binding.ivCustomerService.visibility = View.GONE

                binding.tvShortcutDeskNum.text = "添加至桌面"
                binding.tvShortcutDeskNum.visibility = View.VISIBLE

                updateShortCutCards(true)
            } else {
                if (binding.tvShortcutDeskNum.visibility == View.VISIBLE) {
                    binding.ivMoreMenu.visibility = View.VISIBLE
                    binding.ivCustomerService.visibility = View.VISIBLE

                    binding.tvShortcutDeskNum.visibility = View.GONE

                    updateShortCutCards(false)
                }
            }
        } catch (t: Throwable) {
            logError("ThirdAppControllerFragment", "setShortcut ${t.message}")
        }
    }

    /**
     * 显示已选中的应用数量
     */
    fun shortcutCountLabel(num: Int) {
        try {
            binding.tvShortcutDeskNum.text = if (num > 0) {
                "添加至桌面($num)"
            } else {
                "添加至桌面"
            }
            binding.tvShortcutDeskNum.visibility = View.VISIBLE
            binding.ivMoreMenu.visibility = View.GONE

        } catch (t: Throwable) {
            LogUtils.e("SecondPageActivity", "add ${t.message}")
        }
    }

    /**
     * Every card's mode flag is set and all selections are cleared. applyShortcutStatus then fills
     * in shortcut statuses on a copy, which is diffed into the grid before the height is
     * recomputed. The following notifyDataSetChanged rebinds all items with the new flags.
     */
    private fun updateShortCutCards(openShort: Boolean) {
        binding.installedApp.data.forEach { card ->
            card.openShortModel = openShort
            card.isCheckShortCut = false
        }

        activity?.let {
            binding.installedApp.setDiffNewData(applyShortcutStatus(binding.installedApp.data.toMutableList(), it)
            ) {
                binding.installedApp.setRvHeight()
                binding.installedApp.requestLayout()
            }

            binding.installedApp.curAdapter.notifyDataSetChanged()
        }
    }

    /**
     * One listener handles every menu item, and the popup is dismissed after any click.
     * bindMenuItems is called after the listener is set, with the card, so the menu shows items
     * for that card.
     */
    @SuppressLint("NewApi")
    private fun setupPopupMenuListener(
        anchorView: View,
        popupMenuView: AppMenuPopup,
        card: BasicAppInfoCard,
        pos: Int
    ) {
        popupMenuView.setListener(object : TagClickListener() {
            override fun onDebouncingClick(view: View?) {
                super.onDebouncingClick(view)
                when (view?.id) {
                    R.id.tv_app_menu_detail -> {
                        activity?.let { act ->
                            if (card.isRedirectGp && card.isRedirectOwnerInfoPage == false && GpPackageManager.isGooglePlayReady()) {
                                if (getAppConfig().detailPageABTestKey.unboxOrFalse()) {
                                    act.startMyGooglePlayPackageDetail(card.packageName)
                                } else {
                                    act.openMarketDetailsWithLoading(card.packageName)
                                }
                            } else {
                                // When the card has an icon view, the grid animator is switched
                                // off before AppDetailActivity starts, after any running
                                // animation. The exit shared-element callback in initViews
                                // switches it back on.
                                try {
                                    val iconView = anchorView.findViewById<ImageView>(R.id.iv_icon)
                                    if (iconView != null) {
                                        runWhenAnimationIdle {
                                            updateAnimatorEnabled(false)
                                            AppDetailActivity.start(act, card, PageSource._21010.value)
                                        }
                                    } else {
                                        AppDetailActivity.start(act, card, PageSource._21010.value)
                                    }
                                } catch (t: Throwable) {
                                    logInfo("startActivityWithNotRunning AppDetailActivity error ${t.message}")
                                }
                            }
                        }
                    }

                    R.id.tv_app_menu_settings -> {
                        activity?.let {
                            AppSettingsActivity.start(it, card, "0")
                        }
                    }

                    R.id.tv_app_menu_upgrade -> {
                        openInstalledApp(card)
                    }

                    // Uninstalling always goes through the confirm dialog; view cannot be null
                    // here because the menu click that reached this branch came from it.
                    R.id.tv_app_menu_uninstall -> {
                        showUninstallDialog(pos, view!!, card)
                    }

                    // A61004 is tracked only for statuses 2 and 7, but the task is paused for any
                    // status.
                    R.id.tv_app_menu_stop_download -> {
                        if (card.appStatus == 2 || card.appStatus == 7) {
                            card.trackEvent("A61004")
                        }
                        DownloadQueueManager.pauseTask(card)
                    }

                    // The download is queued only through DownloadPrecheck's callback, so checks
                    // there can stop it.
                    R.id.tv_app_menu_download -> {
                        DownloadPrecheck.checkAppDownload(activity, card) {
                            DownloadQueueManager.enqueueDownload(card, requireActivity() as AppCompatActivity, "1")
                        }
                    }

                    R.id.tv_app_menu_share -> {
                        activity?.let {
                            // Missing share URL, name or icon fall back to empty strings.
                            shareApp(
                                it, card.appShareUrl ?: "", card.name
                                    ?: "", card.iconUrl ?: "", getString(
                                    R.string.share_summary
                                )
                            )
                        }

                        card.trackEvent("A22050")
                    }

                    R.id.tv_app_menu_shortcut -> {
                        activity?.let {
                            // An existing shortcut and an unsupported app both report the same
                            // tracking result. Otherwise any queued batch is cancelled before the
                            // single shortcut is requested, so the two cannot overlap.
                            if (hasShortcut(it, card.packageName)) {
                                // 已经创建了
                                ToastUtils.showShort("已创建快捷方式")
                                ShortcutEventTracker.trackEventResult(card.packageName, "1", "2")
                            } else if (!canCreateShortcut(card)) {
                                // 弹窗告知用户暂不支持
                                BottomTipsDialog.Builder(it)
                                    .setTitle("温馨提示")
                                    .setMessage("抱歉，该应用暂不支持添加至桌面，请您在旅途助手内使用。")
                                    .setButton(
                                        "我知道了",
                                        bgColorId = R.color.color_26BF8C,
                                    )
                                    .build()
                                    .show()
                                ShortcutEventTracker.trackEventResult(card.packageName, "1", "2")
                            } else {
                                shortcutHelper?.cancel()
                                thirdAppViewModel.createShortcut(it, card)
                            }
                        }
                    }

                    // The card is removed only from this grid; the view model records the hide,
                    // and the toast points to settings for turning it back on.
                    R.id.tv_app_menu_hide -> {
                        card.trackEvent("A14011")
                        thirdAppViewModel.dismissAppPrompt(card)
                        removeInstalledCard(card)
                        ToastUtils.showLong("已隐藏，后续需要可以到我的--设置里面开启")
                    }
                }
                popupMenuView.dismiss()
            }
        })
        popupMenuView.bindMenuItems(card)
    }

    /**
     * The anchor view stays disabled and a loading dialog stays open until the IO uninstall
     * returns. The grid itself is not changed here.
     */
    fun uninstallApp(pos: Int, anchorView: View, card: BasicAppInfoCard) {
        // 卸载中 不可继续操作卸载
        anchorView.isEnabled = false
        activity?.let {
            LoadingDialogHelper.showLoading(it, "正在卸载${card.name}")
        }
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                DownloadQueueManager.tryUninstallPackage(card.packageName)
            }
            LoadingDialogHelper.dismissLoading()
            anchorView.isEnabled = true
        }
    }

    /**
     * A status 0 card that the device cannot run only gets a toast. Cards with status 1 or 4 are
     * ignored. Any other status goes to handleAppCardClick, with source APP_GLOBAL_HOT for status
     * 0 and APP_MY_LIST otherwise.
     */
    internal fun handleAppStatusClick(card: BasicAppInfoCard) {
        activity?.let { context ->
            if (card.appStatus == 0 && isUnsupported(card)) {
                ToastUtils.showShort("此设备不支持此应用")
                return
            }

            if (card.appStatus != 1 && card.appStatus != 4) {
                val sourceId = if (card.appStatus == 0) {
                    ClickSource.APP_GLOBAL_HOT.value
                } else {
                    ClickSource.APP_MY_LIST.value
                }

                handleAppCardClick(
                    card,
                    context as AppCompatActivity,
                    sourceId
                )
            }
        }
    }

    /**
     * The current grid is copied on Main, then the work runs on IO. A non-empty grid is merged
     * with the incoming cards; an empty one is built from them with refreshFromLocale. The result
     * is diffed in on Main. Packages installed in SandboxEngine that are still missing from the
     * result then get cards of their own, except plugin and protected packages.
     */
    fun filterAppList(
        dataSize: List<BasicAppInfoCard>,
        refreshFromLocale: Boolean = false,
        from: Int = -1
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The grid is read on Main because the adapter's list is also changed there by
            // download callbacks.
            val current = withContext(Dispatchers.Main) { binding.installedApp.data.toMutableList() }
            val beforeIsEmpty = current.isEmpty()
            logInfo("filterAppList beforeIsEmpty" + beforeIsEmpty + " dataSize" + dataSize.size + " syncDownloadApp" + refreshFromLocale)
            val pair =
                if (!beforeIsEmpty) {
                    thirdAppViewModel.mergeAppCards(
                        current,
                        refreshCardsStatus(dataSize.toMutableList())
                    )
                } else {
                    thirdAppViewModel.processAppCards(refreshCardsStatus(dataSize.toMutableList()), refreshFromLocale)
                }

            val list = pair.first.map { "${it.name},${it.appStatus}" }
            logInfo("filterAppList first：$list")
            withContext(Dispatchers.Main) {
                binding.installedApp.setDiffNewData(pair.first.toMutableList()) {
                    binding.installedApp.setRvHeight()
                    binding.installedApp.requestLayout()
                }
            }
            val installedPackageNames = SandboxEngine.getInstance().installedPackageNames
            val shown = pair.first.map { it.packageName }.toSet()
            // Installed apps the list did not bring get their cards in the grid.
            val missing = installedPackageNames?.filter { !ApkInstaller.isPluginPackage(it) && !isProtectedPackage(it) && it !in shown }
            if (!missing.isNullOrEmpty()) {
                // The order of installed apps is read from a JSON map in MMKV. A missing or
                // unparseable entry becomes an empty map.
                val sequences = runCatching {
                    JsonUtils.fromJsonMap(MMKV.defaultMMKV().decodeString("installed_app_sequence"), Long::class.java)
                }.getOrNull() ?: mutableMapOf()
                @Suppress("UNCHECKED_CAST")
                val cards = resolvePackages(missing, sequences as Map<String, Long>)
                // An install heard meanwhile may have put the card in the grid already.
                withContext(Dispatchers.Main) { cards.forEach { if (findCardByPackage(it.packageName, binding.installedApp.data) == null) addCardToGrid(it, binding.installedApp) } }
            }
        }
    }

    /**
     * Switches to Main itself, so refreshData can call it from any context. A new tab adapter is
     * built on each call over the refilled appZoneList. Tab clicks leave shortcut mode, move the
     * pager and collapse the app bar.
     */
    suspend fun showAppZones(zones: List<AppZoneEntity>, selectedIndex: Int) {
        withContext(Dispatchers.Main) {
            menuAdapter.setNewInstance(zones.toMutableList())
            menuAdapter.setOnItemClickListener { _, _, position ->
                shortcutMode = false
                setShortcut()
                menuAdapter.selectPosition(position)
                binding.mainViewPager.setCurrentItem(position, true)
                collapseAppBar()
            }
            appZoneList.clear()
            appZoneList.addAll(zones)
            tabAdapter = TabFragmentStateAdapter(this@ThirdAppControllerFragment, appZoneList)
            tabAdapter?.setPageData(appZoneList)
            binding.mainViewPager.adapter = tabAdapter
        }
    }

    /**
     * Needs pinned-shortcut support and at least one checked card. The queue is cancelled and
     * restarted before the checked cards are added, so a previous batch does not mix in, and then
     * shortcut mode is left. Any exception shows a failure toast.
     */
    fun createShortcuts() {
        try {
            activity?.let { activity ->
                if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
                    ToastUtils.showShort("设备不支持创建桌面快捷方式")
                    return
                }

                // 筛选出需要创建快捷方式的应用
                val cardList = binding.installedApp.curAdapter.data.filter {
                    it.openShortModel && it.isCheckShortCut
                }

                if (cardList.isEmpty()) {
                    ToastUtils.showShort("请选择要创建快捷方式的应用")
                    return
                }

                shortcutHelper?.cancel()
                shortcutHelper?.begin()

                cardList.forEach { appCard ->
                    shortcutHelper?.enqueue(appCard)
                }

                shortcutMode = false
                setShortcut()
            }
        } catch (t: Throwable) {
            ToastUtils.showShort("创建快捷方式失败")
        }
    }

    /**
     * The dialog cannot be cancelled from outside; only the cancel button closes it without
     * acting. Its message view gets LinkMovementMethod so links in the text can be tapped.
     * Confirming dismisses the dialog, starts the uninstall and tracks A22070.
     */
    private fun showUninstallDialog(pos: Int, anchorView: View, card: BasicAppInfoCard) {
        activity?.let {
            val kit = AlertDialogKit.Builder(it).cancelable(false).dimEnabled(true).title("卸载应用")
                .message("是否要卸载\"${card.name}\"?")
                .negativeButton("取消") { dialog, _ -> dialog.cancel() }
                .positiveButton(R.string.uninstall,R.drawable.bg_dialog_red, R.color.white) { dialog, _ ->
                    dialog.dismiss()
                    uninstallApp(pos, anchorView, card)
                    card.trackEvent("A22070")
                }
                .build()
            val messageTv = kit.getMessageView()
            messageTv?.movementMethod = LinkMovementMethod.getInstance()

            kit.show()
        }
    }

    /**
     * The grid height and visibility are updated 50 ms later, and only once item animations are
     * done, so the removal animation finishes first. An empty grid is then hidden.
     */
    private fun removeInstalledCard(card: BasicAppInfoCard) {
        binding.installedApp.curAdapter.remove(card)
        binding.installedApp.postDelayed({
            binding.installedApp.itemAnimator?.isRunning {
                binding.installedApp.setRvHeight()
                binding.installedApp.requestLayout()
                binding.installedApp.visibility =
                    if (binding.installedApp.curAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }, 50L)
    }

    /**
     * Adds the card using addCardToGrid's default placement; the index argument is not read.
     */
    private fun refreshCardFromPair(card: BasicAppInfoCard, index: Int) {
        addCardToGrid(card, binding.installedApp)
    }

    /**
     * With addPosition -1, the installed grid gets the card just before its last item, or at the
     * end when empty. Any other grid gets it before the first item with a larger sequence, or at
     * the end when none is larger. For example, sequences [1, 3, 7] and a card with 5 give
     * position 2. Height is recomputed after every insert.
     */
    private fun addCardToGrid(
        card: BasicAppInfoCard,
        grid: AppsGridView,
        addPosition: Int = -1
    ) {
        var insertPos = addPosition
        run {
            if (insertPos == -1) {
                if (grid != binding.installedApp) {
                    // 插到第一个 sequence 比它大的应用之前
                    insertPos = 0
                    var found: Boolean = false
                    for (data in grid.curAdapter.data) {
                        if (data.sequence > card.sequence) {
                            found = true
                            break
                        }
                        insertPos++
                    }
                    if (!found) {
                        insertPos = -1
                    }
                } else {
                    if (grid.curAdapter.data.isNotEmpty()) {
                        insertPos = grid.curAdapter.data.size - 1
                    } else {
                        insertPos = -1
                    }
                }
            }
        }
        if (insertPos != -1) {
            grid.curAdapter.addData(insertPos, card)
        } else {
            grid.curAdapter.addData(card)
        }
        grid.setRvHeight()
        grid.requestLayout()
    }
}
