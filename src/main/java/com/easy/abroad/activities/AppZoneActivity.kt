/*
 * Shows a paged, pull-to-refresh list of app cards filtered by the country and app IDs passed in
 * the intent. The refresh layout's refresh and load-more callbacks call loadPage, which collects
 * the view model's flow and either replaces or appends adapter data while updating the shared page
 * counter. The view model's refresh-state LiveData then tells the layout when to stop its
 * spinners, and its page-state LiveData shows or hides the network error overlay. Tapping a card
 * opens Google Play or the detail screen, tapping its status view opens the app, and the overlay's
 * retry button restarts from page 1.
 */
package com.easy.abroad.activities

import com.easy.abroad.ktx.openMarketDetailsWithLoading
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.R
import com.easy.abroad.adapters.SearchListAdapter
import com.easy.abroad.databinding.ActivityAppZoneBinding
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.checkGooglePlayAccess
import com.easy.abroad.ktx.isHuaweiMarketInstalled
import com.easy.abroad.ktx.openApp
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.viewmodels.AppViewModel
import com.easy.abroad.viewmodels.state.RefreshState
import com.easy.abroad.viewmodels.state.PageStatus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch

class AppZoneActivity : BaseCompatActivity<ActivityAppZoneBinding>(), OnRefreshLoadMoreListener {

    companion object {
        const val EXTRA_ID = "key_id"
        const val EXTRA_COUNTRY_ID = "key_country_id"
        const val EXTRA_NAME = "key_name"
    }

    private val viewModel by viewModels<AppViewModel>()

    private val searchAdapter = SearchListAdapter()

    /**
     * Last page whose data arrived; it changes only when loadPage receives data, so a failed
     * load-more asks for the same next page again.
     */
    private var page = 1

    /**
     * Created in initViews and released in onDestroy; it takes the same adapter the list shows.
     */
    private val downloadHelper by lazy {
        UninstallEventHandler(searchAdapter, false)
    }

    /**
     * Falls back to 0 when the extra is missing; countryId does the same.
     */
    private val appId by lazy { intent?.getIntExtra(EXTRA_ID, 0) ?: 0 }

    private val countryId by lazy { intent?.getIntExtra(EXTRA_COUNTRY_ID, 0) ?: 0 }

    private val appName by lazy { intent?.getStringExtra(EXTRA_NAME) ?: "" }

    override fun initViews() {
        binding.netError.root.setBackgroundColor(Color.WHITE)
        binding.smartRefresh.apply {
            setOnRefreshLoadMoreListener(this@AppZoneActivity)
        }

        binding.recyclerItem.apply {
            adapter = searchAdapter
        }
        // Creates the handler now so its listeners keep card statuses current while the screen is open.
        downloadHelper
        // Starts the first load, because autoRefresh fires onRefresh, which calls loadPage(1).
        binding.smartRefresh.autoRefresh()

    }

    override fun observeData() {
        viewModel.refreshStateLiveData.observe(this) {
            when (it.refreshState) {
                RefreshState.FINISH_REFRESH -> {
                    binding.smartRefresh.finishRefresh()
                }

                RefreshState.FINISH_LOAD_MORE -> {
                    binding.smartRefresh.finishLoadMore()
                }

                // Stops both spinners and turns off further load-more until the next refresh.
                RefreshState.NO_MORE_DATA -> {
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMoreWithNoMoreData()
                }

                // Stops both spinners without marking the end of the data, so the user can pull or
                // scroll to try again.
                RefreshState.ERR_RESET_REFRESH -> {
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }

                else -> {
                }
            }
        }

        viewModel.pageStateLive.observe(this) {
            if (it.state == PageStatus.ERROR) {
                binding.netError.root.visibility = View.VISIBLE
            } else {
                binding.netError.root.visibility = View.GONE
            }
        }

        searchAdapter.setOnItemChildClickListener(object : ThrottledClickListener() {

            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                // Only clicks on the status view are handled, and cards whose appStatus is 2, 7 or
                // 4 are ignored.
                if (view.id == R.id.tv_status) {
                    val item = adapter.data[position] as BasicAppInfoCard
                    if (item.appStatus == 2 || item.appStatus == 7 || item.appStatus == 4) {
                        return
                    }
                    item.openApp(this@AppZoneActivity, "4")
                }
            }
        })

        searchAdapter.setOnItemClickListener(object : ThrottledClickListener() {

            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.data[position] as BasicAppInfoCard

                // The APP_ZONE source is set on the card before either branch, so both the market
                // path and the detail screen see it.
                item.pageSource = PageSource.APP_ZONE.value

                if (item.isRedirectGp) {
                    item.checkGooglePlayAccess(this@AppZoneActivity) {
                        this@AppZoneActivity.openMarketDetailsWithLoading(item.packageName)
                    }
                } else {
                    AppDetailActivity.start(view.context, item, PageSource.APP_ZONE.value)
                }
            }
        })

        // The retry does nothing while offline, and the overlay stays visible.
        ClickUtils.applySingleDebouncing(binding.netError.errorRefresh) {
            if (NetworkUtils.isConnected()) {
                binding.netError.root.visibility = View.GONE
                page = 1
                binding.smartRefresh.autoRefresh()
            }
        }
    }

    private fun loadPage(target: Int) {
        lifecycleScope.launch {
            // Each call starts its own coroutine in lifecycleScope, so collection ends when the
            // activity is destroyed.
            viewModel.fetchPagedAppList(target, countryId, appId, isHuaweiMarketInstalled()).collect {
                // Null emissions leave both the adapter and page unchanged.
                if (it == null) return@collect

                // Load-more appends and refresh replaces; for example, loading target 3 sets page
                // to 3 and adds the cards after the existing ones, while target 1 swaps in a new
                // list.
                if (target > 1) {
                    page = target
                    searchAdapter.addData(refreshCardsStatus(it))
                } else {
                    page = 1
                    searchAdapter.setNewInstance(refreshCardsStatus(it))
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater) = ActivityAppZoneBinding.inflate(layoutInflater)

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadPage(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, once page 2 has loaded, this requests page 3.
        loadPage(page + 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the handler's listeners so they stop updating this adapter after the screen is
        // gone.
        downloadHelper.unregisterListeners()
    }
}
