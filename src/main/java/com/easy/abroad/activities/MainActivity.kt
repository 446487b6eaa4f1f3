/*
 * Hosts the main screen: three bottom-navigation tabs whose fragments sit in `fragments` and are
 * swapped by hide/show transactions, with `currentFragmentIndex` tracking the visible one across
 * recreation through the saved-state bundle. `onCreate` reads the launch extras, sets up an
 * edge-to-edge window, starts recurring account sync and wires the update popup. `refreshHomeData`
 * rebuilds the fragment list and asks `MainViewModel` to load config, update info, unread counts
 * and tips. The observers in `observeData` turn those results into tab icons, popups, tab
 * visibility and Wi-Fi scanning. Network reconnects, `RefreshEvent` bus messages and `onNewIntent`
 * rerun parts of this setup, so it must tolerate repeated calls.
 */
package com.easy.abroad.activities

import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.EncodeUtils
import com.easy.abroad.R
import com.easy.abroad.account.GpAccountViewModel
import com.easy.abroad.ad.AdViewModel
import com.easy.abroad.common.PackageUtils
import com.easy.abroad.databinding.NewMainActivityBinding
import com.easy.abroad.discovery.DiscoveryFragment
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.PageViewTracker
import com.easy.abroad.event.RefreshEvent
import com.easy.abroad.event.TabEvents
import com.easy.abroad.feat.nlp.LocationTracker
import com.easy.abroad.feat.nlp.ScanWiFiUtil
import com.easy.abroad.feedback.util.FeedbackHelper
import com.easy.abroad.fragments.HomeFragment
import com.easy.abroad.fragments.MineFragment
import com.easy.abroad.fragments.ThirdAppControllerFragment
import com.easy.abroad.fragments.desk.DeskAppControllerFragment
import com.easy.abroad.fragments.desk.DeskStorageKeys
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.AccountSync
import com.easy.abroad.ktx.UserActivityStats
import com.easy.abroad.ktx.exitApp
import com.easy.abroad.ktx.isIgnoringBatteryOptimizations
import com.easy.abroad.ktx.json.numberOrNull
import com.easy.abroad.ktx.json.stringOrNull
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.startApp
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.livedata.FeedbackLiveData
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.manager.PrepareEnvironmentManager
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.manager.offlineweb.OfflineWebManager
import com.easy.abroad.popup.HmsTipsPopup
import com.easy.abroad.popup.UpdateAppPopup
import com.easy.abroad.scan.ScanHelper
import com.easy.abroad.sidebar.Country
import com.easy.abroad.utils.DeviceInfoUtils
import com.easy.abroad.utils.EventBusUtils
import com.easy.abroad.utils.LocationUtil
import com.easy.abroad.utils.getAppConfig
import com.easy.abroad.utils.isAppModuleHidden
import com.easy.abroad.utils.isOverOneWeek
import com.easy.abroad.utils.mmkv.AppDataStore
import com.easy.abroad.viewmodels.MainViewModel
import com.easy.abroad.viewmodels.ThirdAppViewModel
import com.hjq.permissions.XXPermissions
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MainActivity : BaseCompatActivity<NewMainActivityBinding>(), NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Prefix for the location and scanning log lines below.
     */
    val logTag = "OOC-MainActivity"
    private var changeDeskType = false // 在onCreate时值始终false，可在onNewIntent被赋值传递
    /**
     * -1 means no tab is shown yet, and 0 to 2 index into `fragments`. `initViews` picks a default
     * tab only while this is -1, so restoring it in `onCreate` stops a recreated activity from
     * reselecting a tab.
     */
    private var currentFragmentIndex = -1
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it opens the
     * two-second window for a second press.
     */
    private var lastBackPressTime = 0L
    /**
     * Slot 0 holds the discovery page, slot 1 the apps page (desk or grid variant) and slot 2 the
     * mine page; `initFragments` rebuilds it.
     */
    private val fragments = mutableListOf<Fragment>()
    val mainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    val accountViewModel by viewModels<GpAccountViewModel>()
    val adViewModel by viewModels<AdViewModel>()
    /**
     * Read lazily from the intent that created the activity, so later intents passed to
     * `onNewIntent` never change it; that method reads its own position extra instead.
     */
    val initialPosition by lazy { intent.getIntExtra("position", -1) }
    /**
     * Both values are copied from the creating intent, replaced on each new intent and read by
     * `openWhatsAppIfRequested`.
     */
    private var cloudSolution = ""
    private var extras = ""
    /**
     * Replaced whenever app config arrives with NLP enabled; the previous scanner is stopped
     * first, and the current one is stopped in `onDestroy`.
     */
    var wifiScanner: ScanWiFiUtil? = null

    override fun createBinding(inflater: LayoutInflater) = NewMainActivityBinding.inflate(inflater)

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with the unregister in `onDestroy`; this registration is what delivers
        // `RefreshEvent` to `onRefreshEvent`.
        EventBusUtils.register(this)
        cloudSolution = intent.getStringExtra("cloudSolution") ?: ""
        extras = intent.getStringExtra("extras") ?: ""
        // 从缓存中恢复页面崩溃时会重建的fragment
        currentFragmentIndex = savedInstanceState?.getInt("lastFragmentIndex", -1) ?: -1

        // Lets content lay out behind the status and navigation bars; `setupWindowInsets` gives
        // the bottom inset back as padding.
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        //设置状态栏为透明
        window.statusBarColor = Color.TRANSPARENT
        LogUtils.d("MainActivity onCreate ${savedInstanceState == null} lastFragmentIndex = $currentFragmentIndex")
        super.onCreate(savedInstanceState)
        startResumeRepeat()
        initAppStartup()
        // The popup is skipped when the click count stored for this version is above 1, or when
        // `isOverOneWeek` says the stored click time is within a week. For example, a count of 2
        // skips it, and so does a count of 1 with a click three days ago. Any exception while
        // reading these values falls through to showing the popup. Dismissing the popup calls
        // `consume` on the delivered update.
        mainViewModel.appUpdate
            .observeConsumable(this) { cjyCard, issueCardUpdate ->
                try {
                    val mmkv = AppDataStore.getDefaultPMmkv()
                    if (mmkv.getLong(AppDataStore.getClickCountKey(cjyCard?.versionCode.toString()), 0L) > 1L) {
                        logInfo("no_tip_click_count > 1")
                        return@observeConsumable
                    }
                    val ago = AppDataStore.getDefaultPMmkv().getLong(
                        AppDataStore.getClickTimeKey(cjyCard?.versionCode.toString()),
                        0L
                    )
                    if (isOverOneWeek(System.currentTimeMillis(), ago).not()) {
                        logInfo("less than 7 days")
                        return@observeConsumable
                    }
                } catch (e: Throwable) {
                    logError("isMoreThan7Days error ${e.message}")
                }
                UpdateAppPopup(this, cjyCard!!)
                    .setDismissCallback { issueCardUpdate?.consume() }
                    .handleUpdateClick()
            }
        // Fetched on the IO dispatcher so the token work stays off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            accountViewModel.randomGoogleToken()
        }
        mainViewModel.initData()
        // Runs only on a fresh start, not when the activity is rebuilt from saved state.
        if (savedInstanceState == null) {
            mainViewModel.onFirstCreate()
        }
        initLocation()
    }

    /**
     * Fetches a current location in the background. It returns quietly when the location
     * permission check fails or location services are off, and it logs failures instead of
     * throwing.
     */
    fun initLocation() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (XXPermissions.isGranted(
                        this@MainActivity,
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    ).not()
                ) {
                    logInfo("$logTag location permission not granted")
                    return@launch
                }
                if (LocationUtil.isLocationEnabled(this@MainActivity).not()) {
                    logInfo("$logTag location not enabled")
                    return@launch
                }
                LocationUtil.getCurrentLocation(this@MainActivity, 10L)
            } catch (e: Throwable) {
                logInfo("$logTag initLocation error ${e.message}")
            }
        }
    }

    fun initAppStartup() {
        UserActivityStats.recordLaunch()
    }

    /**
     * Runs again from `onNewIntent`, so each step here must survive repeats. The referrer check
     * and the device-info event are guarded by MMKV flags, and `refreshHomeData` rebuilds the
     * fragment list.
     */
    override fun initViews() {
        setupWindowInsets()
        checkAppGalleryReferrer()
        // Environment preparation is skipped once `isPrepared` reports true, but
        // `VirtualAppManager.initialize` runs every time this method runs.
        lifecycleScope.launch(Dispatchers.IO) {
            if (!PrepareEnvironmentManager.isPrepared()) {
                PrepareEnvironmentManager.prepare(this@MainActivity)
            }
            VirtualAppManager.initialize(this@MainActivity)
        }
        refreshHomeData()
        // The flag is written before the event is tracked, so the build-info event is sent at most
        // once for this MMKV storage, even if tracking fails.
        if (!MMKV.defaultMMKV().decodeBool("push_device_info", false)) {
            MMKV.defaultMMKV().encode("push_device_info", true)
            trackEventMap("A55555") {
                put("buildProduct", Build.PRODUCT ?: "")
                put("buildDevice", Build.DEVICE ?: "")
                put("buildFingerprint", Build.FINGERPRINT ?: "")
                put("buildBoard", Build.BOARD ?: "")
                put("buildId", Build.ID ?: "")
            }
        }
        // Acts on the `cloudSolution` and `extras` values just read from the current intent.
        openWhatsAppIfRequested()
    }

    /**
     * Forwards each offline-web status to the view model, then posts `false` as the starting
     * value.
     */
    fun observeOfflineWeb() {
        OfflineWebManager.statusLiveData.observe(this) {
            mainViewModel.setOfflineWebReady(it!!)
        }
        OfflineWebManager.statusLiveData.postValue(false)
    }

    override fun observeData() {
        // Every change to the account's user info triggers a user-info refresh in the view model.
        AccountManager2.userInfo().observe(this) {
            LogUtils.e(it)
            mainViewModel.refreshUserInfo()
        }
        // Shows the HMS tips popup for each non-null card unless `DeviceInfoUtils` reports the
        // tips disabled.
        mainViewModel.hmsTips.observe(this) {
            if (DeviceInfoUtils.isHmsTipsDisabled()) {
                return@observe
            }
            it?.let { card ->
                HmsTipsPopup(this, card).showPopup()
            }
        }
        // A count of 0 restores the normal discovery icon; any other value shows the unread
        // variant.
        mainViewModel.discoverUnread.observe(this) {
            LogUtils.d("Unread $it")
            if (it == 0) {
                binding.bottomNavigationView.menu.findItem(R.id.menu1).setIcon(R.drawable.bottom_navigation_icon_discover)
            } else {
                binding.bottomNavigationView.menu.findItem(R.id.menu1).setIcon(R.drawable.bottom_navigation_unread_icon_discover)
            }
        }
        // Same switch for the mine tab, driven by the feedback unread value.
        FeedbackLiveData.INSTANCE.observe(this) {
            LogUtils.d("feedback $it")
            if (it == 0) {
                binding.bottomNavigationView.menu.findItem(R.id.menu3).setIcon(R.drawable.bottom_navigation_icon_mine)
            } else {
                binding.bottomNavigationView.menu.findItem(R.id.menu3).setIcon(R.drawable.bottom_navigation_unread_icon_mine)
            }
        }
        // This observer can only make the apps tab visible; hiding it happens in `refreshHomeData`
        // through `isAppModuleHidden`.
        mainViewModel.appConfig.observe(this) {
            it?.let { card ->
                LogUtils.i("carSystemUser: ${card.carSystemUser}")
                // A config flagged for car systems logs, tracks an event and exits the app before
                // anything else here runs.
                if (card.carSystemUser == true) {
                    LogUtils.e("This app is prohibited from running on car systems.")
                    trackEvent("A24016")
                    exitApp()
                }
                if (!card.hideAppModule) {
                    binding.bottomNavigationView.menu.findItem(R.id.menu2).isVisible = true
                }
                if (card.nlpConfig?.enable == true && LocationTracker.hasLocationPermission(this@MainActivity)) {
                    logInfo("$logTag hasLocationPermission true")
                    try {
                        // Stopping the old scanner before replacing it leaves only the newest one
                        // scanning.
                        wifiScanner?.stopScan()
                        wifiScanner = ScanWiFiUtil(this@MainActivity)
                        lifecycleScope.launch(Dispatchers.IO) {
                            wifiScanner?.startScan()
                        }
                    } catch (e: Throwable) {
                        logInfo("NlpFeat start error ${e.message}")
                    }
                }
            }
        }
        // Maps each menu item to a fragment index and a page-source code. Returning true keeps the
        // item shown as selected. Setting `selectedItemId` in code also runs this listener, which
        // is how `selectTabByIndex` and the default-tab logic reach `showFragment`.
        binding.bottomNavigationView.setOnItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.menu1 -> {
                    showFragment(0)
                    val unread = mainViewModel.discoverUnread.value
                    if (unread != null && unread > 0) {
                        // Opening discovery with unread items clears the count locally and starts
                        // a feedback reload on the view-model scope.
                        FeedbackHelper.resetUnreadAndLoad(mainViewModel.viewModelScope)
                        mainViewModel.discoverUnread.value = 0
                    }
                    TabEvents.onTabSelected(PageSource._12000.code)
                }
                R.id.menu2 -> {
                    showFragment(1)
                    TabEvents.onTabSelected(PageSource._11000.code)
                }
                R.id.menu3 -> {
                    showFragment(2)
                    TabEvents.onTabSelected(PageSource._13000.code)
                }
            }
            return@setOnItemSelectedListener true
        }

        // 获取菜单项的数量
        val menuSize = binding.bottomNavigationView.menu.size()

        // 遍历每个菜单项
        for (i in 0 until menuSize) {
            // Each item view gets a long-click listener that consumes the event, so the default
            // long-press handling does not run.
            val menuItem = binding.bottomNavigationView.menu.getItem(i)
            val menuItemView = binding.bottomNavigationView.findViewById<View>(menuItem.itemId)

            // 设置长按监听器，消费长按事件
            menuItemView.setOnLongClickListener { true }
        }
        // A default tab is chosen only when no index was restored. The launch position wins.
        // Otherwise a hidden app module forces discovery, a hidden article module forces the apps
        // tab, and if neither is hidden `appPriority` decides. For example, with both modules
        // shown and `appPriority` true, menu2 is selected, which shows fragment 1.
        if (currentFragmentIndex == -1) {
            if (initialPosition != -1) {
                selectTabByIndex(initialPosition)
            } else {
                val card = getAppConfig()
                if (card.hideAppModule) {
                    binding.bottomNavigationView.selectedItemId = R.id.menu1
                } else if (card.hideArticleModule) {
                    binding.bottomNavigationView.selectedItemId = R.id.menu2
                } else {
                    if (card.appPriority) {
                        binding.bottomNavigationView.selectedItemId = R.id.menu2
                    } else {
                        binding.bottomNavigationView.selectedItemId = R.id.menu1
                    }
                }
            }
        }

        mainViewModel.refreshUserInfo()
    }

    /**
     * Called only between `onStart` and `onStop`, while the network listener is registered.
     */
    override fun onConnected(type: NetworkUtils.NetworkType?) {
        refreshHomeData()
    }

    /**
     * The refresh is ignored while offline; a later reconnect triggers it through `onConnected`
     * instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        if (NetworkUtils.isConnected()) {
            refreshHomeData()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This flag is true only while the initViews call below runs, so isChangeDeskType reports
        // true just for setup triggered by this intent and false at every other time.
        changeDeskType = intent.getBooleanExtra("changeDeskType", false)
        cloudSolution = intent.getStringExtra("cloudSolution") ?: ""
        extras = intent.getStringExtra("extras") ?: ""
        // Rerunning `initViews` here rebuilds fragments and reloads data for the new intent while
        // `changeDeskType` still holds the intent's value.
        initViews()
        changeDeskType = false
        LogUtils.e("MainActivity-onNewIntent: ${intent.getIntExtra("position", -1)}")
        // A missing position gives -1, which matches no branch, so the current tab stays.
        selectTabByIndex(intent.getIntExtra("position", -1))
    }

    override fun onDisconnected() {
    }

    /**
     * Releases the bus registration, location tracking and any running Wi-Fi scan tied to this
     * activity, and clears the cached country list.
     */
    override fun onDestroy() {
        Country.clearCountries()
        EventBusUtils.unregister(this)
        LocationTracker.release()
        wifiScanner?.stopScan()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.e("MainActivity-onSaveInstanceState---lastFragmentIndex：${currentFragmentIndex}")
        // Read back in `onCreate` to skip choosing a default tab after recreation.
        outState.putInt("lastFragmentIndex", currentFragmentIndex)
    }

    /**
     * The fragment list is rebuilt first so later tab selection sees the current apps-page
     * variant. The open counter is increased on every call, including network reconnects and
     * refresh events; for example, 4 becomes 5.
     */
    fun refreshHomeData() {
        initFragments()
        // A null tint list keeps the drawables' own colors, so the unread icon variants keep their
        // colors.
        binding.bottomNavigationView.itemIconTintList = null
        if (isAppModuleHidden()) {
            LogUtils.d("HideAppModule" + true)
            binding.bottomNavigationView.menu.findItem(R.id.menu2).isVisible = false
        } else {
            LogUtils.d("HideAppModule" + false)
        }
        mainViewModel.loadAppConfig()
        mainViewModel.loadUpdateInfo()
        mainViewModel.loadUnreadCount()
        mainViewModel.loadHmsTips()
        AppDataStore.setCjyOpenCount(AppDataStore.getCjyOpenCount() + 1L)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in `onStop`, so reconnect callbacks arrive only while the
        // activity is started.
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        // An ad request starts on every resume.
        requestAdOnResume()
        // A page view for the apps tab is reported on each resume while that tab is showing.
        if (currentFragmentIndex == 1) {
            PageViewTracker.report(PageSource._11000.code, PageSource._11000.code)
        }
    }

    fun startResumeRepeat() {
        lifecycleScope.launch(Dispatchers.IO) {
            // `repeatOnLifecycle` starts the sync block each time the activity reaches RESUMED and
            // cancels it when the activity drops below that state.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                AccountSync.sync()
            }
        }
    }

    fun requestAdOnResume() {
        lifecycleScope.launch(Dispatchers.IO) {
            adViewModel.requestAd()
        }
    }

    fun openWhatsAppIfRequested() {
        // Only the value "1" triggers this. If neither checked package is installed, a toast asks
        // the user to install the app; otherwise `WhatsAppFixActivity` starts with the intent's
        // extras.
        if (cloudSolution == "1") {
            LogUtils.d("turn whatsapp")
            if (!PackageUtils.isPackageInstalled2("com.whatsapp") &&
                !PackageUtils.isPackageInstalled2("com.whatsapp.w4b")
            ) {
                ToastUtils.showShort("请先安装Whatsapp")
            } else {
                WhatsAppFixActivity.start(this, extras)
            }
        }
    }

    /**
     * Runs at most once for this MMKV storage, and the flag is set before the query, so a failed
     * lookup is never retried. The provider is queried with this app's package as the selection
     * argument. Column 2 is read as an install time in seconds, and column 5 as URL-encoded JSON.
     */
    fun checkAppGalleryReferrer() {
        if (MMKV.defaultMMKV().decodeBool("app_gallery_referrer_key", false)) {
            return
        }
        MMKV.defaultMMKV().encode("app_gallery_referrer_key", true)
        lifecycleScope.launch(Dispatchers.IO) {
            var cursor: Cursor? = null
            try {
                val uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
                cursor = contentResolver.query(uri, null, null, arrayOf("com.easy.abroad"), null)
                // Throwing here sends a missing cursor or an empty result into the catch block,
                // skipping the rest.
                if (cursor == null || !cursor.moveToFirst()) {
                    throw NullPointerException("referrer is null")
                }
                val decodedString = EncodeUtils.urlDecode(cursor.getString(5))
                val installedTime = cursor.getString(2)
                val elapsedSeconds = System.currentTimeMillis() / 1000 - installedTime!!.toLong()
                // Only installs between 0 and 3600 seconds old are acted on. For example, 1200
                // seconds old is handled, while 4000 seconds old is only logged.
                if (elapsedSeconds > 0L && elapsedSeconds < 3600L) {
                    val json = JSONObject(decodedString)
                    val packageName = json.stringOrNull("packageName")
                    val quickApp = json.stringOrNull("quickapp")
                    val type = json.numberOrNull("type")
                    trackEventMap("A22086") {
                        put("appName", quickApp ?: "")
                        put("pkgName", packageName ?: "")
                    }
                    // A type of 1 opens the detail page for the referred package with
                    // auto-download set.
                    if (type != null && type.toInt() == 1) {
                        val detailIntent = Intent(this@MainActivity, AppDetailActivity::class.java)
                        detailIntent.putExtra("appPkg", packageName)
                        detailIntent.putExtra("pageSource", PageSource._21150.code)
                        detailIntent.putExtra("autoDownload", true)
                        startActivity(detailIntent)
                    }
                }
                logInfo("AppGalleryReferrer installedTime = $installedTime decodedString ->$decodedString")
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closes the cursor on every path, including the thrown ones.
                cursor?.close()
            }
        }
    }

    /**
     * First, when the grid apps page is visible in shortcut mode, back leaves shortcut mode and
     * stops there. Otherwise, two presses within 2000 ms move the task to the background instead
     * of finishing it. Presses at 0 and 1500 ms background the app; presses at 0 and 2500 ms show
     * the toast again and restart the window.
     */
    override fun onBackPressed() {
        try {
            val fragment = supportFragmentManager.findFragmentByTag(
                ThirdAppControllerFragment::class.java.name
            )
            if (fragment is ThirdAppControllerFragment && fragment.isVisible) {
                if (fragment.shortcutMode) {
                    fragment.shortcutMode = false
                    fragment.setShortcut()
                    return
                }
            }
        } catch (e: Throwable) {
        }
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            moveTaskToBack(true)
        } else {
            ToastUtils.showShort("再按一次退出")
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 records whether battery optimization is now ignored, and request 200
        // launches the cached app whose package came back. Every other request code goes to
        // `ScanHelper`.
        if (requestCode == 100) {
            if (this.isIgnoringBatteryOptimizations()) {
                EventTracker.trackEvent("A0119")
            } else {
                EventTracker.trackEvent("A0120")
            }
        } else if (requestCode == 200) {
            val packageName = data?.getStringExtra("package_name")
            packageName?.let {
                ThirdAppViewModel.getCachedApps().firstOrNull { it.packageName == packageName }
                    ?.startApp(this, "WhatsAppFixActivity")
            }
        } else {
            ScanHelper.onActivityResult(this@MainActivity, requestCode, resultCode, data)
        }
    }

    fun isChangeDeskType() = changeDeskType

    /**
     * Returns null when slot 0 is not a `DiscoveryFragment`.
     */
    fun getDiscoveryFragment() = fragments[0] as? DiscoveryFragment

    /**
     * Fragments the FragmentManager already holds under their class-name tags, such as after
     * recreation, are reused so no duplicates are added; otherwise new instances are created.
     * After the clear, the slots fill in order 0, 1, 2.
     */
    fun initFragments() {
        if (fragments.isNotEmpty()) {
            fragments.clear()
        }
        val discoveryFragment =
            supportFragmentManager.findFragmentByTag(DiscoveryFragment::class.java.name)
        if (discoveryFragment == null) {
            fragments.add(DiscoveryFragment())
        } else {
            if (fragments.isEmpty()) {
                fragments.add(discoveryFragment)
            } else if (fragments[0] !is HomeFragment) {
                fragments[0] = discoveryFragment
            }
        }
        // The apps page follows the desk type DeskStyleSettingActivity stores: 1 is the desk, otherwise the app grid.
        val desk = MMKV.defaultMMKV().decodeInt(DeskStorageKeys.deskStyleTypeKey, 2) == 1
        // `replaced` is the variant that should no longer be shown.
        val appsPage = if (desk) DeskAppControllerFragment::class.java else ThirdAppControllerFragment::class.java
        val replaced = supportFragmentManager.findFragmentByTag(
            (if (desk) ThirdAppControllerFragment::class.java else DeskAppControllerFragment::class.java).name
        )
        if (replaced != null) {
            // `commitNowAllowingStateLoss` removes the old apps page at once, before the new one
            // is added.
            supportFragmentManager.beginTransaction().remove(replaced).commitNowAllowingStateLoss()
            // Resetting to -1 keeps `showFragment` from hiding the removed page and lets it show
            // the new one.
            if (currentFragmentIndex == 1) currentFragmentIndex = -1
        }
        val thirdAppControllerFragment = supportFragmentManager.findFragmentByTag(appsPage.name)
        if (thirdAppControllerFragment == null) {
            fragments.add(appsPage.newInstance())
        } else {
            if (fragments.size < 2) {
                fragments.add(thirdAppControllerFragment)
            } else {
                fragments[1] = thirdAppControllerFragment
            }
        }
        val mineFragment = supportFragmentManager.findFragmentByTag(MineFragment::class.java.name)
        if (mineFragment == null) {
            fragments.add(MineFragment())
        } else {
            if (fragments.size < 3) {
                fragments.add(mineFragment)
            } else if (fragments[2] !is MineFragment) {
                fragments[2] = mineFragment
            }
        }
        // After a desk-style switch with the apps item still selected, the new apps page is shown
        // here.
        if (replaced != null && currentFragmentIndex == -1 && binding.bottomNavigationView.selectedItemId == R.id.menu2) {
            showFragment(1)
        }
    }

    /**
     * Index 1 falls back to discovery when the app module is hidden, and any index other than 0 to
     * 2 is ignored.
     */
    fun selectTabByIndex(index: Int) {
        when (index) {
            0 -> {
                binding.bottomNavigationView.selectedItemId = R.id.menu1
            }
            1 -> {
                if (getAppConfig().hideAppModule) {
                    binding.bottomNavigationView.selectedItemId = R.id.menu1
                } else {
                    binding.bottomNavigationView.selectedItemId = R.id.menu2
                }
            }
            2 -> {
                binding.bottomNavigationView.selectedItemId = R.id.menu3
            }
        }
    }

    /**
     * An index outside `fragments` is ignored. The tab-shown event is tracked even when the same
     * tab is chosen again. The previous fragment is hidden, the new one is added under its
     * class-name tag if needed, then shown. For example, going from 0 to 2 hides slot 0 and shows
     * the mine page. A commit exception is only logged, and the index is updated anyway.
     */
    fun showFragment(index: Int) {
        System.nanoTime()
        if (index >= 0 && index < fragments.size) {
            trackTabShow(index)
            if (currentFragmentIndex == index) {
                return
            }
            val transaction = supportFragmentManager.beginTransaction()
            val lastIndex = currentFragmentIndex
            if (lastIndex >= 0 && lastIndex < fragments.size) {
                transaction.hide(fragments[currentFragmentIndex])
            }
            val fragment = fragments[index]
            // 未添加过且不存在同名tag时才添加
            if (!fragment.isAdded && fragment.tag != fragment.javaClass.name) {
                transaction.add(R.id.fragment_container, fragment, fragment.javaClass.name)
            }
            LogUtils.e("MainActivity-current--：${fragment.javaClass.name}\u3000 ")
            transaction.show(fragment)
            try {
                transaction.commit()
            } catch (e: Exception) {
                LogUtils.e(e)
            }
            currentFragmentIndex = index
        }
    }

    /**
     * Each of the three tab indices maps to its own event code; any other index tracks nothing.
     */
    fun trackTabShow(index: Int) {
        when (index) {
            0 -> EventTracker.trackEvent("A1200")
            1 -> EventTracker.trackEvent("A1201")
            2 -> EventTracker.trackEvent("A1202")
        }
    }

    fun setChangeDeskType(changeDeskType: Boolean) {
        this.changeDeskType = changeDeskType
    }

    /**
     * Changes only the stored index and runs no transaction, so the next `showFragment` hides
     * whatever slot this names.
     */
    fun setCurrentFragmentIndex(currentFragmentIndex: Int) {
        this.currentFragmentIndex = currentFragmentIndex
    }

    fun getCurrentFragmentIndex() = currentFragmentIndex

    /**
     * Null entries are accepted, and `remove` drops the first equal entry.
     */
    fun addTouchInterceptor(interceptor: TouchInterceptor?) {
        touchInterceptors.add(interceptor)
    }

    fun removeTouchInterceptor(interceptor: TouchInterceptor?) {
        touchInterceptors.remove(interceptor)
    }

    /**
     * The capacity of 10 is only an initial size; the list grows past it.
     */
    private val touchInterceptors = ArrayList<TouchInterceptor?>(10)

    /**
     * Receives a motion event and returns a Boolean result.
     */
    interface TouchInterceptor {
        fun intercept(event: MotionEvent?): Boolean
    }

    /**
     * 窗口适配
     */
    fun setupWindowInsets() {
        // Gives the bottom system-bar inset to the root as bottom padding, keeping the bottom bar
        // above the navigation bar. The top is left unpadded so content runs under the transparent
        // status bar. Returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.rootLayout.setPadding(0, 0, 0, systemBarInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }
}
