/*
 * Shows a paged desk of app cards and keeps each card's status and progress in step with download,
 * install and uninstall callbacks. The view model's list fills a ViewPager through
 * ViewPagerAdapter, and a page indicator follows it. A long press starts a drag through DragHelper
 * and opens a DeskAppMenuPopup. A touch interceptor registered on MainActivity decides which
 * events DragHelper sees. Drag end, card removal, configuration changes and state saving hand a
 * copy of the page list to DragCardManager.saveCards. Download callbacks wait for dataReady, which
 * is set only after the observer has received a list, and onDestroyView undoes the registrations
 * made in initViews and initData.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.ktx.openByType
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.dialog.AppDownloadSuccessDialog
import android.app.Dialog
import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.MainApplication
import com.easy.abroad.R
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.databinding.FragmentDeskAppDragBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.dialog.AppDownloadProgressDialog
import com.easy.abroad.dialog.AppNotDownloadDialog
import com.easy.abroad.dialog.AppUnsupportedDialog
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.download.DownloadListener
import com.easy.abroad.download.DownloadState
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.event.AppStatus
import com.easy.abroad.event.ClickSource
import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.fragments.BaseCompatFragment
import com.easy.abroad.fragments.ThirdAppEvent
import com.easy.abroad.fragments.desk.adapter.AppItemAdapter
import com.easy.abroad.fragments.desk.adapter.ViewPagerAdapter
import com.easy.abroad.fragments.desk.drag.DragCardManager
import com.easy.abroad.fragments.desk.drag.DragHelper
import com.easy.abroad.fragments.desk.vm.DeskAppDragViewModel
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.createInstalledCard
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.ktx.openApp
import com.easy.abroad.ktx.trackWithParams
import com.easy.abroad.manager.AppInstallManager
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.DeskAppMenuPopup
import com.easy.abroad.popup.DeskDetailDownloadDialog
import com.easy.abroad.utils.getVersionCodeLong
import com.easy.abroad.view.drag.DragWindowHelper
import com.easy.abroad.view.recyclerview.DefaultObservableList
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Consumer
import kotlin.math.abs

class DeskAppDragFragment : BaseCompatFragment<FragmentDeskAppDragBinding>() {
    /**
     * Created once in initData around a DeskDownloadListener. onDestroyView releases it and nulls
     * it, so the next initData builds a fresh one.
     */
    private var downloadTask: UninstallEventHandler? = null
    /**
     * Holds at most one popup. It is nulled whenever dismissMenuPopup closes it, so the next
     * showMenuPopup builds a new instance.
     */
    private var menuPopup: DeskAppMenuPopup? = null
    private var loading = false
    private var dragTipVisible = false
    /**
     * Stays false from refreshDesk until the observer receives a list. While it is false,
     * DeskDownloadListener drops every progress and state callback.
     */
    private var dataReady = false // 数据已加载
    /**
     * Raw screen coordinates of the latest ACTION_DOWN. They serve both as the origin for the 50
     * px move threshold and as the fallback release point for a long press.
     */
    private var downX = 0f
    private var downY = 0f
    private var touchListener: MainActivity.TouchInterceptor? = null
    private lateinit var uiModeManager: UiModeManager
    internal val viewModel: DeskAppDragViewModel by viewModels()
    /**
     * extras is asserted non-null with !!, so a callback with a null Bundle throws before
     * handleDeskEvent runs.
     */
    private val eventListener = com.calvitia.sdk.event.EventListener { type, extras -> handleDeskEvent(type, extras!!) }

    /**
     * Lazy, so the same instance that initData registers is the one onDestroyView unregisters.
     */
    private val networkListener by lazy {
        object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onDisconnected() {
                LogUtils.d("123456789", "onDisconnected")
            }

            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                LogUtils.d("123456789", "onConnected", networkType)
            }
        }
    }

    /**
     * Building DragHelper reads pagerAdapter, so the first access also creates the adapter,
     * attaches it to the pager and sets up the indicator. Starting a drag closes the menu popup.
     * Ending a drag saves a copy of the outer page list; the inner page lists are still the live
     * ones.
     */
    internal val dragHelper by lazy {
        DragHelper(this, DragWindowHelper(), binding.viewPager, pagerAdapter).apply {
            setOnDragStartListener { dismissMenuPopup() }
            setOnDragEndListener {
                lifecycleScope.launch {
                    DragCardManager.saveCards(pagerAdapter.datas.toMutableList())
                }
            }
        }
    }

    /**
     * Creating the adapter attaches it to binding.viewPager and configures the indicator, so the
     * first access must come after the binding exists.
     */
    private val pagerAdapter by lazy {
        ViewPagerAdapter(
            onItemClick = ::onDeskAppClick,
            onItemLongClick = ::onDeskAppLongClick
        ).also { adapter ->
            binding.viewPager.adapter = adapter
            setupIndicator()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentDeskAppDragBinding.inflate(inflater)

    /**
     * With pkg, it closes the popup only if that popup belongs to that package, so a download
     * event for another app leaves an open menu alone. Without pkg, it closes any popup that is
     * showing. A popup that is not showing is left in menuPopup.
     */
    internal fun dismissMenuPopup(pkg: String? = null) {
        if (menuPopup?.isShow() == true) {
            if (!pkg.isNullOrEmpty()) {
                // 只关闭对应应用的弹窗
                if (pkg == menuPopup?.appPackage) {
                    // The dismissing flag is set before dismissPopup, because the popup's dismiss
                    // listeners (set in initAppItemMenuPopup) may call endDrag.
                    dragHelper.setDismissing(true)
                    menuPopup?.dismissPopup()
                    menuPopup = null
                }
            } else {
                dragHelper.setDismissing(true)
                menuPopup?.dismissPopup()
                menuPopup = null
            }
        }
    }

    private fun showMenuPopup(holder: AppItemAdapter.DeskAppViewHolder, card: BasicAppInfoCard) {
        if (menuPopup == null) {
            // The Consumer closes over this holder and card. An existing popup is reused, and its
            // anchor, shown card and listeners are replaced.
            menuPopup = DeskAppMenuPopup(holder.itemView.context, Consumer<DeskAppMenuPopup> {
                initAppItemMenuPopup(holder, card)
            })
        }
        // Anchoring, wiring and binding happen only when the popup is not already visible, so a
        // second long press while it is open leaves it where it is.
        if (menuPopup?.isShow() != true) {
            menuPopup?.showAttachedTo(holder.itemView)
            initAppItemMenuPopup(holder, card)
            menuPopup?.bindAppInfo(card)
        }
    }

    /**
     * The observer is registered before the first reload is requested. The EventBus registration
     * made here is undone in onDestroyView.
     */
    override fun initViews() {
        super.initViews()
        LogUtils.d("123456789", "切换系统模式 生命周期", "onAfterViews")
        observeData()
        refreshDesk()
        EventBus.getDefault().register(this)
    }

    internal fun openCardDetail(card: BasicAppInfoCard) {
        // Statuses 1, 2, 4 and 7 skip the download. Going by DeskDownloadListener.onFinished, 1 is
        // what WAIT sets and 4 is what INSTALLING sets. Any other status, including 0, queues the
        // card through DownloadQueueManager.
        if (card.appStatus !in arrayOf(1, 2, 4, 7)) {
            DownloadQueueManager.startDownload(card, activity as AppCompatActivity, "1")
        }
    }

    /**
     * Runs only when AppInstallManager.startDownload returns true. A progress dialog then waits
     * until this package reaches COMPLETE. Closing the dialog in any other way removes the
     * listener and finishes the translucent host.
     */
    internal fun showInstallDialog(activity: TranslucentActivity, card: BasicAppInfoCard) {
        val finishCallback = { activity.finish() }
        if (AppInstallManager.startDownload(card, activity, "1", finishCallback)) {
            var dismissByConfirm = false
            // Declared lateinit because onDismissed captures it before the object exists. It is
            // assigned before dialog.show, so a dismissal can only ever see it initialised.
            lateinit var installListener: AppInstallManager.InstallListener
            val dialog = AppDownloadProgressDialog.create(activity, activity.layoutInflater, card)
                .setListener(object : DialogActionListener {
                    override fun onDismissed(alertDialog: Dialog) {
                        if (!dismissByConfirm) {
                            AppInstallManager.removeListener(installListener)
                            activity.finish()
                        }
                    }
                })
            installListener = object : AppInstallManager.InstallListener {
                // The listener sees every package. Only this package reaching COMPLETE
                // (installed) counts.
                override fun onStateChanged(packageName: String, state: DownloadState) {
                    if (packageName != card.packageName || state != DownloadState.COMPLETE) return
                    // This must be set before onInstallConfirmed dismisses the progress dialog;
                    // otherwise onDismissed would finish the activity.
                    dismissByConfirm = true
                    onInstallConfirmed(activity, this, dialog, card)
                }
            }
            AppInstallManager.addListener(installListener)
            dialog.show()
        }
    }

    /**
     * Removes the install listener, closes the progress dialog, then shows a success dialog. Its
     * negative button launches the card through launchCard and finishes the translucent page that
     * shows it.
     */
    private fun onInstallConfirmed(
        activity: TranslucentActivity,
        listener: AppInstallManager.InstallListener,
        dialog: AppDownloadProgressDialog,
        card: BasicAppInfoCard
    ) {
        var dismissByConfirm = false
        AppInstallManager.removeListener(listener)
        dialog.dismiss()
        val showCompleteDialog = Consumer<TranslucentActivity> { translucent ->
            AppDownloadSuccessDialog.create(translucent, translucent.layoutInflater)
                .setListener(object : DialogActionListener {
                    override fun onNegative(alertDialog: Dialog) {
                        alertDialog.dismiss()
                        dismissByConfirm = true
                        launchCard(card)
                        translucent.finish()
                    }
                }).show()
        }
        // If the given host is still alive, the success dialog opens there. Otherwise the
        // fragment's own activity starts a new TranslucentActivity and passes it the same
        // Consumer.
        if (!activity.isDestroyed && !activity.isFinishing) {
            showCompleteDialog.accept(activity)
        } else {
            // 原页面已关闭时，借助透明页面弹出
            this.activity?.let { TranslucentActivity.start(it, showCompleteDialog) }
        }
    }

    /**
     * Order of setup: the touch interceptor, then the network listener, then the download handler
     * (created only if absent), then the sandbox event listener, then the debounced retry button.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        super.initData()
        //跟屏幕滑动冲突处理
        touchListener = object : MainActivity.TouchInterceptor {
            // Returning true consumes the event. Any drag in progress consumes everything. A null
            // event ends in false, and events not returned early are decided by
            // dragHelper.onTouchEvent.
            override fun intercept(event: MotionEvent?): Boolean {
                // 如果在拖拽中，直接拦截事件
                if (dragHelper.isDragging()) {
                    return true
                }
                if (event != null) {
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            // Each new gesture records its start point and clears the moved flag.
                            downX = event.rawX
                            downY = event.rawY
                            dragHelper.setMoved(false)
                            //如果拖动弹窗出现，要把弹窗关闭
                            if (dragHelper.isLongPressed()) {
                                // Returning false lets the down event continue to the views, so
                                // the same touch that closes the popup is not swallowed.
                                dismissMenuPopup()
                                return false
                            }
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Once a long-press drag has begun, moves go to the views and are not
                            // fed to dragHelper.onTouchEvent here.
                            if (dragHelper.isLongPressed() && dragHelper.isDragStarted()) {
                                return false
                            }
                            // 移动超过阈值时关闭弹窗
                            if (abs(event.rawX - downX) > 50f || abs(event.rawY - downY) > 50f) {
                                dragHelper.setLongPressEnabled(false)
                                dragHelper.setMoved(true)
                                dismissMenuPopup()
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            if (dragHelper.isLongPressed() && dragHelper.isDragStarted()) {
                                return false
                            }
                            // A long press that never became a drag is released here. The floating
                            // view goes to DragHelper's target point if it has one, or else back
                            // to the down point. endDrag runs from the callback that updateView2
                            // takes.
                            if (dragHelper.isLongPressed()) {
                                if (dragHelper.targetPoint() != null) {
                                    dragHelper.setReleased(true)
                                    // targetPoint is read again, and point?.let guards against it
                                    // having become null since the check above.
                                    val point = dragHelper.targetPoint()
                                    point?.let {
                                        dragHelper.dragWindowHelper().updateView2(it.x, it.y) {
                                            dragHelper.endDrag()
                                        }
                                    }
                                } else {
                                    dragHelper.setReleased(true)
                                    //主动触发拖动的放开请求
                                    dragHelper.dragWindowHelper().updateView2(downX.toInt(), downY.toInt()) {
                                        dragHelper.endDrag()
                                    }
                                }
                                return false
                            }
                        }
                    }
                }

                return event != null && dragHelper.onTouchEvent(event)
            }
        }
        (activity as? MainActivity)?.addTouchInterceptor(touchListener)
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)

        // The null check stops a repeated initData from creating a second handler while the first
        // is still alive.
        if (downloadTask == null) {
            downloadTask = UninstallEventHandler(DeskDownloadListener())
        }
        SandboxEngine.getInstance().registerEventListener(eventListener)

        // Retry hides the tip and reloads with the 300 ms delay of refreshDesk(true). The
        // single-click debounce stops rapid taps from queuing several reloads.
        com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(binding.networkErrorLayout.retryView) {
            setDragTipVisible(false)
            refreshDesk(true)
        }
    }

    /**
     * Only type 1004 with an event_name is handled. install_plugin_app opens the install flow for
     * a desk card that is not yet installed in the sandbox. start_google_play opens the
     * not-downloaded dialog when the package is on the desk, and the unsupported dialog when it is
     * not. intercept_sign_in shows a toast.
     */
    private fun handleDeskEvent(type: Int, extras: Bundle) {
        val eventName = extras.getString("event_name")
        val pkg = extras.getString("base_info_package_name")
        LogUtils.d("type: $type,  extras: ${com.calvitia.sdk.utils.IntentUtils2.bundleToString(extras)}")
        if (type == 1004 && eventName != null) {
            when (eventName) {
                // 插件应用市场请求安装应用
                "install_plugin_app" -> if (pkg != null) {
                    // viewLifecycleOwnerLiveData.value is null when no view exists, so the event
                    // is dropped then. The coroutine is tied to the view's lifecycle and is
                    // cancelled with it.
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                        val card = DragCardManager.findCardByPackage(pagerAdapter.datas.toMutableList(), pkg)
                            ?.first
                            ?.takeIf { !SandboxEngine.getInstance().isPackageInstalled(pkg) }
                        if (card != null) {
                            withContext(Dispatchers.Main) {
                                activity?.let { host ->
                                    TranslucentActivity.start(host, Consumer<TranslucentActivity> { translucent ->
                                        showInstallDialog(translucent, card)
                                    })
                                }
                            }
                        }
                    }
                }

                "start_google_play" -> if (pkg != null) {
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                        // findCardByPackage returns a triple of card, page index and index within
                        // the page; only the card is used here.
                        val card = DragCardManager.findCardByPackage(pagerAdapter.datas.toMutableList(), pkg)?.first
                        withContext(Dispatchers.Main) {
                            activity?.let { host ->
                                TranslucentActivity.start(host, Consumer<TranslucentActivity> { translucent ->
                                    if (card != null) {
                                        showNotDownloadDialog(translucent, card)
                                    } else {
                                        showUnsupportedDialog(translucent, pkg)
                                    }
                                })
                            }
                        }
                    }
                }

                "intercept_sign_in" -> ToastUtils.showShort("暂不支持谷歌账号登录，请选择其他方式登录")
            }
        }
    }

    /**
     * Whether the popup is destroyed or dismissed, the drag started by the long press is ended, as
     * long as DragHelper still reports a long press. Menu actions go to DeskAppClickListener,
     * which receives the popup, this fragment, the card and the holder.
     */
    private fun initAppItemMenuPopup(
        holder: AppItemAdapter.DeskAppViewHolder, card: BasicAppInfoCard
    ) {
        val popup = menuPopup ?: return
        popup.onDestroyListener = {
            LogUtils.d("123456789", "initAppItemMenuPopup_onDestroyListener", dragHelper.isLongPressed())
            if (dragHelper.isLongPressed()) {
                dragHelper.endDrag()
            }
        }
        popup.onDissmissListener = {
            LogUtils.d("123456789", "initAppItemMenuPopup_onDissmissListener", dragHelper.isLongPressed())
            if (dragHelper.isLongPressed()) {
                dragHelper.endDrag()
            }
        }
        popup.setListener(DeskAppClickListener(popup, this, card, holder))
    }

    /**
     * Called when the adapter is created, after every observed list and when a page is added. It
     * ends with notifyDataChanged so the indicator re-reads the page count. Both states share one
     * colour and differ only in width: 6 dp normally, 12 dp for the current page.
     */
    private fun setupIndicator() {
        val indicator = binding.indicatorView
        val normalWidth = indicator.resources.getDimension(R.dimen.dp_6) // 普通指示点大小
        val checkedWidth = indicator.resources.getDimension(R.dimen.dp_12) // 当前指示点大小
        indicator.setIndicatorStyle(4)
        indicator.setSliderGap(com.zhpan.indicator.utils.IndicatorUtils.dp2px(4.0f).toFloat())
        indicator.setSlideMode(4)
        indicator.setSliderHeight(indicator.resources.getDimensionPixelOffset(R.dimen.dp_6).toFloat())
        indicator.setSliderColor(
            ContextCompat.getColor(requireContext(), R.color.color_indicator),
            ContextCompat.getColor(requireContext(), R.color.color_indicator)
        )
        indicator.setSliderWidth(normalWidth, checkedWidth)
        indicator.setOrientation(0)
        indicator.setupWithViewPager(binding.viewPager)
        indicator.showIndicatorWhenOneItem(true)
        indicator.notifyDataChanged()
    }

    /**
     * Clears dataReady and shows loading before asking the view model to reload. The observer
     * later hides loading and sets dataReady. With animDelay, the reload is posted on the root
     * view 300 ms later.
     */
    private fun refreshDesk(animDelay: Boolean = false) {
        dataReady = false
        setLoading(true)
        if (!animDelay) {
            viewModel.reloadAppList(true)
        } else {
            binding.root.postDelayed({ viewModel.reloadAppList(true) }, 300L)
        }
    }

    /**
     * For a package not on the desk, a card is taken from AppInstallManager's task queue, or else
     * from DownloadQueueManager's cache, or else built by createInstalledCard from the sandbox
     * label. It is appended to a page and the pages are saved. For a package already on the desk,
     * the card is set to status 6 with the given progress, and its upgrade flag and row are
     * refreshed.
     */
    private fun addOrUpdateDeskApp(pkgName: String, progress: Int) {
        val deskAppInfo = DragCardManager.findCardByPackage(pagerAdapter.datas.toMutableList(), pkgName)
        if (deskAppInfo == null) {
            //看下queue中有没有该应用
            val queuedCard = AppInstallManager.getTasks()
                .firstOrNull { it.card?.packageName == pkgName }?.card
            val card: BasicAppInfoCard = if (queuedCard != null) {
                queuedCard.progress = progress
                // A queued card that the sandbox already has installed gets status 6 and is marked
                // installed. Otherwise it takes the queue's current status.
                if (SandboxEngine.getInstance().isPackageInstalled(pkgName)) {
                    queuedCard.appStatus = 6
                    DownloadQueueManager.markInstalled(pkgName)
                } else {
                    queuedCard.appStatus = DownloadQueueManager.getStatus(pkgName).first
                }
                queuedCard
            } else {
                val cachedCard = DownloadQueueManager.getCachedCard(pkgName)
                if (cachedCard != null) {
                    // A card that comes only from the cache is treated as installed and gets
                    // status 6.
                    cachedCard.appStatus = 6
                    DownloadQueueManager.markInstalled(pkgName)
                    cachedCard
                } else {
                    // If the label lookup throws, name is null and createInstalledCard receives
                    // null.
                    val name: String? = try {
                        val packageManager = MainApplication.getApp().packageManager
                        (packageManager?.getApplicationLabel(SandboxEngine.getInstance().getApplicationInfo(pkgName, 0))).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    createInstalledCard(pkgName, name)
                }
            }
            viewModel.loadInstalledSequence(card)
            // isOverLimit is an extension defined in DragCardManager, which is why with() is
            // needed. The card goes to the first page for which it returns false, or else into a
            // new page at the end.
            val page = pagerAdapter.datas.firstOrNull { !with(DragCardManager) { it.isOverLimit() } }
            var isNewPage = false
            if (page != null) {
                page.add(card)
            } else {
                isNewPage = true
                pagerAdapter.datas.add(
                    DefaultObservableList<BasicAppInfoCard>().apply {
                        add(card)
                    })
            }
            if (isNewPage) {
                setupIndicator()
                // When a page is added, the indicator is rebuilt. After 301 ms, offscreenPageLimit
                // is set to the page count as read when the runnable runs, so every page stays
                // created.
                binding.viewPager.postDelayed({
                    binding.viewPager.offscreenPageLimit = pagerAdapter.itemCount
                }, 301L)
            }
            LogUtils.d("123456789", "onDeskAppAdd", pagerAdapter.datas.size)
            lifecycleScope.launch {
                DragCardManager.saveCards(pagerAdapter.datas.toMutableList())
            }
        } else {
            val c = deskAppInfo.first
            viewModel.loadInstalledSequence(c)
            c.appStatus = 6
            c.progress = progress
            c.needShowInstallAnim = true
            val packageInfo = SandboxEngine.getInstance().getPackageInfo(c.packageName, 0)
            // Example: installed version 10 against a card versionCode of 12 gives true. A package
            // unknown to the sandbox gives false.
            c.canUpgrade = packageInfo != null && getVersionCodeLong(packageInfo) < deskAppInfo.first.versionCode
            val pagerIndex = deskAppInfo.second
            val innerIndex = deskAppInfo.third
            // The row is notified only when its page adapter exists and the index is still valid.
            // The "UPDATA_STATUS" payload goes to the row's bind.
            pagerAdapter.findAppItemAdapter(pagerIndex)?.let {
                if (it.appBeans.getOrNull(innerIndex) != null) {
                    it.notifyItemChanged(innerIndex, "UPDATA_STATUS")
                }
            }
        }
    }

    /**
     * A package the sandbox still has is handled as installed. Otherwise the desk card is set to
     * status 0: a card with isOriginalApp true is removed, and any other card is refreshed with
     * status 0 and progress 0.
     */
    private fun resetAppStatus(pkgName: String) {
        if (SandboxEngine.getInstance().isPackageInstalled(pkgName)) {
            markAppInstalled(pkgName)
        } else {
            val deskAppInfo = DragCardManager.findCardByPackage(pagerAdapter.datas.toMutableList(), pkgName)
            if (deskAppInfo != null) {
                val c = deskAppInfo.first
                c.appStatus = 0
                if (c.isOriginalApp == true) {
                    onDeskAppRemove(pkgName)
                } else {
                    updateAppStatus(pkgName, 0, 0)
                }
            }
        }
    }

    /**
     * A null progress keeps the card's current progress. When the package is not on the desk,
     * addOrUpdateDeskApp runs instead; on its add path the status argument is not applied, because
     * that method derives the status itself.
     */
    private fun updateAppStatus(pkgName: String, status: Int, progress: Int?) {
        val deskAppInfo = DragCardManager.findCardByPackage(pagerAdapter.datas.toMutableList(), pkgName)
        if (deskAppInfo != null) {
            val c = deskAppInfo.first
            c.appStatus = status
            progress?.let { c.progress = it }
            val pagerIndex = deskAppInfo.second
            val innerIndex = deskAppInfo.third
            pagerAdapter.findAppItemAdapter(pagerIndex)?.let {
                if (it.appBeans.getOrNull(innerIndex) != null) {
                    it.notifyItemChanged(innerIndex, "UPDATA_STATUS")
                }
            }
        } else {
            addOrUpdateDeskApp(pkgName, progress ?: 0)
        }
    }

    /**
     * Cards with isAppInfo false are tracked with their lowercased clickAction type and opened
     * through openByType. App cards need GpPackageManager to be initialised first. If it is not, a
     * loading dialog shows while init runs on IO, onAppInfoClick follows on the main thread only
     * if init succeeds, and the loading dialog is dismissed either way.
     */
    private fun onDeskAppClick(holder: AppItemAdapter.DeskAppViewHolder?, card: BasicAppInfoCard?) {
        holder ?: return
        card ?: return
        if (!card.isAppInfo) {
            activity?.let {
                val type = card.clickAction?.type?.lowercase()
                trackWithParams(card, "A14010") { params ->
                    params["type"] = type.orEmpty()
                }
                // The channel is written onto the card's clickAction before openByType runs, so
                // the open call sees it.
                card.clickAction?.serviceChannel = ServiceChannel.MY_APPLICATIONS.value
                card.clickAction?.openByType(it, card.id.toString())
            }
        } else if (!GpPackageManager.isInitialized()) {
            activity?.let {
                LoadingDialogHelper.showLoading(it, "加载数据中...")
            }
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                if (GpPackageManager.init()) {
                    withContext(Dispatchers.Main) {
                        onAppInfoClick(card)
                    }
                } else {
                    ToastUtils.showShort("数据加载失败，请稍后重试")
                }
                withContext(Dispatchers.Main) {
                    LoadingDialogHelper.dismissLoading()
                }
            }
        } else {
            onAppInfoClick(card)
        }
    }

    /**
     * Sets status 6 with progress 100, turns on the install animation flag and recomputes
     * canUpgrade. It then writes the card back into the row adapter's appBeans at its index before
     * notifying. A package missing from the desk is added with progress 100.
     */
    private fun markAppInstalled(pkgName: String) {
        val deskAppInfo = DragCardManager.findCardByPackage(pagerAdapter.datas.toMutableList(), pkgName)
        if (deskAppInfo != null) {
            val c = deskAppInfo.first
            c.appStatus = 6
            c.progress = 100
            c.needShowInstallAnim = true
            val packageInfo = SandboxEngine.getInstance().getPackageInfo(c.packageName, 0)
            c.canUpgrade = packageInfo != null && getVersionCodeLong(packageInfo) < c.versionCode
            val pagerIndex = deskAppInfo.second
            val innerIndex = deskAppInfo.third
            pagerAdapter.findAppItemAdapter(pagerIndex)?.let {
                if (it.appBeans.getOrNull(innerIndex) != null) {
                    it.appBeans[innerIndex] = c
                    it.notifyItemChanged(innerIndex, "UPDATA_STATUS")
                }
            }
        } else {
            addOrUpdateDeskApp(pkgName, 100)
        }
    }

    /**
     * Ignored while a drag is already running. The drag starts with the holder's position in its
     * page and the pager's current page. The item view is hidden, and the menu opens after the
     * drag has started.
     */
    private fun onDeskAppLongClick(holder: AppItemAdapter.DeskAppViewHolder?, card: BasicAppInfoCard?) {
        if (dragHelper.isDragging()) return
        if (holder != null && card != null) {
            LogUtils.d(
                "123456789", "onDeskAppLongClick", dragHelper.dragState(), dragHelper.isLongPressed(),
                dragHelper.isDragStarted(), holder.layoutPosition, binding.viewPager.currentItem
            )
            dragHelper.startDrag(
                card, holder.itemView, holder.layoutPosition, binding.viewPager.currentItem
            )
            holder.itemView.visibility = View.INVISIBLE
            showMenuPopup(holder, card)
        }
    }

    /**
     * Resets the card's status and progress, removes it when both indices are still valid, and
     * saves. A page left empty by the removal stays in datas.
     */
    internal fun onDeskAppRemove(pkgName: String) {
        val deskAppInfo = DragCardManager.findCardByPackage(pagerAdapter.datas.toMutableList(), pkgName)
        if (deskAppInfo != null) {
            val c = deskAppInfo.first
            c.appStatus = 0
            c.progress = 0
            val pagerIndex = deskAppInfo.second
            val innerIndex = deskAppInfo.third
            val page = pagerAdapter.datas.getOrNull(pagerIndex)
            if (page != null && page.getOrNull(innerIndex) != null) {
                page.removeAt(innerIndex)
                LogUtils.d("123456789", "onDeskAppRemove", pagerAdapter.datas.size)
                lifecycleScope.launch {
                    DragCardManager.saveCards(pagerAdapter.datas.toMutableList())
                }
                // 刷新标记位，避免拖拽中移除卡片后位置错乱
                dragHelper.resetFlags()
            }
        }
    }

    /**
     * A non-empty list replaces every page with DefaultObservableList copies of its inner lists,
     * sets offscreenPageLimit to the page count and shows the pager. A null or empty list shows
     * the retry layout instead. In both cases the indicator is rebuilt, loading is hidden and
     * dataReady becomes true.
     */
    private fun observeData() {
        viewModel.appCards.observe(viewLifecycleOwner) { list ->
            LogUtils.e("123456789", "onObserve", list?.toJson())
            if (!list.isNullOrEmpty()) {
                // The drag is ended before the pages are cleared, so no drag keeps indices into
                // pages that are about to be replaced.
                dragHelper.endDrag()
                pagerAdapter.datas.clear()
                val pages = DefaultObservableList<ObservableArrayList<BasicAppInfoCard>>()
                for (cards in list) {
                    val page = DefaultObservableList<BasicAppInfoCard>()
                    page.addAll(cards)
                    pages.add(page)
                }
                pagerAdapter.datas.addAll(pages)
                if (pagerAdapter.itemCount > 0) {
                    binding.viewPager.offscreenPageLimit = pagerAdapter.itemCount
                }
                binding.viewPager.visibility = View.VISIBLE
            } else {
                setDragTipVisible(true)
            }
            setupIndicator()
            setLoading(false)
            dataReady = true
        }
    }

    /**
     * Status 0 opens DeskDetailDownloadDialog, whose dismiss request launches the card. Status 4,
     * which INSTALLING sets, does nothing. Every other status launches the card directly.
     */
    internal fun onAppInfoClick(card: BasicAppInfoCard) {
        val appStatus = card.appStatus
        if (appStatus != 0) {
            if (appStatus == 4) {
                return
            }
            launchCard(card)
        } else {
            DeskDetailDownloadDialog(
                requireContext(),
                card,
                object : DeskDetailDownloadDialog.DownloadListener {
                    override fun onDismissRequested() {
                        launchCard(card)
                    }
                }).showPopup()
        }
    }

    /**
     * The click source depends only on whether the card's status equals AppStatus.NORMAL.value.
     * The host activity is cast to AppCompatActivity.
     */
    private fun launchCard(card: BasicAppInfoCard) {
        activity?.let {
            val source = if (card.appStatus == AppStatus.NORMAL.value) {
                ClickSource.APP_GLOBAL_HOT.value
            } else {
                ClickSource.APP_MY_LIST.value
            }
            card.openApp(it as AppCompatActivity, source)
        }
    }

    /**
     * Both the loading layout's root and its inner loading view are toggled together.
     */
    private fun setLoading(isLoading: Boolean) {
        loading = isLoading
        val visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.loadingLayout.root.visibility = visibility
        binding.loadingLayout.loadingView.visibility = visibility
    }

    /**
     * Drives networkErrorLayout. observeData shows it for an empty list, and the retry click hides
     * it.
     */
    private fun setDragTipVisible(visible: Boolean) {
        dragTipVisible = visible
        binding.networkErrorLayout.root.visibility = if (dragTipVisible) View.VISIBLE else View.GONE
    }

    /**
     * The negative button continues to showInstallDialog in the same translucent host. Any other
     * dismissal finishes that host.
     */
    internal fun showNotDownloadDialog(activity: TranslucentActivity, card: BasicAppInfoCard) {
        EventTracker.trackEvent("A0904")
        var dismissByConfirm = false
        AppNotDownloadDialog.create(activity, activity.layoutInflater, card, false)
            .setListener(object : DialogActionListener {
                override fun onNegative(alertDialog: Dialog) {
                    // Set before dismiss so that onDismissed, if it runs for this dismissal,
                    // leaves the host open for the install dialog.
                    dismissByConfirm = true
                    alertDialog.dismiss()
                    showInstallDialog(activity, card)
                }

                override fun onDismissed(alertDialog: Dialog) {
                    if (!dismissByConfirm) activity.finish()
                }
            }).show()
    }

    /**
     * Tracks the package, then shows a dialog whose positive button closes it and finishes the
     * translucent host.
     */
    internal fun showUnsupportedDialog(activity: TranslucentActivity, pkg: String) {
        EventTracker.sendTrackEvent("A0901", EventTracker.packageParams(pkg))
        AppUnsupportedDialog.create(activity, activity.layoutInflater)
            .setListener(object : DialogActionListener {
                override fun onPositive(alertDialog: Dialog) {
                    alertDialog.dismiss()
                    activity.finish()
                }
            }).show()
    }

    /**
     * The view is disabled and a loading dialog is shown while tryUninstallPackage runs on IO. The
     * loading dialog is dismissed and the view re-enabled afterwards on the main thread. The card
     * itself is not changed here.
     */
    private fun uninstallApp(view: View, card: BasicAppInfoCard) {
        view.isEnabled = false
        activity?.let {
            LoadingDialogHelper.showLoading(it, "正在卸载" + card.name)
        }
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                DownloadQueueManager.tryUninstallPackage(card.packageName)
            }
            LoadingDialogHelper.dismissLoading()
            view.isEnabled = true
        }
    }

    /**
     * Back does not cancel the dialog, but touching outside it does. The message view gets
     * LinkMovementMethod so that links in the message respond to taps. Confirming dismisses the
     * dialog, starts uninstallApp and tracks the action.
     */
    internal fun showUninstallDialog(view: View, card: BasicAppInfoCard) {
        activity?.let {
            val kit = AlertDialogKit.Builder(it).cancelable(false)
                .title("卸载应用")
                .message("是否要卸载" + "\"" + card.name + "\"?")
                .negativeButton("取消") { dialog, _ ->
                    dialog.cancel()
                }.positiveButton(
                    R.string.uninstall, R.drawable.bg_dialog_red, R.color.white
                ) { dialog, _ ->
                    dialog.dismiss()
                    uninstallApp(view, card)
                    trackWithParams(card, "A22070") {}
                }.build()
            kit.setCanceledOnTouchOutside(true)
            kit.getMessageView()?.movementMethod = LinkMovementMethod.getInstance()
            kit.show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.d("123456789", "切换系统模式 生命周期", "onAttach")
    }

    /**
     * Before logging the new mode, it closes the popup, ends any drag and saves the pages, so no
     * drag survives the configuration change half-finished.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismissMenuPopup()
        dragHelper.endDrag()
        lifecycleScope.launch {
            DragCardManager.saveCards(pagerAdapter.datas.toMutableList())
        }
        if ((newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            LogUtils.d("123456789", "切换系统模式 生命周期", "onConfigurationChanged", "切换到了夜间模式")
            LogUtils.d("123456789", "Switched to night mode")
        } else {
            LogUtils.d("123456789", "切换系统模式 生命周期", "onConfigurationChanged", "切换到了日间模式")
            LogUtils.d("123456789", "Switched to day mode")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiModeManager = requireActivity().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    }

    /**
     * Undoes the EventBus, touch interceptor, download handler, sandbox and network registrations,
     * so none of them calls back into this destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d("123456789", "切换系统模式 生命周期", "onDestroyView")
        EventBus.getDefault().unregister(this)
        (activity as? MainActivity)?.removeTouchInterceptor(touchListener)
        downloadTask?.release()
        downloadTask = null
        SandboxEngine.getInstance().unregisterEventListener(eventListener) //移除事件回调
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.d("123456789", "切换系统模式 生命周期", "onDetach")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d("123456789", "切换系统模式 生命周期", "onPause")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("123456789", "切换系统模式 生命周期", "onResume")
    }

    /**
     * Does the same as a configuration change: closes the popup, ends the drag and saves the
     * current page order.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.d("123456789", "切换系统模式 生命周期", "onSaveInstanceState", pagerAdapter.datas.size)
        dismissMenuPopup()
        dragHelper.endDrag()
        lifecycleScope.launch {
            DragCardManager.saveCards(pagerAdapter.datas.toMutableList())
        }
    }

    /**
     * EventBus delivers this on the main thread, and refreshDesk runs without the 300 ms delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowSlideEvent(event: ThirdAppEvent) {
        // Only an event with showServiceApp == true reloads the desk.
        if (event.showServiceApp == true) {
            refreshDesk()
        }
    }

    override fun onStart() {
        super.onStart()
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                LogUtils.d("123456789", "切换系统模式 生命周期", "onStart", "当前为日间模式")
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                LogUtils.d("123456789", "切换系统模式 生命周期", "onStart", "当前为夜间模式")
            }
        }
    }

    /**
     * An inner class so it can reach the pager, the view model and the fragment's helpers.
     * Progress redraws are throttled to about one pass every 800 ms.
     */
    inner class DeskDownloadListener : DownloadListener {

        // 上次刷新进度的时间戳
        private var lastProgressTime = 0L

        // 记录下载中应用的进度
        private var progressMap = ConcurrentHashMap<String, Int>()

        /**
         * Example: package A reports 30 at t = 0. It is not in the map yet, so 0 is stored and the
         * pages are walked. At t = 500 it reports 40: that is stored only. At t = 900 it reports
         * 55: that is stored and the pages are walked again. Any report of 100 always triggers a
         * walk.
         */
        override fun onProgress(pkgName: String, progress: Int) {
            LogUtils.d("123456789", "onDownloadProgress", pkgName, progress, dataReady)
            if (!dataReady) return
            val currentTime = System.currentTimeMillis()

            // 800毫秒内的进度只记录，不刷新界面
            if (progressMap.containsKey(pkgName) && progress != 100 && currentTime - lastProgressTime < 800L) {
                progressMap[pkgName] = if (!progressMap.containsKey(pkgName)) 0 else progress
            } else {
                // The first report of a package stores 0, and later reports store the real value.
                progressMap[pkgName] = if (progressMap.containsKey(pkgName)) progress else 0
                lastProgressTime = currentTime

                var isExist = false
                var size = 0
                // Every card whose package is in progressMap gets its status from
                // DownloadQueueManager and its progress from the map, then its row is notified.
                for ((pagerIndex, page) in pagerAdapter.datas.withIndex()) {
                    for ((innerIndex, card) in page.withIndex()) {
                        if (card.packageName == pkgName) {
                            isExist = true
                        }
                        if (progressMap.containsKey(card.packageName)) {
                            size++
                            val lastStatus = card.appStatus
                            card.appStatus = DownloadQueueManager.getStatus(card.packageName).first
                            //不让进度跳动
                            var cardProgress = progressMap[card.packageName] ?: 0
                            // Progress never goes backwards: if the card shows 60 and the map
                            // holds 55, the card keeps 60.
                            if (card.progress > cardProgress) {
                                cardProgress = card.progress
                            }
                            card.progress = cardProgress

                            // The "UPDATA_PROGRESS" payload is sent only when progress is non-zero
                            // and the status did not change. Otherwise the payload is null, so the
                            // row gets a full rebind.
                            val updateMsg = if (card.progress != 0 && lastStatus == card.appStatus) {
                                "UPDATA_PROGRESS"
                            } else null
                            pagerAdapter.findAppItemAdapter(pagerIndex)?.let {
                                if (it.appBeans.getOrNull(innerIndex) != null) {
                                    it.notifyItemChanged(innerIndex, updateMsg)
                                }
                            }
                        }
                        // The break leaves only the inner loop. Later pages still have at least
                        // their first card examined.
                        if (size == progressMap.size) break
                    }
                }
                // A package reporting progress that is on no page is added to the desk.
                if (!isExist) addOrUpdateDeskApp(pkgName, progress)
            }
        }

        /**
         * Ignored until dataReady. Each state maps to a card update: DOWNLOAD_ERR gives 3 with
         * progress 0, INSTALLING gives 4 with 100, STOP_DOWNLOAD gives 8, INSTALL_ERR gives 5 and
         * WAIT gives 1 with 0. COMPLETE marks the card installed, UNINSTALL removes it, and
         * CANCEL_DOWNLOAD resets it. Every other state is ignored.
         */
        override fun onFinished(state: DownloadState, pkgName: String, msg: String) {
            LogUtils.d("123456789", "onUpdate", state, pkgName, msg, dataReady)
            if (!dataReady) return
            when (state) {
                DownloadState.DOWNLOAD_ERR -> {
                    // Removing the package from progressMap takes it out of later progress walks.
                    progressMap.remove(pkgName)
                    updateAppStatus(pkgName, 3, 0)
                }

                DownloadState.INSTALLING -> {
                    dismissMenuPopup(pkgName)
                    progressMap.remove(pkgName)
                    updateAppStatus(pkgName, 4, 100)
                }

                DownloadState.COMPLETE -> {
                    DownloadQueueManager.markInstalled(pkgName)
                    markAppInstalled(pkgName)
                }

                DownloadState.UNINSTALL -> {
                    AppInstallManager.onUninstalled(pkgName)
                    // The card is dropped from DragCardManager's store before it is removed from
                    // the visible page.
                    DragCardManager.removeCardByPackage(pkgName)
                    onDeskAppRemove(pkgName)
                }

                DownloadState.CANCEL_DOWNLOAD -> {
                    dismissMenuPopup(pkgName)
                    progressMap.remove(pkgName)
                    resetAppStatus(pkgName)
                }

                DownloadState.STOP_DOWNLOAD -> {
                    dismissMenuPopup(pkgName)
                    progressMap.remove(pkgName)
                    updateAppStatus(pkgName, 8, null)
                }

                DownloadState.INSTALL_ERR -> updateAppStatus(pkgName, 5, null)

                DownloadState.WAIT -> updateAppStatus(pkgName, 1, 0)

                else -> {}
            }
        }
    }
}
