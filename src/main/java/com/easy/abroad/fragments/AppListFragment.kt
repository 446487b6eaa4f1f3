/*
 * A fragment that shows a paged, category-grouped list of apps filtered by a country id and an app
 * id, which it fetches through AppViewModel as a flow. Loads start from onResume when the list is
 * empty, from pull-to-refresh and load-more, from the error view's retry button and from
 * updateCountryAndId. A page-one load replaces the adapter contents, and later pages are merged
 * onto them. The view model's refresh and page-status live data end the refresh layout's spinners,
 * toggle the error view and fade out the skeleton. Row clicks start a download, open a store page
 * or open the detail screen, and completed installs are reported with fromPage while the fragment
 * is resumed.
 */
package com.easy.abroad.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.adapters.MultipleItemQuickAdapter
import com.easy.abroad.databinding.ActivityAppZoneBinding
import com.easy.abroad.databinding.LayoutAppEmptyBinding
import com.easy.abroad.download.DownloadState
import com.easy.abroad.download.PkgProgressListener
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.helper.StartupNotifier
import com.easy.abroad.ktx.AlphaSetListener
import com.easy.abroad.ktx.AppLauncher
import com.easy.abroad.ktx.GoogleAccessChecker
import com.easy.abroad.ktx.HuaweiMarketHelper
import com.easy.abroad.ktx.checkGooglePlayAccess
import com.easy.abroad.ktx.fadeOut
import com.easy.abroad.ktx.groupByCategory
import com.easy.abroad.ktx.mergeCategorized
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.startDownload
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.viewmodels.AppViewModel
import com.easy.abroad.viewmodels.state.PageStatus
import com.easy.abroad.viewmodels.state.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch

/**
 * The fragment is its own refresh and load-more listener, so onRefresh and onLoadMore are the
 * refresh layout's only ways into loading.
 */
class AppListFragment : BaseCompatFragment<ActivityAppZoneBinding>(),
    OnRefreshLoadMoreListener {

    private val viewModel by viewModels<AppViewModel>()
    private val adapter = MultipleItemQuickAdapter()

    private var countryId = 0
    private var appId = 0
    /**
     * The last page that returned a non-null list. A null emission leaves it unchanged, so the
     * next load-more asks for the same page again; after pages 1 and 2 succeed, onLoadMore
     * requests page 3.
     */
    private var pageIndex = 1
    /**
     * Replaced in initViews by the argument value, which defaults to "4", and passed along with
     * every download and detail-screen start.
     */
    private var fromPage = ""

    /**
     * Assigned in initViews and unregistered in onDestroy, so onDestroy relies on initViews having
     * run first.
     */
    private lateinit var appDownloadDelegate: UninstallEventHandler

    companion object {
        const val FROM_PAGE = "fromPage"

        /**
         * 创建应用列表碎片实例
         * @param countryId 国家ID，用于筛选特定国家的应用
         * @param id 应用ID，用于特定应用的筛选
         * @param fromPage 来源页面标识，用于埋点追踪，默认值为"4"
         * @return 返回配置好的AppListFragment实例
         */
        @JvmStatic
        fun newInstance(countryId: Int, id: Int, fromPage: String = "4"): AppListFragment {
            // These keys must match the ones read back in initViews.
            val args = Bundle()
            args.putInt("key_country_id", countryId)
            args.putInt("key_id", id)
            args.putString(FROM_PAGE, fromPage) // 添加fromPage参数到Bundle
            val fragment = AppListFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityAppZoneBinding {
        return ActivityAppZoneBinding.inflate(inflater)
    }

    override fun initViews() {

        // The listener gets the adapter so that progress updates reach the list rows; this
        // override only adds reporting on top of the base handling.
        appDownloadDelegate =
            UninstallEventHandler(object : PkgProgressListener(adapter, false) {
                override fun onFinished(
                    state: DownloadState,
                    pkgName: String,
                    msg: String
                ) {
                    super.onFinished(state, pkgName, msg)
                    // Completions that arrive while the fragment is not resumed are not reported.
                    if (isResumed) {
                        if (state == DownloadState.COMPLETE) {
                            //-----------上报----------
                            trackEventMap("A24020") {
                                put("installAppEntrance", fromPage)
                                put("pkgName", pkgName)
                            }
                        }
                    }
                }
            })
        // Missing arguments give 0 for both ids and "4" for fromPage.
        appId = arguments?.getInt("key_id", 0) ?: 0
        countryId = arguments?.getInt("key_country_id", 0) ?: 0
        fromPage = arguments?.getString(FROM_PAGE, "4") ?: "4" // 从参数获取fromPage

        // Turning off change animations stops rows from flashing on every progress update.
        binding.recyclerItem.apply {
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        } // 去掉刷新动画
        binding.smartRefresh.setOnRefreshLoadMoreListener(this)
        binding.recyclerItem.adapter = adapter
    }

    override fun initData() {
        viewModel.refreshStateLiveData.observe(this) {
            when (it.refreshState) {
                RefreshState.FINISH_REFRESH -> {
                    binding.smartRefresh.finishRefresh()
                }
                RefreshState.FINISH_LOAD_MORE -> {
                    binding.smartRefresh.finishLoadMore()
                }
                // Ends both the refresh and the load-more, and blocks further load-more until the
                // layout is reset.
                RefreshState.NO_MORE_DATA -> {
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMoreWithNoMoreData()
                }
                // Always ends the refresh, but ends load-more only if one is actually running.
                RefreshState.ERR_RESET_REFRESH -> {
                    binding.smartRefresh.finishRefresh()
                    if (binding.smartRefresh.isLoading) {
                        binding.smartRefresh.finishLoadMore()
                    }
                }
                else -> {}
            }
        }

        viewModel.pageStateLive.observe(this) {
            // The full error view appears only when there is nothing to show; otherwise the error
            // is shown as a toast over the existing list.
            if (it.state == PageStatus.ERROR) {
                // 列表为空时显示错误视图，否则弹出提示
                if (adapter.data.isEmpty()) {
                    binding.netError.root.visibility = View.VISIBLE
                } else {
                    ToastUtils.showShort(it.msg)
                }
            } else {
                binding.netError.root.visibility = View.GONE
            }

            // 添加短暂延迟后执行骨架屏淡出
            binding.recyclerItem.postDelayed({
                binding.skeletonFrame.fadeOut()
            }, 300)
        }

        adapter.setOnItemChildClickListener(object : ThrottledClickListener(500) {
            override fun onThrottledItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Only clicks on the status view count, and rows whose appStatus is 1 or 4 are
                // ignored.
                if (view.id != R.id.tv_status) return

                val item = this@AppListFragment.adapter.data[position]
                if (item.appStatus == 1 ||
                    item.appStatus == 4
                ) return

                // The cast assumes the host activity is an AppCompatActivity.
                val activity = requireActivity() as AppCompatActivity
                item.startDownload(activity, fromPage)
            }
        })

        adapter.setOnItemClickListener(object : ThrottledClickListener(200L) {
            override fun onThrottledItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val item = this@AppListFragment.adapter.data[position]
                // Rows whose itemType is not 0 ignore the click.
                if (item.itemType        != 0) return

                if (item.isRedirectGp && item.isRedirectOwnerInfoPage  == false) {
                    val activity = requireActivity() as AppCompatActivity
                    item.checkGooglePlayAccess(activity) {
                        val packageName = item.packageName

                        // The store details page opens only when launchPackageCheck returns false.
                        // The context check skips this if the fragment is no longer attached.
                        if (!GoogleAccessChecker.launchPackageCheck(packageName, requireActivity() as AppCompatActivity)) {
                            context?.let { ctx ->
                                AppLauncher.openMarketDetailsWithLoading(
                                    ctx,
                                    item.packageName
                                )
                            }
                        }
                    }
                } else {
                    // Both views are looked up in the clicked row. Without an icon view, the
                    // detail screen opens without the shared-element transition.
                    val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
                    val tvName = view.findViewById<TextView>(R.id.tv_name)
                    ivIcon?.let {
                        it.transitionName = "${item.name}_iv"

                        AppDetailActivity.startWithTransition(
                            it,
                            null,
                            item,
                            fromPage
                        )
                    } ?: run {
                        AppDetailActivity.start(view.context, item, fromPage)
                    }
                }
            }
        })

        ClickUtils.applySingleDebouncing(binding.netError.errorRefresh) {
            // The retry click does nothing unless NetworkUtils.isConnected() returns true.
            if (NetworkUtils.isConnected()) {
                binding.netError.root.visibility = View.GONE

                // 骨架屏淡入并重新加载第一页
                binding.skeletonFrame?.let { skeleton ->
                    loadPage(1)
                    skeleton.alpha = 0f
                    skeleton.visibility = View.VISIBLE
                    skeleton.animate().alpha(1f).setDuration(300L)
                        .setListener(AlphaSetListener(skeleton, 1f))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        appDownloadDelegate.unregisterListeners()
    }

    override fun onResume() {
        super.onResume()
        // 如果数据为空，主动发起请求
        if (adapter.data.isEmpty()) {
            loadPage(1)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadPage(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the page after the last one that loaded.
        loadPage(pageIndex + 1)
    }

    private fun loadPage(page: Int) {
        lifecycleScope.launch {
            // Whether Huawei's app market is installed is passed to the fetch; it is false when
            // there is no context.
            val hmSupported = context?.let { HuaweiMarketHelper.isHuaweiMarketInstalled(it) } ?: false
            viewModel.fetchPagedAppList(page, countryId, appId, hmSupported)
                .collect { newList ->
                    if (newList == null) {
                        return@collect
                    }

                    // Later pages are merged against the current data and appended. Page one
                    // replaces the whole list with a grouped copy and posts the first-run event.
                    if (page > 1) {
                        pageIndex = page
                        val refreshList = refreshCardsStatus(newList)
                        adapter.addData(mergeCategorized(adapter.data, refreshList))
                    } else {
                        pageIndex = 1
                        val refreshList = refreshCardsStatus(newList)
                        adapter.setNewInstance(groupByCategory(refreshList))
                        StartupNotifier.INSTANCE.postFirstRunEvent()
                    }

                    // 独立处理空数据状态
                    if (adapter.data.isEmpty()) {
                        LayoutAppEmptyBinding.inflate(layoutInflater).run {
                            tvError.text = "暂无应用"
                            adapter.setEmptyView(root)
                        }
                    }
                }
        }
    }

    /**
     * Lets the host switch filters. It reuses the view binding, so it should only be called while
     * the view exists.
     */
    fun updateCountryAndId(countryId: Int, id: Int) {
        this.countryId = countryId
        this.appId = id

        // 强制显示骨架屏
        binding.skeletonFrame?.let { skeleton ->
            // 滚动RecyclerView到初始位置
            if (adapter.data.isNotEmpty()) {
                binding.recyclerItem.scrollToPosition(0)
            }
            loadPage(1) // 刷新数据
            skeleton.alpha = 0f
            skeleton.visibility = View.VISIBLE
            skeleton.animate().alpha(1f).setDuration(300L)
                .setListener(AlphaSetListener(skeleton, 1f))
        }
    }
}
