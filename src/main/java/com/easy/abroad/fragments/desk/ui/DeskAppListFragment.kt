/*
 * Shows apps in two grids, installed ones in installedApp and recommended ones in recyclerApp, and
 * keeps both in step with downloads and installs. Cards come first from a cache and then from
 * DeskAppListViewModel's card flow, and each emission goes through loadCards, which splits it into
 * an installed list and a recommended list. Download and install callbacks reach
 * DownloadProgressListener, while sandbox and EventBus events arrive in onVAppEvent and the
 * @Subscribe methods; these move cards between the grids with moveToInstalled, updateCardPosition
 * and removeInstalledCard. The refreshPending flag decides whether those callbacks act. Listeners
 * registered in initViews, initListener and setupViews are released in onDestroyView.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.dialog.AppUnsupportedDialog
import com.easy.abroad.dialog.AppNotDownloadDialog
import com.easy.abroad.dialog.AppDownloadProgressDialog
import com.easy.abroad.dialog.AppDownloadFailureDialog
import android.app.Dialog
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.activities.TransparentActivity
import com.easy.abroad.adapters.ThirdAdapter
import com.easy.abroad.adapters.playInstallAnimation
import com.easy.abroad.databinding.FragmentDeskAppListBinding
import com.easy.abroad.databinding.LayoutListEmptyBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.download.DownloadListener
import com.easy.abroad.download.DownloadState
import com.easy.abroad.event.AppStatusEvent
import com.easy.abroad.event.ClickSource
import com.easy.abroad.event.DeepLinkInstallPackageNames
import com.easy.abroad.event.HideAppItemMenuEvent
import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.fragments.BaseCompatFragment
import com.easy.abroad.fragments.ThirdAppEvent
import com.easy.abroad.fragments.desk.vm.DeskAppListViewModel
import com.easy.abroad.helper.DownloadResumeHelper
import com.easy.abroad.helper.NetworkStateMonitor
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.ApkInstaller
import com.easy.abroad.ktx.GoogleAccessChecker
import com.easy.abroad.ktx.createInstalledCard
import com.easy.abroad.ktx.hasShortcut
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.openByType
import com.easy.abroad.ktx.openMarketDetailsWithLoading
import com.easy.abroad.ktx.share
import com.easy.abroad.ktx.startApp
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.listeners.TagClickListener
import com.easy.abroad.listeners.ViewClickListener
import com.easy.abroad.manager.AppInstallManager
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.FaqConfigCard
import com.easy.abroad.popup.AppMenuPopup
import com.easy.abroad.popup.DeskDetailDownloadDialog
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.NotificationHelper
import com.easy.abroad.utils.getVersionCodeLong
import com.easy.abroad.utils.findCardByPackage
import com.easy.abroad.utils.getGridSpanCount
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.view.AppsGridView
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
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Consumer

@Deprecated(message = "第一版废弃")
class DeskAppListFragment : BaseCompatFragment<FragmentDeskAppListBinding>(), ViewClickListener,
    NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Passed as the tab argument whenever an app row in the installed grid is opened.
     */
    internal var tabIndex = 0

    /**
     * Holds only the most recent long-press menu, and each long press replaces it.
     * HideAppItemMenuEvent, INSTALLING and CANCEL_DOWNLOAD callbacks dismiss it, the last two only
     * when its appPackage matches the package in the callback.
     */
    private var appMenuPopup: AppMenuPopup? = null

    // 下载进度监听器
    private lateinit var appDownloadDelegate: UninstallEventHandler

    /**
     *  加载效果控件
     */
    internal var skeletonScreen: SkeletonScreen? = null
    /**
     * Gate shared with DownloadProgressListener: reloadAppData clears it and startDelayedReload
     * sets it. While it is false, every progress and finish callback is ignored, so download
     * updates do not touch grids that are being cleared and refilled. It also decides whether the
     * delayed height refresh runs.
     */
    private var refreshPending = false

    internal val viewModel: DeskAppListViewModel by viewModels()

    private val appListCache: MMKV = MMKV.mmkvWithID("APP_LIST")

    internal val installedType = 1

    // 处理 VApp 事件的逻辑
    private val appEventListener = com.calvitia.sdk.event.EventListener { type, extras ->
        onVAppEvent(type, extras!!)
    }

    private var isFirstLoad = true

    /**
     * setupViews runs before initAppData so the skeleton, span counts, empty view and download
     * listener exist before any cached card is loaded. EventBus registration comes first so events
     * posted while the first load runs already reach this fragment. Each registration here is
     * undone in onDestroyView.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)
        setupViews()
        initAppData()
        // The tracking call is skipped when the fragment is not attached to an activity.
        activity?.let {
            trackEvent("A22010") {}
        }
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    /**
     * 获取列表数据
     */
    fun reloadAppData(showLoading: Boolean = true) {
        // Showing the skeleton and clearing refreshPending first means download callbacks stop
        // editing the grids until the page state observer calls startDelayedReload again.
        skeletonScreen?.show()
        refreshPending = false

        // Emptying the installed grid makes the next loadCards run treat the data as a first page
        // and sort it with sortInstalledApps, instead of merging it through refreshAppLists.
        binding.recyclerApp.curAdapter.setList(null)
        binding.installedApp.curAdapter.setList(null)

        // Runs only while a view lifecycle owner exists, so before view creation or after
        // destruction the call does nothing. Each emission of the card flow is handed to
        // loadCards, which starts its own coroutine, and any exception is only logged.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> LogUtils.e(throwable) }
        ) {
            viewModel.observeAppCards(showLoading).collect {
                loadCards(it, showLoading)
            }
        }
    }

    /**
     *  安装应用
     */
    private fun installCardIfNeeded(card: BasicAppInfoCard) {
        // Downloads only when the status is outside 1, 2, 4 and 7: a card with status 0 or 6
        // starts a download, while one with status 2 does nothing. The fragment must be attached,
        // because the activity is cast to AppCompatActivity.
        if (card.appStatus !in arrayOf(1, 2, 4, 7)) {
            AppInstallManager.download(card, activity as AppCompatActivity, "1")
        }
    }

    /**
     * Runs inside a TranslucentActivity host. A progress dialog and an install listener are set up
     * only when startDownload returns true, and its onCancel callback finishes the host. Each
     * dialog path here either finishes the host when it closes or hands the host on to the next
     * dialog.
     */
    internal fun showDownloadDialog(activity: TranslucentActivity, card: BasicAppInfoCard) {
        val onCancel: () -> Unit = { activity.finish() }
        if (AppInstallManager.startDownload(card, activity, "1", onCancel)) {
            // Set only on the download-error path. The progress dialog's dismissal then keeps the
            // host alive for the failure dialog, while a dismissal for any other reason finishes
            // the host.
            var dismissByConfirm = false
            // Declared before the dialog so the dialog's dismiss callback can unregister the
            // listener, which is only assigned after the dialog is shown. A dismissal before that
            // finds null and removes nothing.
            var installListener: AppInstallManager.InstallListener? = null
            val dialog = AppDownloadProgressDialog.create(activity, activity.layoutInflater, card)
                .setListener(object : DialogActionListener {
                    override fun onDismissed(alertDialog: Dialog) {
                        installListener?.let { AppInstallManager.removeListener(it) }
                        if (!dismissByConfirm) {
                            activity.finish()
                        }
                    }
                })
            dialog.show()
            val listener = object : AppInstallManager.InstallListener {
                override fun onStateChanged(packageName: String, state: DownloadState) {
                    // The manager reports every package, so events for other packages are dropped.
                    // COMPLETE unregisters the listener but does not dismiss the dialog here, and
                    // DOWNLOAD_ERR hands everything to onDownloadFailed.
                    if (packageName != card.packageName) return
                    if (state == DownloadState.COMPLETE) {
                        AppInstallManager.removeListener(this)
                    }
                    if (state == DownloadState.DOWNLOAD_ERR) {
                        dismissByConfirm = true
                        onDownloadFailed(activity, this, dialog, card)
                    }
                }
            }
            installListener = listener
            AppInstallManager.addListener(listener)
        }
    }

    /**
     * Reads the current installed rows on the main thread, since adapter data belongs to the UI.
     * An empty installed grid marks a first page, whose cards are sorted by sortInstalledApps with
     * showLoading; otherwise refreshAppLists merges the fresh cards with the current installed
     * rows. Both calls return a pair whose first list fills the installed grid and whose second
     * list fills the recommended grid. refreshCardsStatus works on a copy of the incoming list.
     * position scrolls only on a first page and only when it is zero or more, so the default of -1
     * never scrolls.
     */
    fun loadCards(
        cards: List<BasicAppInfoCard>,
        showLoading: Boolean = false,
        position: Int = -1
    ) {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            val installedCards = withContext(Dispatchers.Main) { binding.installedApp.data.toMutableList() }
            val isFirstPage = installedCards.isEmpty()
            val pair = if (!isFirstPage) {
                viewModel.refreshAppLists(
                    cards.toMutableList().refreshCardsStatus(),
                    installedCards
                )
            } else {
                viewModel.sortInstalledApps(cards.toMutableList().refreshCardsStatus(), showLoading)
            }
            withContext(Dispatchers.Main) {
                binding.installedApp.curAdapter.setList(pair.first)
                binding.recyclerApp.curAdapter.setList(pair.second)
            }
            // Visibility of the installed grid follows the sandbox's installed package list with
            // plugin packages removed, not the size of pair.first. If only plugin packages are
            // installed, the filtered list is empty and the grid is hidden.
            val installedPackages = SandboxEngine.getInstance().installedPackageNames
                ?.filter { !ApkInstaller.isPluginPackage(it) }
            withContext(Dispatchers.Main) {
                skeletonScreen?.hide()
                binding.installedApp.visibility =
                    if (installedPackages.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (isFirstPage && position >= 0) {
                    binding.recyclerApp.scrollToPosition(position)
                }
            }
        }
    }

    /**
     * The span count comes from the host activity. setupViews and refreshSpanCount apply it to
     * both grids.
     */
    private fun getSpanCount() = getGridSpanCount(activity)

    /**
     * A null response fails at the !! check. Only a succeeded response with non-null data is
     * written, as JSON under the FAQ_CONFIG key of the default MMKV store; in every other case the
     * stored value is left as it was.
     */
    fun saveFaqConfig(response: BaseResponse<FaqConfigCard>?) {
        if (response!!.isSucceed() && response.data != null) {
            MMKV.defaultMMKV().encode("FAQ_CONFIG", response.data.toJson())
        }
    }

    /**
     * Called from the progress listener after showDownloadDialog has set its own flag, so
     * dismissing the progress dialog here does not finish the host. The failure dialog's negative
     * button retries through showDownloadDialog on the same host, and any other dismissal finishes
     * it.
     */
    private fun onDownloadFailed(
        activity: TranslucentActivity,
        listener: AppInstallManager.InstallListener,
        dialog: AppDownloadProgressDialog,
        card: BasicAppInfoCard
    ) {
        // Belongs to the failure dialog only and is separate from the flag in showDownloadDialog.
        var dismissByConfirm = false
        AppInstallManager.removeListener(listener)
        dialog.dismiss()
        val showFailedDialog = Consumer<TranslucentActivity> { translucentActivity ->
            AppDownloadFailureDialog.create(translucentActivity, translucentActivity.layoutInflater)
                .setListener(object : DialogActionListener {
                    override fun onNegative(alertDialog: Dialog) {
                        alertDialog.dismiss()
                        dismissByConfirm = true
                        showDownloadDialog(translucentActivity, card)
                    }

                    override fun onDismissed(alertDialog: Dialog) {
                        if (!dismissByConfirm) {
                            translucentActivity.finish()
                        }
                    }
                })
                .show()
        }
        // When the original host is already finishing or destroyed, a new TranslucentActivity is
        // started from the fragment's activity and receives the same consumer. If the fragment is
        // detached as well, no failure dialog appears.
        if (!activity.isDestroyed && !activity.isFinishing) {
            showFailedDialog.accept(activity)
        } else {
            this@DeskAppListFragment.activity?.let {
                TranslucentActivity.start(it, showFailedDialog)
            }
        }
    }

    /**
     * Every page state change calls startDelayedReload first, which reopens download callbacks and
     * hides the skeleton after 200 ms. On ERROR the error layout appears only when the recommended
     * grid has no rows, while the toast appears on every error. Any other state hides both the
     * error layout and the empty layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // 页面状态监听
        viewModel.pageStateLive.observe(viewLifecycleOwner) {
            startDelayedReload()
            if (it.state == PageStatus.ERROR) {
                if (binding.recyclerApp.data.isEmpty()) {
                    binding.netErrorLayout.root.visibility = View.VISIBLE
                    showError(this, it.msg)
                }
                ToastUtils.showShort(it.msg)
            } else {
                binding.netErrorLayout.root.visibility = View.GONE
                binding.emptyLayout.root.visibility = View.GONE
            }
        }

        viewModel.refreshStateLiveData.observe(viewLifecycleOwner) {
            LogUtils.d("刷新状态：${it.refreshState}")
            when (it.refreshState) {// 成功或者失败都需要吧下拉刷新给关闭掉
                // Pull-to-refresh was disabled when the refresh started. It is turned back on 500
                // ms after the spinner stops, so a new pull cannot begin right away. Both end
                // states do the same thing, and other states leave the control as it is.
                RefreshState.FINISH_REFRESH -> {
                    binding.refreshLayout.isRefreshing = false
                    binding.refreshLayout.postDelayed({ binding.refreshLayout.isEnabled = true }, 500L)
                }

                RefreshState.ERR_RESET_REFRESH -> {
                    binding.refreshLayout.isRefreshing = false
                    binding.refreshLayout.postDelayed({ binding.refreshLayout.isEnabled = true }, 500L)
                }

                else -> {}
            }
        }
        // 重新加载
        ClickUtils.applySingleDebouncing(binding.netErrorLayout.errorRefresh) {
            // Retry does nothing while offline, so the error layout stays. When connected, it
            // clears both grids and reloads them without the loading flag.
            if (NetworkUtils.isConnected()) {
                reloadAppData(false)
                binding.netErrorLayout.root.visibility = View.GONE
            }
        }
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            LogUtils.d("触发下拉刷新")
            // Stays disabled until refreshStateLiveData reports FINISH_REFRESH or
            // ERR_RESET_REFRESH.
            binding.refreshLayout.isEnabled = false
            refreshAppList()
        }

        // Rows with itemType 1 mark the header row that updateCardPosition also creates, and they
        // ignore clicks. Rows that are not app info open their clickAction, tagged with the
        // MY_APPLICATIONS channel and tracked with the action type lowercased under Locale.ROOT; a
        // missing type is tracked as empty. App rows need GpPackageManager to be ready; if it is
        // not, init runs on IO behind a loading dialog and the app opens on Main afterwards.
        binding.installedApp.setOnItemClickListener { _, basicAppInfoCard, position ->
            if (basicAppInfoCard.itemType == 1) {
                return@setOnItemClickListener
            }
            if (!basicAppInfoCard.isAppInfo) {
                activity?.let { activity ->
                    val type = basicAppInfoCard.clickAction?.type?.lowercase(Locale.ROOT)
                    basicAppInfoCard.trackEvent("A14010") { this["type"] = type ?: "" }
                    basicAppInfoCard.clickAction?.serviceChannel = ServiceChannel.MY_APPLICATIONS.channel
                    basicAppInfoCard.clickAction?.openByType(activity, basicAppInfoCard.id.toString())
                }
                return@setOnItemClickListener
            }
            if (!GpPackageManager.isInitialized()) {
                activity?.let {
                    LoadingDialogHelper.showLoading(it, "加载数据中...")
                }
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                    GpPackageManager.init()
                    withContext(Dispatchers.Main) {
                        LoadingDialogHelper.dismissLoading()
                        openApp(basicAppInfoCard, tabIndex, position)
                    }
                }
            } else {
                openApp(basicAppInfoCard, tabIndex, position)
            }
        }

        // Recommended rows open the download detail dialog. When that dialog asks to be dismissed,
        // the card moves from this grid to the installed grid using the position captured at click
        // time, so that index must still point at the card. This grid uses the same wait for
        // GpPackageManager as the installed grid.
        binding.recyclerApp.setOnItemClickListener { _, basicAppInfoCard, position ->
            if (basicAppInfoCard.itemType == 1) {
                return@setOnItemClickListener
            }
            if (!GpPackageManager.isInitialized()) {
                activity?.let {
                    LoadingDialogHelper.showLoading(it, "加载数据中...")
                }
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                    GpPackageManager.init()
                    withContext(Dispatchers.Main) {
                        LoadingDialogHelper.dismissLoading()
                        DeskDetailDownloadDialog(requireContext(), basicAppInfoCard, object : DeskDetailDownloadDialog.DownloadListener {
                            override fun onDismissRequested() = moveToInstalled(basicAppInfoCard, position)
                        }).showPopup()
                    }
                }
            } else {
                DeskDetailDownloadDialog(requireContext(), basicAppInfoCard, object : DeskDetailDownloadDialog.DownloadListener {
                    override fun onDismissRequested() = moveToInstalled(basicAppInfoCard, position)
                }).showPopup()
            }
        }

        // 长按显示菜单
        binding.recyclerApp.setOnItemLongClickListener { view, appCard, position ->
            EventTracker.trackEvent("A0111")
            // Each long press builds a new popup and overwrites appMenuPopup, so events can
            // dismiss only the newest menu. Nothing is shown when the fragment is detached,
            // because the popup stays null.
            appMenuPopup = activity?.let { activity ->
                AppMenuPopup(activity) { popup -> bindMenuListener(view, popup, appCard, position) }
            }
            appMenuPopup?.showMenuAt(view)
        }

        binding.installedApp.setOnItemLongClickListener { view, appCard, position ->
            EventTracker.trackEvent("A0111")
            appMenuPopup = activity?.let { activity ->
                AppMenuPopup(activity) { popup -> bindMenuListener(view, popup, appCard, position) }
            }
            appMenuPopup?.showMenuAt(view)
        }

        // Registered once per view here and removed in onDestroyView. The listener forwards extras
        // with !!, so a sandbox event without extras throws.
        SandboxEngine.getInstance().registerEventListener(appEventListener)
    }

    /**
     * Only type 1004 is handled, and it branches on the event_name extra; other types are only
     * logged. Work that reads the recommended grid is launched on the main dispatcher in the view
     * lifecycle scope, so it is dropped when no view exists. A null package_name skips both
     * package branches.
     */
    private fun onVAppEvent(type: Int, extras: Bundle) {
        LogUtils.d("type: $type,  extras: ${com.calvitia.sdk.utils.IntentUtils2.bundleToString(extras)}")
        if (type == 1004) {
            if ("start_google_play" == extras.getString("event_name")) {
                val packageName = extras.getString("package_name")
                if (packageName != null) {
                    // A package found in the recommended grid gets the Google Play prompt, and one
                    // that is not found gets the unsupported-app notice. Either dialog runs inside
                    // a new TranslucentActivity host.
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                        val card = binding.recyclerApp.data.firstOrNull {
                            TextUtils.equals(packageName, it.packageName)
                        }
                        activity?.let {
                            TranslucentActivity.start(it) { translucentActivity ->
                                if (card == null) {
                                    showNoticeDialog(translucentActivity, packageName)
                                } else {
                                    showGooglePlayDialog(translucentActivity, card)
                                }
                            }
                        }
                    }
                }
            } else if ("intercept_sign_in" == extras.getString("event_name")) {
                // Tells the user that Google account sign-in is not supported and that another
                // sign-in method should be chosen.
                ToastUtils.showShort("暂不支持谷歌账号登录，请选择其他方式登录")
            } else if ("install_plugin_app" == extras.getString("event_name")) {
                val packageName = extras.getString("package_name")
                if (packageName != null) {
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                        val card = binding.recyclerApp.data.firstOrNull {
                            TextUtils.equals(packageName, it.packageName)
                        }
                        // The transparent activity starts only for a package that is listed in the
                        // recommended grid and is not yet installed in the sandbox.
                        card?.takeIf { !SandboxEngine.getInstance().isPackageInstalled(packageName) }?.let { target ->
                            activity?.let {
                                TransparentActivity.start(it, target)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentDeskAppListBinding.inflate(inflater)

    /**
     * Wires one click handler for every menu entry. After any click, matched or not, the popup is
     * dismissed. bindMenuItems runs after the listener is set and receives the card.
     */
    @SuppressLint("NewApi")
    private fun bindMenuListener(
        itemView: View,
        popup: AppMenuPopup,
        card: BasicAppInfoCard,
        position: Int
    ) {
        popup.setListener(object : TagClickListener() {
            override fun onDebouncingClick(view: View?) {
                super.onDebouncingClick(view)
                when (view?.id) {
                    R.id.tv_app_menu_detail -> {
                        activity?.let { activity ->
                            if (card.isRedirectGp && card.isRedirectOwnerInfoPage == false && GpPackageManager.isGooglePlayReady()) {
                                activity.openMarketDetailsWithLoading(card.packageName)
                            } else {
                                val iconView = itemView.findViewById<ImageView>(R.id.iv_icon)
                                if (iconView != null) {
                                    // The shared-element name is built from the card name, so a
                                    // card without a name gets the name null_iv. The detail screen
                                    // opens only after both grids finish their item animations,
                                    // and without an icon view it opens with no transition.
                                    iconView.transitionName = "${card.name}_iv"
                                    runAfterAnimations {
                                        AppDetailActivity.startWithTransition(iconView, null, card, "1")
                                    }
                                } else {
                                    runAfterAnimations {
                                        AppDetailActivity.start(activity, card, "1")
                                    }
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
                        EventTracker.sendTrackEvent("A0111_4", EventTracker.appInfoParams(card))
                        card.trackEvent("A24040") {}
                        // Upgrade goes through the same status gate as a download, so a card with
                        // status 1, 2, 4 or 7 does nothing here.
                        installCardIfNeeded(card)
                    }

                    R.id.tv_app_menu_uninstall -> {
                        // The clicked menu view is passed on so uninstallApp can disable it while
                        // the uninstall runs.
                        view?.let { confirmUninstall(position, it, card) }
                    }

                    R.id.tv_app_menu_stop_download -> {
                        EventTracker.sendTrackEvent("A0111_2", EventTracker.appInfoParams(card))
                        card.trackEvent("A61004") {}
                        AppInstallManager.stopDownload(card)
                    }

                    R.id.tv_app_menu_download -> {
                        EventTracker.sendTrackEvent("A0108", EventTracker.appInfoParams(card))
                        // GP跳转处理
                        if (card.isRedirectGp) {
                            // Redirect cards check Google access first and then use the status
                            // gate. Other cards download directly without the gate. Both paths
                            // need the fragment attached because of the casts.
                            GoogleAccessChecker.checkAccessGooglePermission(requireActivity() as AppCompatActivity, card) {
                                installCardIfNeeded(card)
                            }
                        } else {
                            AppInstallManager.download(card, activity as AppCompatActivity, "1")
                        }
                    }

                    R.id.tv_app_menu_not_interested -> {
                        EventTracker.sendTrackEvent("A0111_3", EventTracker.appInfoParams(card))
                        // The id is stored before the card is removed, and only the recommended
                        // grid changes.
                        NotInterestedManager.addAppId(card.appInfoId)
                        binding.recyclerApp.curAdapter.remove(card)
                        card.trackEvent("A22040") {}
                    }

                    R.id.tv_app_menu_share -> {
                        activity?.let { activity ->
                            share(
                                activity, card.appShareUrl ?: "",
                                card.name ?: "", card.iconUrl ?: "", getString(R.string.share_summary)
                            )
                        }
                        card.trackEvent("A22050") {}
                    }

                    R.id.tv_app_menu_shortcut -> {
                        activity?.let {
                            // Shows a toast if a shortcut for the package already exists;
                            // otherwise asks the view model to create one.
                            if (hasShortcut(it, card.packageName)) {
                                ToastUtils.showShort("已创建快捷方式")
                            } else {
                                viewModel.createDesktopShortcut(it, card)
                            }
                        }
                    }

                    R.id.tv_app_menu_hide -> {
                        card.trackEvent("A14011") {}
                        // The view model records the card before it leaves the installed grid. The
                        // long toast tells the user where in the settings to show it again.
                        viewModel.markAppAsShown(card)
                        removeInstalledCard(card)
                        ToastUtils.showLong("已隐藏，后续需要可以到我的--设置里面开启")
                    }
                }
                popup.dismiss()
            }
        })
        popup.bindMenuItems(card)
    }

    /**
     * Cached cards load first, on the main dispatcher. A non-empty cache fills both grids, reopens
     * download callbacks and hides the error view. The network fetch then runs on IO and shows
     * loading only when there was no cache, so an empty cache leads to fetchAppList(true) and a
     * filled cache to fetchAppList(false).
     */
    private fun loadCachedApps() {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            val list = DeskAppListViewModel.loadCachedAppList()
            var hasCache = false
            if (list.isNotEmpty()) {
                hasCache = true
                loadCards(list, true)
                startDelayedReload()
                hideError(this@DeskAppListFragment)
            }
            withContext(Dispatchers.IO) {
                fetchAppList(!hasCache)
            }
        }
    }

    private fun initAppData() {
        loadCachedApps()
        // GpPackageManager is initialised in the background. The click handlers wait on init() behind a
        // loading dialog.
        if (!GpPackageManager.isInitialized()) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                GpPackageManager.init()
            }
        }
        // Runs right after both loads are launched, not after they finish, because launch returns
        // immediately.
        AppInstallManager.syncTasks()
    }

    /**
     * The skeleton covers refreshLayout from the start and is hidden by loadCards or
     * startDelayedReload. Only the recommended grid gets an empty view. It is inflated against
     * recyclerApp without being attached, so the adapter can host it.
     */
    private fun setupViews() = with(binding) {
        skeletonScreen =
            Skeleton.bind(refreshLayout)
                .load(R.layout.layout_app_skeleton)
                .shimmer(false)
                .show()

        recyclerApp.setSpanCount(getSpanCount())
        installedApp.setSpanCount(getSpanCount())
        refreshLayout.setColorSchemeResources(
            R.color.color_swiperefresh,
            R.color.color_swiperefresh,
            R.color.color_swiperefresh
        )

        refreshLayout.isEnabled = true
        activity?.let {
            recyclerApp.curAdapter.setShowRecommend(true)
            installedApp.curAdapter.setShowRecommend(false)
            val emptyLayout = LayoutListEmptyBinding.inflate(
                LayoutInflater.from(requireContext()),
                recyclerApp,
                false
            )

            emptyLayout.emptyText.text = "恭喜您，全球热门应用已全部解锁！"
            recyclerApp.curAdapter.setEmptyView(emptyLayout.root)
            // The empty view spans the screen width minus 48 dp. On a 1080 px wide screen at
            // density 3, that is 1080 - 144 = 936 px.
            recyclerApp.curAdapter.emptyLayout?.layoutParams?.width =
                AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(it, 48.0f)
        }

        // The delegate watches the recommended adapter with animated updates. It is lateinit, so
        // onDestroyView depends on setupViews having run.
        appDownloadDelegate =
            UninstallEventHandler(DownloadProgressListener(binding.recyclerApp.curAdapter, true))
    }

    /**
     * After a configuration change, both grids get a new span count and the current rows are fed
     * back through loadCards with showLoading set, installed rows first. With both grids empty, it
     * fetches from the network instead. Because the installed grid is not cleared, a non-empty
     * installed grid makes loadCards merge through refreshAppLists.
     */
    private fun refreshSpanCount() {
        binding.recyclerApp.setSpanCount(getSpanCount())
        binding.installedApp.setSpanCount(getSpanCount())
        // 重新设置数据
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            val list = binding.installedApp.data + binding.recyclerApp.data
            if (list.isNotEmpty()) {
                loadCards(list, true)
            } else {
                fetchAppList(true)
            }
        }
    }

    /**
     * Removal uses the index, so position must still address the card in the recommended grid. The
     * card is then appended to the installed grid, and a header row is created first if that grid
     * was empty.
     */
    private fun moveToInstalled(card: BasicAppInfoCard, position: Int) {
        binding.recyclerApp.curAdapter.removeAt(position)
        updateCardPosition(card, binding.installedApp)
    }

    /**
     * Launches a copy with the install animation turned off, which leaves the card shown in the
     * list unchanged. Needs the fragment attached for the cast.
     */
    fun relaunchApp(card: BasicAppInfoCard) {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            VirtualAppManager.prepareAndLaunch(
                activity as AppCompatActivity,
                card.copy(needShowInstallAnim = false)
            )
        }
    }

    /**
     * Nothing happens when the fragment is detached or when the status is 1 or 4. Status 0 is
     * reported as APP_GLOBAL_HOT and any other allowed status as APP_MY_LIST; a card with status
     * 6, for example, starts with APP_MY_LIST.
     */
    internal fun openApp(card: BasicAppInfoCard, tab: Int, position: Int) {
        val activity = activity
        if (activity != null && card.appStatus != 1 && card.appStatus != 4) {
            val source = if (card.appStatus == 0) ClickSource.APP_GLOBAL_HOT.value
            else ClickSource.APP_MY_LIST.value
            card.startApp(activity as AppCompatActivity, source)
        }
    }

    /**
     * Unlike reloadAppData, this leaves the grids, the skeleton and refreshPending as they are, so
     * the fetched cards are merged with the current installed rows.
     */
    private fun refreshAppList() {
        fetchAppList(true)
    }

    /**
     * Called after every finish callback and after the delayed reload, so the recommended grid's
     * height follows its current rows.
     */
    private fun refreshRecommendedHeight() {
        binding.recyclerApp.setRvHeight()
        binding.recyclerApp.requestLayout()
    }

    /**
     * When the installed grid holds exactly two rows, the header and one card, both are removed:
     * the row at 1 through the adapter, and the header at 0 straight from the data list with its
     * own removal notice. Otherwise only the card is removed. After 50 ms, once the item animator
     * reports that its animations are done, the height is recomputed and the grid is hidden if it
     * is empty.
     */
    private fun removeInstalledCard(card: BasicAppInfoCard) {
        if (binding.installedApp.curAdapter.data.size == 2) {
            binding.installedApp.curAdapter.removeAt(1)
            binding.installedApp.curAdapter.data.removeAt(0)
            binding.installedApp.curAdapter.notifyItemRemoved(0)
        } else {
            binding.installedApp.curAdapter.remove(card)
        }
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
     * Does the same collection as reloadAppData but without clearing the grids, showing the
     * skeleton or resetting refreshPending. Each call starts another collector in the view
     * lifecycle scope, which ends with the view.
     */
    internal fun fetchAppList(showLoading: Boolean = false) {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            viewModel.observeAppCards(showLoading).collect {
                loadCards(it, showLoading)
            }
        }
    }

    /**
     * Applies the same animator setting to both grids.
     */
    fun setAnimatorEnabled(value: Boolean) {
        binding.installedApp.setAnimatorIsAble(value)
        binding.recyclerApp.setAnimatorIsAble(value)
    }

    /**
     * Downloads resume only when the manager still has pending tasks.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        if (AppInstallManager.hasPendingTasks()) {
            DownloadResumeHelper.resumeAll()
        }
    }

    /**
     * The negative button hands the same host to showDownloadDialog and sets the flag, so that
     * dismissal keeps the host alive. Any other dismissal finishes the host.
     */
    private fun showGooglePlayDialog(activity: TranslucentActivity, card: BasicAppInfoCard) {
        EventTracker.trackEvent("A0904")
        var dismissByConfirm = false
        AppNotDownloadDialog.create(activity, activity.layoutInflater, card, false)
            .setListener(object : DialogActionListener {
                override fun onNegative(alertDialog: Dialog) {
                    alertDialog.dismiss()
                    dismissByConfirm = true
                    showDownloadDialog(activity, card)
                }

                override fun onDismissed(alertDialog: Dialog) {
                    if (!dismissByConfirm) {
                        activity.finish()
                    }
                }
            })
            .show()
    }

    /**
     * Both buttons close the notice and finish the host. The negative button first opens the
     * market details for the package.
     */
    private fun showNoticeDialog(activity: TranslucentActivity, packageName: String) {
        EventTracker.sendTrackEvent("A0901", EventTracker.packageParams(packageName))
        AppUnsupportedDialog.create(activity, activity.layoutInflater)
            .setListener(object : DialogActionListener {
                override fun onPositive(alertDialog: Dialog) {
                    alertDialog.dismiss()
                    activity.finish()
                }

                override fun onNegative(alertDialog: Dialog) {
                    alertDialog.dismiss()
                    activity.openMarketDetailsWithLoading(packageName)
                    activity.finish()
                }
            })
            .show()
    }

    /**
     * Sets refreshPending at once, so download callbacks resume immediately, and 200 ms later
     * hides the skeleton on the main thread. The height refresh runs only if refreshPending is
     * still true, which stops being the case if reloadAppData ran during the wait.
     */
    internal fun startDelayedReload() {
        refreshPending = true
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            delay(200L)
            withContext(Dispatchers.Main) {
                skeletonScreen?.hide()
                if (refreshPending) refreshRecommendedHeight()
            }
        }
    }

    /**
     * 等两个列表的条目动画结束后再执行 [block]
     */
    fun runAfterAnimations(block: () -> Unit) {
        LogUtils.d("点击时间-", System.currentTimeMillis())
        // If either grid is animating, the block waits for that animator's finish callback, then
        // checks the other grid and recurses while that grid is still animating. With both grids
        // idle, the block runs at once. Exceptions thrown while checking, or by a block run within
        // this same call, are caught and ignored.
        try {
            if (binding.installedApp.itemAnimator?.isRunning == true) {
                binding.installedApp.itemAnimator?.isRunning {
                    if (binding.recyclerApp.itemAnimator?.isRunning == true) {
                        runAfterAnimations(block)
                    } else {
                        block()
                    }
                }
            } else if (binding.recyclerApp.itemAnimator?.isRunning == true) {
                binding.recyclerApp.itemAnimator?.isRunning {
                    if (binding.installedApp.itemAnimator?.isRunning == true) {
                        runAfterAnimations(block)
                    } else {
                        block()
                    }
                }
            } else {
                block()
            }
        } catch (e: Exception) {
        }
    }

    // 手机相关配置发生变化
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Span counts depend on the screen, so a rotation or a resize lays out both grids again.
        super.onConfigurationChanged(newConfig)
        refreshSpanCount()
    }

    /**
     * Each deep-linked card is downloaded without the status gate used by installCardIfNeeded. The
     * fragment must be attached for the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeeplinkInstallEvent(event: DeepLinkInstallPackageNames) {
        for (card in event.appList) {
            AppInstallManager.download(card, activity as AppCompatActivity, "1")
        }
    }

    /**
     * Undoes the registrations made in initViews, initListener and setupViews, so a later view
     * creation registers them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        SandboxEngine.getInstance().unregisterEventListener(appEventListener)
        appDownloadDelegate.release()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppStatusEvent) {
        // Type 2 records the install time for NotificationHelper. Type 5 refreshes the matching recommend row from
        // AppInstallManager.
        if (event.type == 2 || event.type == 4) {
            if (event.type == 2) {
                NotificationHelper.recordInstallTime(event.packageName)
            }
        }

        if (event.type == 5) {
            // Only the recommended grid is updated, and a package that is not listed there is
            // ignored.
            val pair = findCardByPackage(event.packageName, binding.recyclerApp.data)
            if (pair != null) {
                pair.first.appStatus = AppInstallManager.queryStatus(pair.first.packageName).first
                binding.recyclerApp.adapter?.notifyItemChanged(pair.second)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideAppItemMenuEvent(event: HideAppItemMenuEvent) {
        // Dismisses the newest long-press menu, if there is one.
        appMenuPopup?.dismiss()
    }

    /**
     * Any event carrying a non-null showUninstallApp triggers a full reload, whatever its value.
     * Errors are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowSlideEvent(event: ThirdAppEvent) {
        try {
            event.showUninstallApp?.let {
                reloadAppData()
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     *   卸载App
     */
    private fun uninstallApp(position: Int, view: View, card: BasicAppInfoCard) {
        // 在点击完成弹窗弹出以后，立即禁用卸载点击，防止多次点击要出弹窗
        view.isEnabled = false
        // The loading dialog stays up until the sandbox uninstall returns on IO. This method
        // changes neither grid.
        activity?.let {
            LoadingDialogHelper.showLoading(it, "正在卸载" + card.name)
        }
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                SandboxEngine.getInstance().uninstallPackage(card.packageName)
            }
            LoadingDialogHelper.dismissLoading()
            // The menu view is enabled again only after the uninstall call finishes.
            view.isEnabled = true
        }
    }

    /**
     * Only the positive button uninstalls, and the uninstall starts before its tracking event. The
     * negative button cancels the dialog. The message view gets a link movement method, so any
     * links in the message can be tapped.
     */
    private fun confirmUninstall(position: Int, view: View, card: BasicAppInfoCard) {
        activity?.run {
            val dialogKit = AlertDialogKit.Builder(this)
                .cancelable(false)
                .title("卸载应用")
                .message("是否要卸载\"" + card.name + "\"?")
                .negativeButton("取消") { dialog, _ ->
                    dialog.cancel()
                }.positiveButton(
                    R.string.uninstall, R.drawable.bg_dialog_red, R.color.white
                ) { dialog, _ ->
                    dialog.dismiss()
                    uninstallApp(position, view, card)
                    card.trackEvent("A22070") {}
                }.build().apply {
                    val contentView: TextView? = getMessageView()
                    contentView?.movementMethod = LinkMovementMethod.getInstance()
                }
            dialogKit.show()
        }
    }

    /**
     * Only cards whose isOwnerApp is exactly true, and which the view model accepts, go back; a
     * null value counts as false. Returned cards are placed by sequence.
     */
    private fun restoreRecommendCard(card: BasicAppInfoCard) {
        if (card.isOwnerApp == true && viewModel.isDesktopCandidate(card)) {
            updateCardPosition(card, binding.recyclerApp)
        }
    }

    /**
     * With the default of -1, the recommended grid gets the card before the first row with a
     * larger sequence, which keeps the order ascending: rows 1, 3, 5 and a card of sequence 4 give
     * index 2 and the order 1, 3, 4, 5. When no row has a larger sequence, the card is appended.
     * The installed grid keeps -1 unless the caller gives an index, and then appends the card,
     * first adding a header row of itemType 1 when the grid has no rows. Both grids then recompute
     * their height.
     */
    private fun updateCardPosition(
        card: BasicAppInfoCard,
        rv: AppsGridView,
        updatePosition: Int = -1
    ) {
        var position = updatePosition

        if (position == -1) {
            if (rv != binding.installedApp) {
                // 按 sequence 找到第一个排在后面的位置
                position = rv.curAdapter.data.indexOfFirst { it.sequence > card.sequence }
            }
        }

        if (position != -1) {
            rv.curAdapter.addData(
                position,
                card
            )
        } else {
            if (rv == binding.installedApp) {
                if (binding.installedApp.curAdapter.data.isEmpty()) {
                    binding.installedApp.visibility = View.VISIBLE
                    // The header goes straight into the data list with its own insert notice, so
                    // it sits at index 0 before the card is appended.
                    val cards = binding.installedApp.curAdapter.data
                    BasicAppInfoCard(name = "我的应用").apply {
                        itemType = 1
                        cards.add(this)
                    }
                    binding.installedApp.curAdapter.notifyItemInserted(0)
                }
            }
            rv.curAdapter.addData(card)
        }
        rv.setRvHeight()
        rv.requestLayout()
    }

    /**
     * Losing the connection needs no action here.
     */
    override fun onDisconnected() {}

    /**
     * Receives download and install callbacks through UninstallEventHandler and keeps both grids
     * in step with them. In setupViews, adapter is the recommended adapter. Every callback is
     * ignored while refreshPending is false. animateChanges decides whether progress rows are
     * notified with a payload.
     */
    inner class DownloadProgressListener(
        private val adapter: BaseQuickAdapter<BasicAppInfoCard, *>,
        private val animateChanges: Boolean
    ) : DownloadListener {
        /**
         * One timestamp is shared by all packages, so the 800 ms throttle in onProgress covers
         * every download together.
         */
        private var lastUpdateTime = 0L
        /**
         * Holds the last progress seen for each package whose download is being followed. Error,
         * installing, cancel and stop callbacks remove the entry.
         */
        private var pendingProgress = ConcurrentHashMap<String, Int>()

        /**
         * The first event for a package always passes and stores 0, not its progress. Later events
         * pass only at 100 or when 800 ms have passed since the last pass; otherwise they just
         * store the value. For example, 10% stores 0, 30% after 300 ms stores 30 without a redraw,
         * and 55% after 900 ms stores 55 and redraws. A passing event refreshes every followed row
         * in the installed grid.
         */
        override fun onProgress(pkgName: String, progress: Int) {
            if (!refreshPending) return
            val currentTimeMillis = System.currentTimeMillis()
            if (!pendingProgress.containsKey(pkgName) || progress == 100 || currentTimeMillis - lastUpdateTime >= 800L) {
                pendingProgress[pkgName] = if (pendingProgress.containsKey(pkgName)) progress else 0
                lastUpdateTime = currentTimeMillis
                var found = false
                binding.installedApp.curAdapter.data.forEachIndexed { index, card ->
                    if (card.packageName == pkgName) {
                        found = true
                    }
                    if (pendingProgress.containsKey(card.packageName)) {
                        val appStatus = card.appStatus
                        card.appStatus = AppInstallManager.queryStatus(card.packageName).first
                        val cachedProgress = pendingProgress[card.packageName] ?: 0
                        // In this loop, shown progress does not go back: the larger of the row's
                        // value and the cached value wins.
                        card.progress = if (card.progress > cachedProgress) card.progress else cachedProgress
                        // With animations on, the card is sent as a payload when progress is
                        // non-zero and the status did not change, so the row can update in place.
                        // Otherwise a null payload asks for a full rebind.
                        if (animateChanges) {
                            binding.installedApp.curAdapter.notifyItemChanged(
                                index,
                                if (card.progress != 0 && appStatus == card.appStatus) card else null
                            )
                        } else {
                            binding.installedApp.curAdapter.notifyItemChanged(index)
                        }
                    }
                    pendingProgress.size
                }
                // A package that is not in the installed grid is moved there, from the recommended
                // grid if it is listed and otherwise from the manager's task card. This happens
                // only when adapter is a ThirdAdapter; for other adapters nothing is done.
                if (!found) {
                    if (adapter is ThirdAdapter) {
                        val pair = findCardByPackage(pkgName, adapter.data)
                        if (pair == null) {
                            AppInstallManager.getTasks()
                                .firstOrNull { it.card?.packageName == pkgName }
                                ?.card
                                ?.let { card ->
                                    card.appStatus = AppInstallManager.queryStatus(pkgName).first
                                    card.progress = progress
                                    updateCardPosition(card, binding.installedApp)
                                }
                            return
                        }
                        pair.first.appStatus = AppInstallManager.queryStatus(pkgName).first
                        pair.first.progress = progress
                        moveToInstalled(pair.first, pair.second)
                        return
                    }
                }
                return
            }
            // Throttled events only record progress, and the first sighting of a package records
            // 0.
            pendingProgress[pkgName] = if (!pendingProgress.containsKey(pkgName)) 0 else progress
        }

        /**
         * After the state branch, the recommended grid's height is refreshed, including for
         * DOWNLOADING.
         */
        override fun onFinished(state: DownloadState, pkgName: String, msg: String) {
            if (!refreshPending) return
            LogUtils.d(state, pkgName, msg)
            when (state) {
                DownloadState.DOWNLOAD_ERR -> {
                    // Progress tracking for the package stops, and both grids take the manager's
                    // current status.
                    pendingProgress.remove(pkgName)
                    refreshPackageStatus(pkgName)
                }

                DownloadState.INSTALLING -> {
                    // Any open menu for this package is dismissed. The card is then made sure to
                    // be in the installed grid: it is rebound if already there, moved from the
                    // recommended grid if listed, or taken from the manager's task with progress
                    // 0.
                    val popup = appMenuPopup
                    if (popup != null && pkgName == popup.appPackage) {
                        popup.dismiss()
                    }
                    pendingProgress.remove(pkgName)
                    val pair = findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
                    if (pair == null) {
                        val pair1 = findCardByPackage(pkgName, adapter.data)
                        if (pair1 == null) {
                            AppInstallManager.getTasks()
                                .firstOrNull { it.card?.packageName == pkgName }
                                ?.card
                                ?.let { card ->
                                    card.appStatus = AppInstallManager.queryStatus(pkgName).first
                                    card.progress = 0
                                    updateCardPosition(card, binding.installedApp)
                                }
                        } else {
                            pair1.first.appStatus = AppInstallManager.queryStatus(pkgName).first
                            moveToInstalled(pair1.first, pair1.second)
                        }
                    } else {
                        pair.first.appStatus = AppInstallManager.queryStatus(pkgName).first
                        binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                    }
                }

                DownloadState.COMPLETE -> {
                    // The manager's card gets status 6, and its task is removed before the grids
                    // are searched.
                    var card = AppInstallManager.getCard(pkgName)
                    card?.appStatus = 6
                    AppInstallManager.removeTask(pkgName)
                    val pair = findCardByPackage(pkgName, binding.installedApp.data)
                    var insertPosition = -1
                    if (pair == null) {
                        val pair1 = findCardByPackage(pkgName, binding.recyclerApp.data)
                        if (pair1 == null) {
                            // For a package in neither grid, the label comes from the sandbox's
                            // application info through the host package manager, and a failure
                            // leaves the label null. A new card is built only if the manager had
                            // none.
                            var appLabel: String? = null
                            try {
                                appLabel = activity?.packageManager
                                    ?.getApplicationLabel(SandboxEngine.getInstance().getApplicationInfo(pkgName, 0))
                                    .toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (card == null) {
                                card = createInstalledCard(pkgName, appLabel)
                            }
                            viewModel.initInstalledSequence(card)
                            val installedPackageNames = SandboxEngine.getInstance().installedPackageNames
                            // Inserts before the first app row that is this package or is not
                            // installed in the sandbox. With a header, installed A and B, and C
                            // not installed, the new row goes to index 3, ahead of C. No match
                            // gives -1, which appends.
                            insertPosition = binding.installedApp.curAdapter.data.indexOfFirst {
                                it.itemType != 1 && it.isAppInfo &&
                                    (it.packageName == pkgName || !installedPackageNames.contains(it.packageName))
                            }
                            updateCardPosition(card, binding.installedApp, insertPosition)
                        } else {
                            pair1.first.appStatus = 6
                            pair1.first.progress = 0
                            pair1.first.needShowInstallAnim = true
                            val packageInfo = SandboxEngine.getInstance().getPackageInfo(pair1.first.packageName, 0)
                            // canUpgrade is true when the sandbox's installed version code is
                            // below the card's, for example 100 installed against 120 offered.
                            pair1.first.canUpgrade =
                                packageInfo != null && packageInfo.getVersionCodeLong() < pair1.first.versionCode
                            binding.recyclerApp.curAdapter.removeAt(pair1.second)
                            binding.recyclerApp.setRvHeight()
                            // A hidden recommended grid gets a full data change notice on top of
                            // the removal.
                            if (binding.recyclerApp.visibility != View.VISIBLE) {
                                binding.recyclerApp.curAdapter.notifyDataSetChanged()
                            }
                            viewModel.initInstalledSequence(pair1.first)
                            val installedPackageNames = SandboxEngine.getInstance().installedPackageNames
                            insertPosition = binding.installedApp.curAdapter.data.indexOfFirst {
                                it.itemType != 1 && it.isAppInfo &&
                                    (it.packageName == pkgName || !installedPackageNames.contains(it.packageName))
                            }
                            updateCardPosition(pair1.first, binding.installedApp, insertPosition)
                            EventTracker.sendTrackEvent("A0109", EventTracker.appInfoParams(pair1.first))
                        }
                    } else {
                        pair.first.appStatus = 6
                        pair.first.progress = 0
                        pair.first.needShowInstallAnim = true
                        val packageInfo = SandboxEngine.getInstance().getPackageInfo(pair.first.packageName, 0)
                        pair.first.canUpgrade =
                            packageInfo != null && packageInfo.getVersionCodeLong() < pair.first.versionCode
                        // A row without an installed sequence gets the sandbox's first install
                        // time, or the current time if there is none, and is then moved to the
                        // same kind of target index.
                        if (pair.first.installedSequence <= 0L) {
                            val firstInstallInfo = SandboxEngine.getInstance().getPackageInfo(pair.first.packageName, 0)
                            pair.first.installedSequence =
                                firstInstallInfo?.firstInstallTime ?: System.currentTimeMillis()
                            val installedPackageNames = SandboxEngine.getInstance().installedPackageNames
                            val data = binding.installedApp.curAdapter.data
                            val targetIndex = data.indexOfFirst {
                                it.itemType != 1 && it.isAppInfo &&
                                    (it.packageName == pkgName || !installedPackageNames.contains(it.packageName))
                            }
                            binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                            if (targetIndex > -1) {
                                if (pair.second == targetIndex) {
                                    binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                                } else {
                                    // 把刚装好的应用移动到目标位置
                                    if (pair.second < targetIndex) {
                                        // Adjacent swaps keep the other rows in order: from 5 to 2
                                        // the swaps are 5-4, 4-3 and 3-2, and a single move notice
                                        // then informs the adapter.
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
                    // The tracking event is sent only while the fragment is resumed.
                    if (isResumed) {
                        pkgName.trackEvent("A24020") { this["pkg"] = pkgName }
                    }
                    if (adapter is ThirdAdapter && isResumed) {
                        // The row is looked up again after 300 ms, because the moves above can
                        // change its index.
                        binding.installedApp.postDelayed({
                            val installedPair = findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
                            if (installedPair != null) {
                                binding.installedApp.curAdapter.playInstallAnimation(installedPair.second)
                            }
                        }, 300L)
                    }
                }

                DownloadState.UNINSTALL -> {
                    AppInstallManager.onUninstalled(pkgName)
                    val pair = findCardByPackage(pkgName, binding.installedApp.data)
                    if (pair != null) {
                        // Status and installed sequence are reset before the row leaves the
                        // installed grid. An owner app that the view model accepts then goes back
                        // to the recommended grid.
                        pair.first.appStatus = 0
                        pair.first.installedSequence = 0L
                        removeInstalledCard(pair.first)
                        restoreRecommendCard(pair.first)
                    }
                }

                DownloadState.CANCEL_DOWNLOAD -> {
                    pendingProgress.remove(pkgName)
                    val pair = findCardByPackage(pkgName, binding.installedApp.data)
                    if (pair != null) {
                        pendingProgress.remove(pkgName)
                        // A package still installed in the sandbox stays in the installed grid
                        // with status 6. Otherwise it leaves the grid and may go back to the
                        // recommended grid. The menu is dismissed only when the row was found.
                        if (!SandboxEngine.getInstance().isPackageInstalled(pkgName)) {
                            pair.first.appStatus = 0
                            removeInstalledCard(pair.first)
                            restoreRecommendCard(pair.first)
                        } else {
                            pair.first.appStatus = 6
                            binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                        }
                        val popup = appMenuPopup
                        if (popup != null && pkgName == popup.appPackage) {
                            popup.dismiss()
                        }
                    }
                }

                DownloadState.STOP_DOWNLOAD -> {
                    // Stopping also ends progress tracking. Install errors and unlisted states
                    // only resync the status.
                    pendingProgress.remove(pkgName)
                    refreshPackageStatus(pkgName)
                }

                DownloadState.INSTALL_ERR -> refreshPackageStatus(pkgName)

                DownloadState.WAIT -> {
                    // Places the card in the installed grid the way INSTALLING does, but a row
                    // already there is rebound only when its status changed.
                    val pair = findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
                    if (pair == null) {
                        val pair1 = findCardByPackage(pkgName, adapter.data)
                        if (pair1 == null) {
                            AppInstallManager.getTasks()
                                .firstOrNull { it.card?.packageName == pkgName }
                                ?.card
                                ?.let { card ->
                                    card.appStatus = AppInstallManager.queryStatus(pkgName).first
                                    card.progress = 0
                                    updateCardPosition(card, binding.installedApp)
                                }
                        } else {
                            pair1.first.appStatus = AppInstallManager.queryStatus(pkgName).first
                            moveToInstalled(pair1.first, pair1.second)
                        }
                    } else {
                        val appStatus = pair.first.appStatus
                        if (appStatus != AppInstallManager.queryStatus(pkgName).first) {
                            pair.first.appStatus = AppInstallManager.queryStatus(pkgName).first
                            binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                        }
                    }
                }

                // Progress arrives through onProgress, so this state changes no rows.
                DownloadState.DOWNLOADING -> {}

                else -> refreshPackageStatus(pkgName)
            }
            refreshRecommendedHeight()
        }

        /**
         * Syncs the package's row in each grid with the manager's status and does nothing where
         * the status is unchanged. Statuses 3, 5 and 0 also reset progress to 0.
         */
        fun refreshPackageStatus(packageName: String) {
            val pair = findCardByPackage(packageName, adapter.data)
            if (pair != null) {
                val appStatus = pair.first.appStatus
                if (appStatus != AppInstallManager.queryStatus(packageName).first) {
                    pair.first.appStatus = AppInstallManager.queryStatus(packageName).first
                    if (pair.first.appStatus == 3 || pair.first.appStatus == 5 || pair.first.appStatus == 0) {
                        pair.first.progress = 0
                    }
                    // With the desk off, the recommended row is only rebound. Otherwise a status
                    // outside 8, 3, 5, 2, 4 and 7 removes the row unless it is 1: status 6 or 0
                    // removes it, status 1 rebinds it, and status 3 also rebinds it.
                    if (!viewModel.isDeskEnabled()) {
                        adapter.notifyItemChanged(pair.second)
                    } else if (pair.first.appStatus != 8 && pair.first.appStatus != 3 &&
                        pair.first.appStatus != 5 && pair.first.appStatus != 2 &&
                        pair.first.appStatus != 4 && pair.first.appStatus != 7
                    ) {
                        if (pair.first.appStatus != 1) {
                            binding.recyclerApp.curAdapter.removeAt(pair.second)
                            if (binding.recyclerApp.visibility != View.VISIBLE) {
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
            // Installed rows are rebound on any status change and are not removed here.
            val pair1 = findCardByPackage(packageName, binding.installedApp.curAdapter.data)
            if (pair1 != null) {
                val appStatus = pair1.first.appStatus
                if (appStatus != AppInstallManager.queryStatus(packageName).first) {
                    pair1.first.appStatus = AppInstallManager.queryStatus(packageName).first
                    if (pair1.first.appStatus == 3 || pair1.first.appStatus == 5 || pair1.first.appStatus == 0) {
                        pair1.first.progress = 0
                    }
                    binding.installedApp.curAdapter.notifyItemChanged(pair1.second)
                }
            }
        }
    }
}
