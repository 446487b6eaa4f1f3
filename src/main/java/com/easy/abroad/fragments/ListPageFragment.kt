/*
 * Shows one tab of app cards for a country and app zone, both read back from the fragment
 * arguments that the companion factories write. The zone named "精选推荐" is filled from cached local
 * apps; every other zone collects a list from AppViewModel and hides the loading view shortly
 * after each list arrives. Tapping a card's status button may open the app, while tapping the card
 * opens either a Google Play page or the detail screen through the parent-scoped shared view
 * model. A network-error layout appears when the view model reports ERR_RESET_REFRESH, and its
 * retry button reloads the list.
 */
package com.easy.abroad.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.adapters.AppTabListAdapter
import com.easy.abroad.databinding.FragmentListPageBinding
import com.easy.abroad.download.DownloadState
import com.easy.abroad.download.PkgProgressListener
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.event.EventFactory
import com.easy.abroad.event.EventSubscriber
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.AppLauncher
import com.easy.abroad.ktx.GoogleAccessChecker
import com.easy.abroad.ktx.checkGooglePlayAccess
import com.easy.abroad.ktx.openApp
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.viewmodels.AppViewModel
import com.easy.abroad.viewmodels.RSharedViewModel
import com.easy.abroad.viewmodels.ThirdAppViewModel
import com.easy.abroad.viewmodels.state.RefreshState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class ListPageFragment : BaseCompatFragment<FragmentListPageBinding>() {

    /**
     * The progress listener built in initViews is given this adapter, so download progress lands
     * on the same rows that setList fills.
     */
    val appAdapter: AppTabListAdapter = AppTabListAdapter()

    private val appViewModel: AppViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so sibling pages share one instance; card clicks hand
     * openDetail to it through postBlock instead of calling it directly.
     */
    private val sharedViewModel: RSharedViewModel by viewModels(ownerProducer = { requireParentFragment() })

    //卸载、安装event事件处理
    private var appDownloadDelegate: UninstallEventHandler? = null

    private var isRefreshing = false

    /**
     * initViews overwrites this from the arguments and uses 0 when the argument is absent.
     */
    var countryId: Int = -1

    /**
     * Null when the "entity" argument is missing or does not parse as AppZoneEntity JSON; the zone
     * id sent to fetchAppList then falls back to 0.
     */
    var appZone: AppZoneEntity? = null

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentListPageBinding {
        return FragmentListPageBinding.inflate(inflater)
    }

    companion object {
        /**
         * The raw title goes under the same "entity" key that initViews parses as AppZoneEntity
         * JSON.
         */
        fun newInstanceByTitle(title: String): ListPageFragment {
            val fragment = ListPageFragment()
            val bundle = Bundle()
            bundle.putString("entity", title)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(countryId: Int, entity: AppZoneEntity): ListPageFragment {
            val fragment = ListPageFragment()
            val bundle = Bundle()
            // If serialization throws, the empty fallback is stored instead of the exception
            // propagating.
            val entityJson = runCatching { JsonUtils.toJson(entity) }.getOrDefault("")
            bundle.putString("entity", entityJson)
            bundle.putInt("countryId", countryId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews() {
        countryId = arguments?.getInt("countryId", 0) ?: 0
        val entityJson = arguments?.getString("entity")
        //转换成 appzone 对象
        appZone = runCatching {
            entityJson?.let { JsonUtils.gson().fromJson(it, AppZoneEntity::class.java) }
        }.getOrNull()

        // The handler passes install and uninstall events to a listener built on appAdapter;
        // onDestroy unregisters it.
        appDownloadDelegate = UninstallEventHandler(object : PkgProgressListener(appAdapter, false) {
            override fun onFinished(state: DownloadState, pkgName: String, msg: String) {
                super.onFinished(state, pkgName, msg)
                if (isResumed && state == DownloadState.COMPLETE) {
                }
            }
        })

        appAdapter.setOnItemChildClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.tv_status) {
                    // A position outside the data, or an item that is not a BasicAppInfoCard, ends
                    // the click without any effect.
                    val app = adapter.data.getOrNull(position) as? BasicAppInfoCard ?: return
                    // The "精选推荐" zone tags cards with _11130 and every other zone with _11220; the
                    // card-click handler below applies the same rule.
                    app.pageSource = if ("精选推荐" == appZone?.name) PageSource._11130.code else PageSource._11220.code
                    // Only statuses other than 1 and 4 post the event and open the app with source
                    // "4"; for statuses 1 and 4 the tap does nothing.
                    if (app.appStatus != 1 && app.appStatus != 4) {
                        EventBus.getDefault().post(EventFactory())
                        //源值 4=app列表,2=detail
                        activity?.let {
                            app.openApp(
                                it as AppCompatActivity,
                                "4"
                            )
                        }
                    }
                }
            }
        })

        binding.pageRecyclerView.adapter = appAdapter
        //精选推荐页面 单独走本地数据
        if ("精选推荐" == appZone?.name) {
            // This zone never calls loadAppList here: it shows cached apps that are both
            // local-owner apps and app-info entries, with card status refreshed before setList.
            val localBlocked = ThirdAppViewModel.getCachedApps()
                .filter { it.isLocalOwnerApp == true && it.isAppInfo }
            appAdapter.setList(localBlocked.toMutableList().refreshCardsStatus())
        } else {
            loadAppList()
        }

        appAdapter.setOnItemClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapters: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Clicks that arrive while the RecyclerView is animating items are dropped.
                if (binding.pageRecyclerView.isAnimating) return
                val appInfoCard = appAdapter.getItem(position)
                EventBus.getDefault().post(EventFactory())
                appInfoCard.pageSource = if ("精选推荐" == appZone?.name) PageSource._11130.code else PageSource._11220.code
                sharedViewModel.postBlock {
                    openDetail(view, appInfoCard)
                }
            }
        })
    }

    override fun initData() {
        binding.refreshLayout.apply {
            // With refresh and load-more both off and pure scroll mode on, the layout only
            // overscrolls; reloading happens solely through the retry button.
            setEnableScrollContentWhenRefreshed(true)
            setEnableLoadMore(false)
            setEnablePureScrollMode(true)
            setEnableRefresh(false)
        }

        //网路错误重试
        binding.netErrorLayout.errorRefresh.setClickListenerDelayed {
            // Only a connected device reloads: the error layout is hidden and loading shown before
            // the fetch, and an EventSubscriber is posted.
            if (NetworkUtils.isConnected()) {
                binding.netErrorLayout.root.visibility = View.GONE
                showLoading()
                loadAppList()
                EventBus.getDefault().post(EventSubscriber())
            } else {
                ToastUtils.showShort("网络异常，请检查您的网络")
            }
        }

        //刷新状态处理
        appViewModel.refreshStateLiveData.observe(this) {
            // Only ERR_RESET_REFRESH changes the UI, by showing the error layout; every other
            // state is ignored.
            when (it.refreshState) {
                RefreshState.ERR_RESET_REFRESH -> {
                    binding.netErrorLayout.root.visibility = View.VISIBLE
                }

                else -> {}
            }
        }


    }

    private fun loadAppList() {
        lifecycleScope.launch {

            // Each non-null emission replaces the whole list; a null emission is skipped and
            // leaves the previous rows and the loading view unchanged.
            appViewModel.fetchAppList(countryId, appZone?.id ?: 0).collect {
                it ?: return@collect
                appAdapter.setList(it.refreshCardsStatus())
                scheduleHideLoading()
            }
        }
    }

    private fun scheduleHideLoading() {
        isRefreshing = true
        // Waits 200 ms off the main thread, then hides the loading view on Main; lifecycleScope
        // cancels a pending wait if the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(200)
            withContext(Dispatchers.Main) {
                binding.loadingViewTab.setHide()
            }
        }
    }


    private fun showLoading() {
        isRefreshing = false
        binding.loadingViewTab.setShow()
    }


    private fun openDetail(view: View, item: BasicAppInfoCard) {
        val activity = activity ?: return
        // Only GP-redirect items whose isRedirectOwnerInfoPage is exactly false go to Play; a null
        // value falls through to the detail screen.
        if (item.isRedirectGp && item.isRedirectOwnerInfoPage == false) {
            checkGooglePlayAccess(item, activity) {
                // Once the access check passes, a false result from launchPackageCheck opens the
                // Play details page with a loading indicator.
                if (!GoogleAccessChecker.launchPackageCheck(item.packageName, activity as AppCompatActivity)) {
                    AppLauncher.openMarketDetailsWithLoading(activity, item.packageName)
                }
            }
        } else {
            // When the row has an icon view, detail opens with a transition from it; otherwise it
            // uses a plain start, and both pass source "2".
            val icon = view.findViewById<ImageView>(R.id.iv_icon)
            if (icon != null) {
                AppDetailActivity.startWithTransition(
                    icon,
                    null,
                    item,
                    "2"
                )
            } else {
                AppDetailActivity.start(activity, item, "2")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the listeners that the delegate registered for install and uninstall events.
        appDownloadDelegate?.unregisterListeners()
    }


}
