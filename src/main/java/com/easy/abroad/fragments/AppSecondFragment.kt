/*
 * Shows the apps held in the sandbox as a reorderable grid and keeps each card's status and
 * progress in step with the download queue. Card lists come from ThirdAppViewModel, either from
 * its cache in loadInstalledApps or from its flow in loadAppList, and are merged on the IO
 * dispatcher in updateAppList before being diffed into installedApp on the main thread. Taps open
 * apps, run card click actions or toggle shortcut selection, and long presses open AppMenuPopup
 * and start a drag. Download callbacks reach AppDownloadListener through UninstallEventHandler;
 * they are ignored until isForeground is set by the first completed list update. Sandbox events of
 * type install_third_app open a TranslucentActivity that hosts a dialog chain: not-downloaded
 * prompt, then progress, then failure with retry.
 */
package com.easy.abroad.fragments

import com.easy.abroad.ktx.startMyGooglePlayPackageDetail
import com.easy.abroad.ktx.openMarketDetailsWithLoading
import com.easy.abroad.ktx.openClickAction
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.activities.SearchAppActivity
import com.easy.abroad.activities.SecondPageActivity
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.activities.WechatBandTelActivity
import com.easy.abroad.adapters.ThirdAdapter
import com.easy.abroad.adapters.playInstallAnimation
import com.easy.abroad.common.dialog.BottomTipsDialog
import com.easy.abroad.common.isProtectedCard
import com.easy.abroad.databinding.FragmentAppsLoadBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.dialog.AppDownloadFailureDialog
import com.easy.abroad.dialog.AppDownloadProgressDialog
import com.easy.abroad.dialog.AppNotDownloadDialog
import com.easy.abroad.dialog.AppUnsupportedDialog
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.download.DownloadListener
import com.easy.abroad.download.DownloadState
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.event.AppPackageProgressEvent
import com.easy.abroad.event.ClickSource
import com.easy.abroad.event.DeepLinkInstallPackageNames
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.EventTracker2
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.RefreshEvent
import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.event.EventTracker as ShortcutEventTracker
import com.easy.abroad.feat.download.DownloadPrecheck
import com.easy.abroad.feat.shortcut.ShortcutInstallQueue
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.helper.NetworkStateMonitor
import com.easy.abroad.ktx.applyShortcutStatus
import com.easy.abroad.ktx.hasShortcut
import com.easy.abroad.ktx.isUnsupported
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.trackWithParams
import com.easy.abroad.ktx.shareApp
import com.easy.abroad.ktx.startApp
import com.easy.abroad.ktx.canCreateShortcut
import com.easy.abroad.listeners.TagClickListener
import com.easy.abroad.listeners.TaggedClickListener
import com.easy.abroad.feat.shortcut.ShortcutPinner
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.APPSHORTCUTSTATUS
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.FaqConfigCard
import com.easy.abroad.popup.AppMenuPopup
import com.easy.abroad.popup.UpdateItemAppPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.ForcedLoginGate
import com.easy.abroad.utils.NotificationHelper
import com.easy.abroad.utils.OneClickLoginHelper
import com.easy.abroad.utils.getGridSpanCount
import com.easy.abroad.utils.findCardByPackage
import com.easy.abroad.utils.getAppConfig
import com.easy.abroad.utils.mmkv.GuideStore
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.getVersionCodeLong
import com.easy.abroad.view.AppsGridView
import com.easy.abroad.viewmodels.OnKeyLoginViewModel
import com.easy.abroad.viewmodels.ThirdAppViewModel
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.event.EventListener
import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.utils.IntentUtils2
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for the search button through TaggedClickListener, and as a network
 * listener so that every reconnect reloads the list.
 */
class AppSecondFragment :  BaseCompatFragment<FragmentAppsLoadBinding>(), TaggedClickListener, NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Scoped to the host activity, so the host and any other fragment that uses activityViewModels
     * share this same instance and its cached cards.
     */
    private val thirdAppViewModel by activityViewModels<ThirdAppViewModel>()

    /**
     * Stays 0 in this class and is only forwarded to handleCardStatus on each item click.
     */
    internal var lastPosition = 0
    /**
     * The popup opened by the most recent long press; download events and EventTracker2 close it
     * through this reference.
     */
    private var menuPopup: AppMenuPopup? = null
    /**
     * False until the first updateAppList reaches the main thread; both AppDownloadListener
     * callbacks return at once while it is false, so download events that arrive before the grid
     * has data change nothing.
     */
    internal var isForeground = false

    /**
     * The bundle is unwrapped with !!, so the sandbox must never deliver a null bundle, or the
     * lambda throws a NullPointerException.
     */
    private val eventListener = EventListener { type, bundle -> handleEvent(type, bundle!!) }
    /**
     * Created in setupRecyclerView and released in onDestroyView, so setupRecyclerView has to run
     * first in every view lifecycle.
     */
    private lateinit var appDownloadDelegate: UninstallEventHandler
    /**
     * requireParentFragment() is evaluated on first access, so this fragment must be nested inside
     * another fragment before startOnKeyLogin runs.
     */
    private val onKeyLoginViewModel by viewModels<OnKeyLoginViewModel>({ requireParentFragment() })
    /**
     * Written by handleCardStatus so the ForcedLoginGate callback can launch the card that was
     * tapped.
     */
    var selectedCard: BasicAppInfoCard? = null
    /**
     * A ClickSource value chosen in handleCardStatus and passed on to startApp.
     */
    var eventSource = ""

    companion object {
        /**
         * Shows the download-failure dialog on the translucent host. The negative button retries
         * through showDownloadProgress. The shared flag tells onDismissed that the dismissal came
         * from a retry, and in that case the host stays open; every other dismissal finishes it.
         */
        private fun showConfirmDialog(
            first: Ref.BooleanRef,
            second: AppSecondFragment,
            third: BasicAppInfoCard,
            fourth: TranslucentActivity
        ) {
                AppDownloadFailureDialog.create(fourth, fourth.layoutInflater)
                    .setListener(object : DialogActionListener {
                        override fun onNegative(alertDialog: Dialog) {
                            alertDialog.dismiss()
                            // Set right after dismiss(); onDismissed reads it to decide whether
                            // the translucent activity must stay for the retry.
                            first.element = true
                            second.showDownloadProgress(fourth, third)
                        }

                        override fun onDismissed(alertDialog: Dialog) {
                            if (!first.element) {
                                fourth.finish()
                            }
                        }
                    })
                    .show()
        }
    }

    /**
     * Only type 1004 events whose event_name is not start_google_play are handled.
     * intercept_sign_in shows a toast, install_third_app opens the download dialog chain, and all
     * other names cause no visible effect.
     */
    private fun handleEvent(type: Int, bundle: Bundle) {
        LogUtils.d("type: " + type + ",  extras: " + IntentUtils2.bundleToString(bundle))
        if (type == 1004 && "start_google_play" != bundle.getString("event_name")) {
            if ("intercept_sign_in" == bundle.getString("event_name")) {
                // The toast says Google account sign-in is not supported and asks the user to
                // choose another method.
                ToastUtils.showShort("暂不支持谷歌账号登录，请选择其他方式登录")
            } else if ("install_plugin_app" == bundle.getString("event_name")) {
                bundle.getString("package_name")
            } else if ("install_tts_app" != bundle.getString("event_name")
                && "install_browser" != bundle.getString("event_name")
                && "install_google" != bundle.getString("event_name")
                && "install_third_app" == bundle.getString("event_name")
            ) {
                // Runs on the view's lifecycle scope; when no view exists,
                // viewLifecycleOwnerLiveData holds null and the event is dropped.
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                    // A missing package_name becomes an empty string. If no cached card is found,
                    // showPackageDialog receives null and just finishes the translucent activity.
                    val card = DownloadQueueManager.getCachedCard(bundle.getString("package_name").orEmpty())
                    activity?.let {
                        // The Consumer receives the started TranslucentActivity, and the dialogs
                        // are built on that activity rather than on the fragment's own activity.
                        TranslucentActivity.start(it, Consumer { translucent -> showPackageDialog(translucent, card) })
                    }
                }
            }
        }
    }

    /**
     * The order here matters: the shortcut queue needs the activity, setupRecyclerView must create
     * appDownloadDelegate before any download callback, and refreshAllData needs the configured
     * grid. The EventBus and network registrations are undone in onDestroyView.
     */
    override fun initViews() {
        activity?.let {
            // Bound to the fragment's lifecycleScope rather than the view's, so queued shortcut
            // work outlives a view recreation until onDestroy cancels it.
            shortcutManager = ShortcutInstallQueue(it, lifecycleScope)
        }
        EventBus.getDefault().register(this)
        setupRecyclerView()
        refreshAllData()
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAppsLoadBinding {
        return FragmentAppsLoadBinding.inflate(inflater)
    }

    override fun preCreate() {
        super.preCreate()
        // Pairs with the pageEnd calls made when the first list arrives, either in loadAppList
        // with refresh or in loadInstalledApps on a cache hit.
        pageStart()
    }

    /**
     * Wires every menu item of the popup to an action for this card, then lets bindMenuItems
     * decide which items appear. Each click, matched or not, ends by dismissing the popup.
     */
    @SuppressLint("NewApi")
    private fun bindMenuPopup(
        parent: View,
        menuPopup: AppMenuPopup,
        card: BasicAppInfoCard,
        position: Int
    ) {
        menuPopup
            .setListener(object : TagClickListener() {
                override fun onDebouncingClick(v: View?) {
                    super.onDebouncingClick(v)
                    when (v?.id) {
                        R.id.tv_app_menu_detail -> {
                            activity?.let {
                                // Goes to Google Play only when the card asks for it, does not ask
                                // for the owner info page, and the Play manager reports ready; in
                                // every other case the in-app AppDetailActivity opens.
                                if (card.isRedirectGp && card.isRedirectOwnerInfoPage == false && GpPackageManager.isGooglePlayReady()) {
                                        // A null test key counts as false and leads to
                                        // openMarketDetailsWithLoading.
                                        if (getAppConfig().detailPageABTestKey.unboxOrFalse()) {
                                            it.startMyGooglePlayPackageDetail(card.packageName)
                                        } else {
                                            it.openMarketDetailsWithLoading(card.packageName)
                                        }

                                } else {
                                        val pairs =
                                            parent.findViewById<ImageView>(R.id.iv_icon)
                                        if (pairs != null) {
                                            // Gives the icon a transition name derived from the
                                            // card name, so the shared-element start has a name to
                                            // match.
                                            pairs.transitionName = card.name + "_iv"
                                            // Waits for any running item animation to end, then
                                            // turns the grid's item animator off before leaving
                                            // for the detail page.
                                            runAfterAnimation {
                                                setAnimatorEnabled(false)
                                                AppDetailActivity.startWithTransition(pairs, null, card, PageSource._21010.code)
                                            }
                                        } else {
                                            runAfterAnimation {
                                                setAnimatorEnabled(false)
                                                AppDetailActivity.start(it, card, PageSource._21010.code)
                                            }
                                        }
                                }
                            }
                        }
                        R.id.tv_app_menu_shortcut -> {
                            activity?.let {
                                // There are three outcomes. If the shortcut already exists, a
                                // toast appears; if the card cannot get one, a tips dialog
                                // appears, and both of these are tracked with the same result
                                // codes. Otherwise the view model creates the shortcut.
                                if (hasShortcut(it, card.packageName)) {
                                    ToastUtils.showShort("已创建快捷方式")
                                    ShortcutEventTracker.trackEventResult(card.packageName, "1", "2")
                                } else if (!canCreateShortcut(card)) {
                                    BottomTipsDialog.Builder(it)
                                        .setTitle("温馨提示")
                                        .setMessage("抱歉，该应用暂不支持添加至桌面，请您在旅途盒内使用。")
                                        .setButton("我知道了", textColorId = R.color.color_26BF8C)
                                        .build()
                                        .show()
                                    ShortcutEventTracker.trackEventResult(card.packageName, "1", "2")
                                } else {
                                    // Any batch queued by createDesktopShortcuts is cancelled
                                    // before this single request starts.
                                    shortcutManager?.cancel()
                                    thirdAppViewModel.createShortcut(it, card)
                                }
                            }
                        }
                        R.id.tv_app_menu_upgrade -> {
                            // downloadApp runs from the gate's callback, and the login type the
                            // gate reports is ignored here.
                            ForcedLoginGate.dispatch {
                                downloadApp(card)
                            }
                        }
                        R.id.tv_app_menu_stop_download -> {
                            EventTracker.onEventWithParams("A0111_2", EventTracker.cardParams(card))
                            // The extra A61004 event is sent only for statuses 2 and 7, before the
                            // task is paused.
                            if (card.appStatus == 2 || card.appStatus == 7) {
                                trackWithParams(card, "A61004") { }
                            }
                            DownloadQueueManager.pauseTask(card)
                        }
                        R.id.tv_app_menu_download -> {
                            // The download starts only if DownloadPrecheck calls back. The
                            // activity is passed as nullable.
                            DownloadPrecheck.checkAppDownload(activity, card) { downloadApp(card) }
                        }
                        R.id.tv_app_menu_uninstall -> {
                            // v is known to be non-null here, because the when matched one of its
                            // ids.
                            showUninstallDialog(position, v!!, card)
                        }
                        R.id.tv_app_menu_settings -> {
                            activity?.let { AppSettingsActivity.start(it, card,"0") }
                        }
                        R.id.tv_app_menu_hide -> {
                            // Hiding tracks the event, informs the view model and removes the card
                            // from the grid locally. The toast says the app can be shown again
                            // under My → Settings.
                            trackWithParams(card, "A14011") { }
                            thirdAppViewModel.dismissAppPrompt(card)

                            removeInstalledCard(card)
                            ToastUtils.showLong("已隐藏，后续需要可以到我的--设置里面开启")
                        }
                        R.id.tv_app_menu_not_interested -> {
                            EventTracker.onEventWithParams("A0111_3", EventTracker.cardParams(card))
                            // Only records the appInfoId; the grid is not changed here.
                            NotInterestedManager.addAppId(card.appInfoId)
                            trackWithParams(card, "A22040") { }
                        }
                        R.id.tv_app_menu_share -> {
                            activity?.let {
                                // Missing share fields become empty strings, never null.
                                val linkUrl = card.appShareUrl.orEmpty()
                                val title = card.name.orEmpty()
                                val thumbnail = card.iconUrl.orEmpty()
                                val summary = getString(R.string.share_summary)
                                shareApp(it, linkUrl, title, thumbnail, summary)
                            }
                            trackWithParams(card, "A22050") { }
                        }
                    }

                    menuPopup.dismiss()
                }

            })
        // Called after the listener is attached, so the items it configures already dispatch to
        // the when above.
        menuPopup.bindMenuItems(card)
    }

    /**
     * Set to true once the first list is shown, through either the refresh path or the cache path.
     */
    var isDataLoaded = false

    /**
     * Every assignment, even of the same value, rebuilds the grid through updateShortModel with
     * the new value.
     */
    var isShortModel = false
        set(value) {
            field = value
            if (value) {
                updateShortModel(true)
            } else {
                updateShortModel(false)
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        // 设置item的点击事件
        binding.let {
            it.installedApp.setOnItemClickListener { _, card, position ->
                if (card.itemType == 1) {
                    return@setOnItemClickListener
                }

                // 快捷方式选择模式下，点击只切换已安装应用的勾选状态
                if (card.openShortModel && card.appStatus == 6) {
                    val item = it.installedApp.curAdapter.getItemOrNull(position)
                    // payload is Unit after a toggle, because the lambda ends in an assignment, or
                    // null when the adapter has no item at position. A non-null payload asks the
                    // adapter for a partial rebind.
                    val payload = item?.let { target ->
                        if (target.shortModelStatus == APPSHORTCUTSTATUS.NOT_CREATED
                            || target.shortModelStatus == APPSHORTCUTSTATUS.CREATED
                        ) {
                            when (target.shortModelStatus) {
                                APPSHORTCUTSTATUS.NOT_CREATED -> {
                                    // Cards whose shortcut status is NOT_CREATED or CREATED cannot
                                    // be toggled; a toast explains why, and the listener returns
                                    // without any rebind.
                                    ToastUtils.showShort("${card.name}暂不支持添加至桌面")
                                }
                                APPSHORTCUTSTATUS.CREATED -> {
                                    ToastUtils.showShort("${card.name}已添加至桌面")
                                }
                                else -> {
                                }
                            }
                            return@setOnItemClickListener
                        }
                        target.isCheckShortCut = !target.isCheckShortCut
                    }

                    it.installedApp.curAdapter.notifyItemChanged(position, payload)
                    // Counts checked cards across the whole adapter, not only the visible ones, so
                    // the host's add-shortcut button shows the full total.
                    var checkedCount = 0
                    for (value in it.installedApp.curAdapter.data) {
                        if (value.isCheckShortCut) {
                            checkedCount++
                        }

                    }

                    (activity as? SecondPageActivity)?.showAddShortcutButton(checkedCount)
                    return@setOnItemClickListener
                }

                when {
                    // Non-app cards run their clickAction, tagged with the MY_APPLICATIONS
                    // channel, the card id, an unknown source page and page source 11120. These
                    // fields are written onto the card's own clickAction object.
                    !card.isAppInfo -> {
                        activity?.let { activity ->
                            val clickType = card.clickAction?.type?.lowercase(Locale.ROOT)
                            trackWithParams(card, "A14010") { params ->
                                params["type"] = clickType.orEmpty()
                            }
                            card.clickAction?.serviceChannel = ServiceChannel.MY_APPLICATIONS.value
                            card.clickAction?.let { ca ->
                                ca.id = card.id.toString()
                                ca.fromPage = EventSource.UNKOWN.value
                                ca.pageSource = PageSource._11120
                                ca.openClickAction(activity)
                            }
                        }
                    }
                    else -> {

                        // handleCardStatus needs the Play package manager to be initialized. If it
                        // is not, a loading dialog stays up while initialize runs on IO, and the
                        // card is handled on Main after the dialog closes.
                        if (GpPackageManager.isInitialized()) {
                            handleCardStatus(card, lastPosition, position)
                        } else {
                            activity?.let { LoadingDialogHelper.showLoading(it, "加载数据中...") }
                            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                                        GpPackageManager.initialize()
                                        withContext(Dispatchers.Main) {
                                            LoadingDialogHelper.dismissLoading()
                                            handleCardStatus(card, lastPosition, position)
                                        }
                                    }

                        }

                    }
                }
            }

            // A long press does nothing in selection mode. Otherwise it tracks A0111, opens the
            // menu, and also starts a drag, so one gesture both shows the menu and begins a
            // reorder.
            it.installedApp.setOnItemLongClickListener { itemView, card, position ->
                if (card.openShortModel && card.appStatus == 6) {
                    return@setOnItemLongClickListener
                }

                EventTracker.onEvent("A0111")
                menuPopup =
                    activity?.let { activity ->
                        AppMenuPopup(activity)
                            { popup -> bindMenuPopup(itemView, popup, card, position) }
                    }
                menuPopup?.showMenuAt(itemView)


                // findViewHolderForAdapterPosition returns null for an item that is not laid out;
                // in that case no drag starts.
                it.installedApp
                    .findViewHolderForAdapterPosition(position)
                    ?.let(it.installedApp.mItemTouchHelper::startDrag)
            }

        }

        SandboxEngine.getInstance().registerEventListener(eventListener)
    }

    /**
     * Decides what a tap on an app card does. Statuses 1 and 4 do nothing. Any other non-zero
     * status launches the app at once with APP_MY_LIST, for example status 6 leads straight to
     * startApp. Status 0 goes through the login gate with APP_GLOBAL_HOT.
     */
    internal fun handleCardStatus(card: BasicAppInfoCard, lastPosition: Int, position: Int) {
        if (activity == null) return
        // The unsupported-device toast ends the flow, so the card does not reach the login gate.
        if (card.appStatus == 0 && card.isUnsupported()) {
            ToastUtils.showShort("此设备不支持此应用")
            return
        }

        if (card.appStatus == 1 || card.appStatus == 4) {
            return
        }

        eventSource = if (card.appStatus == 0) {
            ClickSource.APP_GLOBAL_HOT.value
        } else {
            ClickSource.APP_MY_LIST.value
        }

        selectedCard = card

        if (card.appStatus != 0) {
            selectedCard?.startApp(activity as AppCompatActivity, eventSource)
            return
        }

        // Login types 1 and 2 start one-key login, 3 opens the WeChat phone-binding page, and 4
        // launches the app; any other type does nothing.
        ForcedLoginGate.dispatch { loginType ->
            if (loginType == 1 || loginType == 2) {
                startOnKeyLogin()
            } else if (loginType == 3) {
                val intent = Intent(requireActivity(), WechatBandTelActivity::class.java)
                // Tells WechatBandTelActivity that the user came from WeChat login.
                intent.putExtra("isWechatLogin", true)
                startActivity(intent)
            } else if (loginType == 4) {
                // selectedCard is read when the gate calls back, so a tap made in the meantime
                // decides which app starts.
                selectedCard?.let {
                    it.startApp(activity as AppCompatActivity, eventSource)
                }
            }
        }
    }

    /**
     * Removes the card from the adapter at once, then resizes the grid after item animations end,
     * and hides it when no cards remain. Any exception is logged, not rethrown.
     */
    private fun removeInstalledCard(installCard: BasicAppInfoCard) {
        try {
            binding.run {
                installedApp.curAdapter.remove(installCard)
                // The 50 ms delay lets the removal animation start, so the isRunning listener
                // below waits for it to finish.
                installedApp.postDelayed({
                    // ItemAnimator.isRunning(listener) calls the listener once the running
                    // animations finish, or immediately if none are running.
                    installedApp.itemAnimator?.isRunning {
                        installedApp.setRvHeight()
                        installedApp.requestLayout()
                        installedApp.visibility =
                            if (installedApp.curAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }, 50)
            }
        } catch (t: Throwable) {
            logError("removeInstalledList error ${t.message}")
        }
    }

    /**
     * Collects the view model's flow on IO and applies each emission on Main. With refresh, each
     * emission marks the data as loaded and ends page timing.
     */
    private fun loadAppList(refresh: Boolean = false) {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            thirdAppViewModel.loadAppCards(refresh)
                .collect { apps ->
                    withContext(Dispatchers.Main) {
                        if (refresh) {
                            isDataLoaded = true
                            pageEnd()
                        }
                        updateAppList(apps, refresh)
                    }
                }
        }
    }

    /**
     * Copies the current and incoming lists on the calling thread before moving to IO, so the
     * background merge works on list snapshots; the card objects themselves are shared. Only the
     * first element of the resulting pair is shown.
     */
    internal fun updateAppList(list: List<BasicAppInfoCard>, refresh: Boolean = false, position: Int = -1) {
        val current = binding.installedApp.data.toMutableList()
        val incoming = list.toMutableList()
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            // 列表已有数据时与新数据合并，否则直接生成列表数据
            val pair = if (current.isNotEmpty()) {
                thirdAppViewModel.mergeAppCards(
                    current,
                    incoming.refreshCardsStatus()
                )
            } else {
                thirdAppViewModel.processAppCards(incoming.refreshCardsStatus(), refresh)
            }
            withContext(Dispatchers.Main) {
                // The grid is resized and laid out again after the diff is applied, because its
                // height depends on the number of cards.
                binding.installedApp.setDiffNewData(pair.first) {
                    binding.installedApp.setRvHeight()
                    binding.installedApp.requestLayout()
                }
                // The first completed update turns on AppDownloadListener.
                isForeground = true
            }
        }
    }

    fun setAnimatorEnabled(enable: Boolean) {
        binding.installedApp.setAnimatorIsAble(enable)
    }

    /**
     * Only success is handled; a null token reaches verifyToken as an empty string.
     */
    fun startOnKeyLogin() {
        OneClickLoginHelper.create4(requireActivity(), object : OneClickLoginHelper.LoginResultListener {
            override fun onSuccess(token: String?) {
                onKeyLoginViewModel.verifyToken(token.orEmpty())
            }
        }).start()
    }

    /**
     * Switches shortcut selection mode on or off for every card and clears all check marks, then
     * recomputes each card's shortcut status and redraws the grid.
     */
    fun updateShortModel(modify: Boolean) {
        val data = binding.run {
            installedApp.data
        }

        if (modify) {
            // filter serves as a loop here: the lambda changes each card and returns true, and the
            // returned list is not kept.
            data?.filter {
                it.openShortModel = true
                it.isCheckShortCut = false
                true
            }
        } else {
            data?.filter {
                it.openShortModel = false
                it.isCheckShortCut = false
                true
            }
        }

        activity?.let {
            binding.installedApp.setDiffNewData(
                applyShortcutStatus(binding.installedApp.data.toMutableList(), it)
            ) {
                binding.installedApp.setRvHeight()
                binding.installedApp.requestLayout()
            }
            // A full rebind follows the diff, so every visible card redraws with its new flags.
            binding.installedApp.curAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs on the translucent host. A null card finishes the host at once. The negative button
     * moves on to the progress dialog, and any other dismissal finishes the host.
     */
    internal fun showPackageDialog(activity: TranslucentActivity, app: BasicAppInfoCard?) {
        EventTracker.onEvent("A0904")
        val second = Ref.BooleanRef()
        // The dialog is told whether the package differs from com.android.chrome.
        val third = app?.packageName != "com.android.chrome"
        if (app == null) {
            activity.finish()
            return
        }
        AppNotDownloadDialog
            .create(activity, activity.layoutInflater, app, third)
            .setListener(object : DialogActionListener {
                override fun onNegative(alertDialog: Dialog) {
                    alertDialog.dismiss()
                    // Set after dismiss() so that onDismissed keeps the host alive for the
                    // progress dialog.
                    second.element = true
                    app?.let { showDownloadProgress(activity, it) }
                }

                override fun onDismissed(alertDialog: Dialog) {
                    if (!second.element) {
                        activity.finish()
                    }
                }
            })
            .show()
    }

    /**
     * Every way out of the unsupported-app dialog finishes the translucent host.
     */
    private fun showPromptDialog(activity: TranslucentActivity, location: String?) {
        EventTracker.onEventWithParams("A0901", EventTracker.locationParams(location))
        AppUnsupportedDialog.create(activity, activity.layoutInflater)
            .setListener(object : DialogActionListener {
                override fun onNegative(alertDialog: Dialog) {
                    alertDialog.dismiss()
                    activity.finish()
                }

                override fun onDismissed(alertDialog: Dialog) {
                    activity.finish()
                }
            })
            .show()
    }

    /**
     * The dialog and its listener are created only when startDownload accepts the card. The
     * onInterrupted listener finishes the host, and so does every dismissal of the progress dialog
     * while dismissByComplete stays false.
     */
    internal fun showDownloadProgress(activity: TranslucentActivity, card: BasicAppInfoCard) {
        val onInterrupted = object : UpdateItemAppPopup.DismissListener {
            override fun onDismiss() = activity.finish()
        }
        if (DownloadQueueManager.startDownload(card, activity, "1", onInterrupted)) {
            val dismissByComplete = Ref.BooleanRef()
            val progressDialog = AppDownloadProgressDialog.create(activity, activity.layoutInflater, card)
                .setListener(object : DialogActionListener {
                    override fun onDismissed(alertDialog: Dialog) {
                        if (!dismissByComplete.element) {
                            activity.finish()
                        }
                    }
                })
            progressDialog.show()
            // Success and failure of this package's download are handled by PackageInstallListener.
            DownloadQueueManager.addCallback(PackageInstallListener(card, dismissByComplete, this, activity, progressDialog))
        }
    }

    /**
     * Removes the callback first, so no further queue events reach the old dialog, then closes the
     * progress dialog and shows the failure dialog on a live host.
     */
    internal fun showDownloadFailure(
        activity: TranslucentActivity,
        callback: DownloadQueueManager.DownloadCallback,
        progressDialog: AppDownloadProgressDialog,
        card: BasicAppInfoCard
    ) {
        val dismissByConfirm = Ref.BooleanRef()
        DownloadQueueManager.removeCallback(callback)
        // Closing the progress dialog finishes the host unless its dismissByComplete flag was set,
        // which is why the host's state is checked next.
        progressDialog.dismiss()
        val showDialog = Consumer<TranslucentActivity> { showConfirmDialog(dismissByConfirm, this, card, it) }
        // 当前页面已销毁时重新打开透明页来显示失败弹窗
        if (!activity.isDestroyed && !activity.isFinishing) {
            showDialog.accept(activity)
        } else {
            this.activity?.let { TranslucentActivity.start(it, showDialog) }
        }
    }

    private fun downloadApp(card: BasicAppInfoCard) {
        // Statuses 1, 2, 4 and 7 are skipped; every other status starts a download. The cast needs
        // the fragment to be attached to an AppCompatActivity.
        if (card.appStatus !in arrayOf(1, 2, 4, 7)) {
            DownloadQueueManager.startDownload(card, activity as AppCompatActivity, "1")
        }
    }

    /**
     * Runs block after the grid's item animations finish, or at once if none are running. Any
     * exception, including one thrown by block when it runs at once, is caught and dropped.
     */
    fun runAfterAnimation(block: () -> Unit) {
        LogUtils.d("点击时间-", System.currentTimeMillis())
        try {
            binding.let {
                val animator = it.installedApp.itemAnimator
                if (animator != null && animator.isRunning()) {
                    animator.isRunning { block.invoke() }
                } else {
                    block.invoke()
                }
            }
        } catch (t: Exception) {

        }
    }

    /**
     * Disables the tapped view to block repeat taps and uninstalls on IO behind a loading dialog.
     * The grid is not touched here; AppDownloadListener's UNINSTALL branch resets and removes the
     * card.
     */
    fun uninstallApp(position: Int, second: View, card: BasicAppInfoCard) {
        second.isEnabled = false
        activity?.let {
            LoadingDialogHelper.showLoading(it, "正在卸载${card.name}")
        }

        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                DownloadQueueManager.tryUninstallPackage(card.packageName)
            }

            LoadingDialogHelper.dismissLoading()
            second.isEnabled = true
        }
    }

    fun createShortcut(card: BasicAppInfoCard) {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            // Pins a copy whose openShortModel is false, which leaves the grid's card unchanged.
            ShortcutPinner(activity as AppCompatActivity, this).pinShortcut(card.copy(openShortModel = false))
        }
    }

    /**
     * The dialog cannot be dismissed from outside. Cancel closes it; the uninstall button closes
     * it, starts uninstallApp and tracks A22070.
     */
    private fun showUninstallDialog(position: Int, second: View, card: BasicAppInfoCard) {
        activity?.let {
            val dialog = AlertDialogKit.Builder(it)
                .cancelable(false)
                .dimEnabled(true)
                .title("卸载应用")
                .message("是否要卸载\"" + card.name + "\"?")
                .negativeButton("取消") { dialog, _ -> dialog.cancel() }
                .positiveButton(
                    R.string.uninstall,
                    R.drawable.bg_dialog_red,
                    R.color.white
                ) { dialog, _ ->
                    dialog.dismiss()
                    uninstallApp(position, second, card)
                    trackWithParams(card, "A22070") { }
                }
                .build()
            // LinkMovementMethod makes any links in the message text respond to taps.
            dialog.getMessageView()?.movementMethod = LinkMovementMethod.getInstance()
            dialog.show()
        }


    }

    /**
     * With cached cards, shows them right away as a refresh and ends page timing. With an empty
     * cache, it only initializes the Play package manager on IO and does not load a list itself.
     */
    private fun loadInstalledApps() {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            val installedApps = ThirdAppViewModel.getCachedApps()
            var hasLoadedData = false
            if (installedApps.isNotEmpty()) {
                hasLoadedData = true
                this@AppSecondFragment.updateAppList(installedApps, true)
                isDataLoaded = true
                pageEnd()

            }
            withContext(Dispatchers.IO) {
                if (!hasLoadedData) {
                    GpPackageManager.initialize()
                }
            }
        }
    }

    /**
     * Called from initViews, onConnected and onRefreshEvent. It reloads cached cards, makes sure
     * the Play package manager is initialized, and lets the download queue promote waiting tasks.
     */
    fun refreshAllData() {
        loadInstalledApps()
        if (!GpPackageManager.isInitialized()) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                GpPackageManager.initialize()
            }

        }
        DownloadQueueManager.promoteWaitingTasks()
    }

    /**
     * 设置RecyclerView
     */
    @SuppressLint("SetTextI18n")
    fun setupRecyclerView() {
        binding.run {
            refreshLayout.setEnableOverScrollDrag(true)
            refreshLayout.setEnablePureScrollMode(true)
            refreshLayout.setEnableNestedScroll(true)

            // Records the current grid span count so the grid can detect a later change.
            installedApp.setOldSpanCount(getSpanCount())
            installedApp.curAdapter.setShowRecommend(false)
            // usePayload is true, so progress updates in this fragment use partial rebinds where
            // possible.
            appDownloadDelegate = UninstallEventHandler(AppDownloadListener(installedApp.curAdapter, true))
        }
    }

    /**
     * Applies the current span count, then either re-merges the cards already shown or, when the
     * grid is empty, loads a fresh list.
     */
    fun refreshExistingData() {
        // 刷新已有数据
        binding.installedApp.setOldSpanCount(getSpanCount())
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            val data = binding.installedApp.data
            if (data.isNotEmpty()) {
                updateAppList(data, true)
            } else {
                loadAppList(true)
            }
        }
    }

    fun getSpanCount(): Int {
        return getGridSpanCount(activity)
    }

    /**
     * Runs the network-change check only while downloads are active, and reloads the list on every
     * reconnect.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        if (DownloadQueueManager.hasActiveTasks()) {
            NetworkStateMonitor.checkNetworkChange()
        }
        refreshAllData()
    }

    override fun onDisconnected() {

    }

    /**
     * position is not used; the card goes through insertCard with the default position.
     */
    private fun addCardToGrid(card: BasicAppInfoCard, position: Int) {
        insertCard(card, binding.installedApp)
    }

    /**
     * With insertPos -1, a grid other than installedApp gets the card before the first card with a
     * larger sequence; installedApp always appends. For example, sequences [1, 3, 5] and a new
     * card of 4 give p = 2, so the card lands before 5; if no sequence is larger, it is appended.
     */
    fun insertCard(card: BasicAppInfoCard, view: AppsGridView, insertPos: Int = -1) {
        var p = insertPos
        if (p == -1) {
            // 非已安装列表时，插入到第一个 sequence 更大的卡片之前
            if (view != binding.installedApp) {
                run breaking@{
                    view.curAdapter.data.forEachIndexed { index, c ->
                        if (c.sequence > card.sequence) {
                            p = index
                            return@breaking
                        }
                    }
                }
            }
        }
        if (p != -1) {
            view.curAdapter.addData(p, card)
        } else {
            // An empty installedApp is hidden, so it is shown again before the first card is
            // added.
            if (view == binding.installedApp && binding.installedApp.curAdapter.data.isEmpty()) {
                binding.installedApp.visibility = View.VISIBLE
                binding.installedApp.curAdapter.notifyItemInserted(0)
            }

            view.curAdapter.addData(card)

        }

        view.run {
            setRvHeight()
            requestLayout()
        }
    }

    override fun onClick(v: View) {
        super<TaggedClickListener>.onClick(v)

        if (v.id == R.id.tv_search) {
            activity?.let {
                val intent = Intent(it, SearchAppActivity::class.java)
                startActivity(intent)
            }

        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeeplinkInstallEvent(event: DeepLinkInstallPackageNames) {
        // Starts a download for every card in the event without the status check that downloadApp
        // applies.
        for (card in event.appList) {
            DownloadQueueManager.startDownload(card, (activity as AppCompatActivity), "1")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shortcut queue lives on the fragment lifecycle, so it is cancelled here and not in
        // onDestroyView.
        shortcutManager?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registrations from initViews and initData and releases the download delegate;
        // these were set up per view, so they end with the view.
        EventBus.getDefault().unregister(this)
        SandboxEngine.getInstance().unregisterEventListener(eventListener)
        appDownloadDelegate.release()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppPackageProgressEvent) {
        // Records the install time only when the progress value is 2.
        if ((event.progress == 2 || event.progress == 4) && event.progress == 2) {
            NotificationHelper.recordInstallTime(event.packageName)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideAppItemMenuEvent(event: EventTracker2) {
        // An EventTracker2 event sets RESULT_OK on the host and closes any open menu; the event's
        // content is not read.
        activity?.setResult(Activity.RESULT_OK, null)
        menuPopup?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        // Without a connection the refresh is skipped; onConnected reloads once the network
        // returns.
        val isNetAvailable = NetworkUtils.isConnected()
        if (!isNetAvailable) return
        refreshAllData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clears the guide splash flag every time the state is saved.
        GuideStore.setGuideSplashIn(false)
    }

    /**
     * Stays null if no activity was attached in initViews; every use goes through a safe call.
     */
    private var shortcutManager: ShortcutInstallQueue? = null

    /**
     * Checks that the launcher can pin shortcuts, collects the checked cards in selection mode,
     * restarts the queue and enqueues them in grid order, and then tells the host that no shortcut
     * has been added yet. Any failure shows a generic toast.
     */
    fun createDesktopShortcuts() {
        try {
            activity?.let {
                if (!ShortcutManagerCompat.isRequestPinShortcutSupported(it)) {
                    ToastUtils.showShort("设备不支持创建桌面快捷方式")
                    return
                }
                val selectedApps =
                    binding.run {
                        mutableListOf<BasicAppInfoCard>().apply {
                            installedApp.curAdapter.data.forEach { app ->
                                if (app.openShortModel && app.isCheckShortCut) {
                                    this.add(app)
                                }
                            }
                        }

                    }
                if (selectedApps.isEmpty()) {
                    ToastUtils.showShort("请选择要创建快捷方式的应用")
                    return
                }

                shortcutManager?.cancel()
                shortcutManager?.begin()
                selectedApps.forEach { app ->
                    shortcutManager?.enqueue(app)
                }
                (it as? SecondPageActivity)?.run {
                    setShortcutAdded(false)
                    updateShortcutState()
                }
            }
        } catch (t: Throwable) {
            ToastUtils.showShort("创建快捷方式失败")
        }
    }

    private fun saveFaqConfig(response: BaseResponse<FaqConfigCard>?) {
        // The response must not be null. Only a successful response with data is saved, as compact
        // JSON under FAQ_CONFIG in the default MMKV.
        if (response!!.isSucceed() && response.data != null) {
            MMKV.defaultMMKV().encode("FAQ_CONFIG", JsonUtils.toJsonCompact(response.data))
        }
    }


    /**
     * Turns the download queue's callbacks into in-place changes to the installedApp cards.
     * usePayload decides whether progress updates request partial rebinds.
     */
    private inner class AppDownloadListener(
        private val adapter: BaseQuickAdapter<BasicAppInfoCard, *>,
        private val usePayload: Boolean
    ) :
        DownloadListener {

        /**
         * Holds the last progress recorded for each package. A key's presence means the package's
         * card is refreshed on every throttled pass, and the INSTALLING, stop, error and cancel
         * branches remove it.
         */
        private var progressMap: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

        override fun onFinished(state: DownloadState, pkgName: String, msg: String) {
            if (!isForeground) return
            LogUtils.d(state, pkgName, msg)
            when (state) {
                // When installing starts, the menu for this package closes, progress tracking
                // ends, and the card takes its status from the queue.
                DownloadState.INSTALLING -> {
                    menuPopup?.let {
                        if (pkgName == it.appPackage) {
                            it.dismiss()
                        }
                    }
                    progressMap.remove(pkgName)
                    val pair = findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
                    pair?.run {
                        first.appStatus = DownloadQueueManager.getDownloadStatus(pkgName).first
                        binding.installedApp.curAdapter.notifyItemChanged(second)
                    }
                }
                // On completion, both the queue's cached card and the grid card get status 6,
                // progress is cleared and the install animation is flagged. Cards that pass
                // isProtectedCard are removed from the grid instead of being reordered.
                DownloadState.COMPLETE -> {
                    var completeCard = DownloadQueueManager.getCachedCard(pkgName)
                    completeCard?.appStatus = 6
                    DownloadQueueManager.removeTask(pkgName)
                    findCardByPackage(pkgName, binding.installedApp.data)?.run {
                        this.first.appStatus = 6
                        this.first.progress = 0
                        this.first.needShowInstallAnim = true
                        val installedPackageInfo = SandboxEngine.getInstance().getPackageInfo(this.first.packageName, 0)
                        // canUpgrade compares the sandbox's installed version with the card's:
                        // installed 10 against card 12 gives true, and missing package info gives
                        // false.
                        this.first.canUpgrade = installedPackageInfo != null && installedPackageInfo.getVersionCodeLong() < this.first.versionCode
                        if (!isProtectedCard(completeCard)) {
                            completeCard = null
                        }
                        completeCard?.let {
                            removeInstalledCard(it)
                            // run is inline, so this return leaves onFinished entirely, and
                            // tracking and the install animation are skipped.
                            return
                        }
                        // Only a first install, with installedSequence at 0 or below, is moved: it
                        // gets a sequence from firstInstallTime, or the current time, and goes to
                        // the first sortable slot.
                        if (this.first.installedSequence <= 0) {
                            val pkgInfo = SandboxEngine.getInstance().getPackageInfo(this.first.packageName, 0)
                            this.first.installedSequence = pkgInfo?.firstInstallTime ?: System.currentTimeMillis()
                            val installedPkgList =
                                SandboxEngine.getInstance().getInstalledPackageNames()
                            // 找到第一个可排序且为本次安装或未安装的应用位置
                            var hasNewIndex = -1
                            run secondBreak@{
                                binding.installedApp.curAdapter.data.forEachIndexed { index, c ->
                                    if (c.itemType != 1 && c.isAppInfo) {
                                        if (c.packageName == pkgName || !installedPkgList.contains(c.packageName)) {
                                            hasNewIndex = index
                                            return@secondBreak
                                        }
                                    }
                                }
                            }

                            binding.installedApp.curAdapter.notifyItemChanged(second)
                            if (hasNewIndex > -1) {
                                // If the card is already in its slot, it only enters selection
                                // mode when the host reports that shortcuts were added.
                                if (second == hasNewIndex) {
                                    (activity as? SecondPageActivity)?.let {
                                        if (it.isShortcutAdded()) {
                                            this.first.openShortModel = true
                                        }
                                    }

                                    binding.installedApp.curAdapter.notifyItemChanged(second)
                                } else {
                                    // 将新安装的应用移动到该位置
                                    if (second < hasNewIndex) {
                                        // Adjacent swaps shift the cards in between by one and
                                        // keep their order. For example, second = 5 and
                                        // hasNewIndex = 2 in the other branch swap (5,4), (4,3),
                                        // (3,2), which puts the card at 2.
                                        for (index in second until hasNewIndex) {
                                            Collections.swap(
                                                binding.installedApp.curAdapter.data,
                                                index, index + 1
                                            )
                                        }
                                    } else {
                                        for (index in second downTo hasNewIndex + 1) {
                                            Collections.swap(
                                                binding.installedApp.curAdapter.data,
                                                index, index - 1
                                            )
                                        }
                                    }
                                    // A single move notification matches the net result of the
                                    // swaps.
                                    binding.installedApp.curAdapter.notifyItemMoved(second, hasNewIndex)
                                }
                            }
                        } else {
                            binding.installedApp.curAdapter.notifyItemChanged(second)

                        }
                    }

                    if (isResumed) {
                        trackWithParams(pkgName, "A24020") { params ->
                            params["package_name"] = pkgName
                        }
                    }

                    if (isResumed) {
                        // After 300 ms the card is looked up again instead of reusing second,
                        // because the list may have changed in the meantime.
                        binding.installedApp.postDelayed({
                            val pair = findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
                            if (pair != null) {
                                binding.installedApp.curAdapter.playInstallAnimation(pair.second)
                            }
                        }, 300)
                    }
                }
                // Status and installedSequence return to 0, so a later COMPLETE treats the package
                // as a first install and places it again.
                DownloadState.UNINSTALL -> {
                    DownloadQueueManager.setStatusIdle(pkgName)
                    findCardByPackage(pkgName, binding.installedApp.data)?.run {
                        this.first.appStatus = 0
                        this.first.installedSequence = 0
                        removeInstalledCard(this.first)
                    }
                }

                // A stopped or failed download drops its progress entry and takes its status from
                // the queue again.
                DownloadState.STOP_DOWNLOAD,
                DownloadState.DOWNLOAD_ERR -> {
                    progressMap.remove(pkgName)
                    refreshItemStatus(pkgName)
                }

                DownloadState.CANCEL_DOWNLOAD -> {
                    progressMap.remove(pkgName)
                    findCardByPackage(pkgName, binding.installedApp.data)?.let {
                        progressMap.remove(pkgName)
                        // A package not installed in the sandbox is reset and removed. An
                        // installed one keeps status 6 with a recomputed canUpgrade. In both
                        // cases, the menu for this package closes.
                        if (!SandboxEngine.getInstance().isPackageInstalled(pkgName)) {
                            it.first.appStatus = 0
                            removeInstalledCard(it.first)
                        } else {
                            it.first.appStatus = 6
                            val installedPackageInfo = SandboxEngine.getInstance().getPackageInfo(it.first.packageName, 0)
                            it.first.canUpgrade = installedPackageInfo != null && installedPackageInfo.getVersionCodeLong() < it.first.versionCode
                            binding.installedApp.curAdapter.notifyItemChanged(it.second)
                        }
                        menuPopup?.run {
                            if (pkgName == appPackage) {
                                dismiss()
                            }
                        }
                    }
                }

                // If the waiting package has no card in the grid, a copy of the queue's card is
                // appended with the queue status and zero progress; otherwise only a status change
                // triggers a rebind.
                DownloadState.WAIT -> {
                    val pair =
                        findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
                    if (pair == null) {
                        val card = DownloadQueueManager.getAllTasks().firstOrNull {
                            it.getCard()?.packageName == pkgName
                        }?.getCard()

                        if (card != null) {
                            // The grid gets its own card instance, so its status and progress
                            // changes do not touch the queue's card object.
                            val c = card.copy()
                            c.appStatus = DownloadQueueManager
                                .getDownloadStatus(pkgName).first
                            c.progress = 0
                            insertCard(c, binding.installedApp)
                        }
                        return
                    }

                    if (pair.first.appStatus != DownloadQueueManager.getDownloadStatus(pkgName).first) {
                        pair.first.appStatus = DownloadQueueManager.getDownloadStatus(pkgName).first
                        binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                    }
                }

                    // Progress arrives through onProgress, so this state needs no handling here.
                    DownloadState.DOWNLOADING -> {

                }

                DownloadState.INSTALL_ERR -> {
                    refreshItemStatus(pkgName)
                }

                else -> {
                    refreshItemStatus(pkgName)
                }
            }
        }

        /**
         * Shared by all packages, so the 800 ms throttle limits refreshes of the whole grid, not
         * of each package separately.
         */
        private var lastUpdateTime = 0L

        override fun onProgress(pkgName: String, progress: Int) {
            if (!isForeground) {
                return
            }
            val nowTime = System.currentTimeMillis()
            // 新任务、下载完成或距上次刷新超过800ms时才刷新列表
            if (!progressMap.containsKey(pkgName) || progress == 100 || nowTime - lastUpdateTime >= 800) {
                // The first sighting of a package records 0 instead of the reported value.
                progressMap[pkgName] = if (!progressMap.containsKey(pkgName)) 0 else progress
                lastUpdateTime = nowTime

                //更新界面进度条
                var isNewAppDownload = false
                binding.installedApp.curAdapter.data.forEachIndexed { index, app ->
                    if (app.packageName == pkgName) {
                        isNewAppDownload = true
                    }
                    // Every tracked package found in the grid is refreshed on each pass, not only
                    // pkgName.
                    if (progressMap.containsKey(app.packageName)) {
                        // 判断状态是否改变，改变则全部刷新
                        val oldStatus = app.appStatus
                        app.appStatus = DownloadQueueManager.getDownloadStatus(app.packageName).first
                        val progressTmp = progressMap[app.packageName] ?: 0
                        // Shown progress never goes backwards: the card keeps the larger of its
                        // own value and the recorded one.
                        app.progress = if (app.progress > progressTmp) app.progress else progressTmp
                        if (usePayload) {
                            // A null payload, meaning a full rebind, is used when progress is 0 or
                            // the status changed; otherwise the card itself is passed for a
                            // partial rebind.
                            binding.installedApp.curAdapter.notifyItemChanged(
                                index,
                                if (app.progress == 0 || oldStatus != app.appStatus) null else app
                            )
                        } else {
                            binding.installedApp.curAdapter.notifyItemChanged(index)
                        }
                    }
                    progressMap.size
                }

                // Only when no card carried exactly this package name, and the adapter is a
                // ThirdAdapter, is a missing card added from the queue, with the reported
                // progress.
                if (!isNewAppDownload && binding.installedApp.curAdapter is ThirdAdapter) {
                    val pair = findCardByPackage(
                        pkgName,
                        binding.installedApp.curAdapter.data
                    )
                    if (pair == null) {
                        val card = DownloadQueueManager.getAllTasks().firstOrNull {
                            it.getCard()?.packageName == pkgName
                        }?.getCard()


                        if (card != null) {
                            val c = card.copy()
                            c.appStatus = DownloadQueueManager
                                .getDownloadStatus(pkgName).first
                            c.progress = progress
                            insertCard(c, binding.installedApp)
                        }
                        return
                    }
                    pair.first.appStatus = DownloadQueueManager.getDownloadStatus(pkgName).first
                    pair.first.progress = progress
                    // A card found by findCardByPackage here gets the queue status and the new
                    // progress and is then passed to addCardToGrid, which inserts it through
                    // insertCard.
                    addCardToGrid(pair.first, pair.second)
                }
            } else {
                progressMap[pkgName] = if (!progressMap.containsKey(pkgName)) 0 else progress
            }
        }

        /**
         * Brings a card's status in line with the queue. Statuses 3, 5 and 0 reset progress to 0.
         * A rebind follows when the feature flag is on or the new status is in the listed set. The
         * second lookup repeats the comparison and always rebinds if the status still differs.
         */
        fun refreshItemStatus(pkgName: String) {
            var pair = findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
            if (pair != null) {
                if (pair.first.appStatus != DownloadQueueManager.getDownloadStatus(pkgName).first) {
                    pair.first.appStatus = DownloadQueueManager.getDownloadStatus(pkgName).first
                    if (pair.first.appStatus == 3
                        || pair.first.appStatus == 5
                        || pair.first.appStatus == 0
                    ) {
                        pair.first.progress = 0
                    }
                    if (thirdAppViewModel.isFeatureEnabled()) {
                        binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                    } else if (pair.first.appStatus in listOf(8, 3, 5, 2, 4, 7, 1)) {
                        binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                    }
                }
            }

            pair =
                findCardByPackage(pkgName, binding.installedApp.curAdapter.data)
            if (pair != null) {

                if (pair.first.appStatus != DownloadQueueManager.getDownloadStatus(pkgName).first) {
                    pair.first.appStatus = DownloadQueueManager.getDownloadStatus(pkgName).first
                    if (pair.first.appStatus == 3
                        || pair.first.appStatus == 5
                        || pair.first.appStatus == 0
                    ) {
                        pair.first.progress = 0
                    }
                    binding.installedApp.curAdapter.notifyItemChanged(pair.second)
                }
            }
        }

    }

}
