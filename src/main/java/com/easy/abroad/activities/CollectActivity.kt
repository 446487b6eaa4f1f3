/*
 * Shows a loading state, reads a page id from MMKV and asks the view model to refresh, then builds
 * a tabbed pager once tab data arrives. News-list and status updates switch between the loading,
 * content, empty and network-error views. Pull-to-refresh reloads from the start, and load-more
 * asks for the page after the view model's current one. Pager swipes select the matching tab, and
 * tab clicks move the pager without animation. On finish, any recorded news changes go back to the
 * caller with RESULT_OK.
 */
package com.easy.abroad.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.collection.CollectionVPAdapter
import com.easy.abroad.collection.viewmodel.CollectionViewModel
import com.easy.abroad.databinding.ActivityCollectBinding
import com.easy.abroad.discovery.view.TabSelectListener
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.model.NewsInfoChange
import com.easy.abroad.model.NewsTab
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.tencent.mmkv.MMKV
import java.io.Serializable

class CollectActivity : BaseCompatActivity<ActivityCollectBinding>() {

    companion object {
        const val TAG = "Collect_Log"
    }

    private val viewModel: CollectionViewModel by viewModels()
    /**
     * Built lazily on the activity's fragment manager and attached to the pager only when
     * initViewPager receives a non-empty tab list.
     */
    private val adapter by lazy { CollectionVPAdapter(supportFragmentManager) }

    // Handed back to the caller in finish() when set
    var newsChanges: MutableList<NewsInfoChange>? = null

    override fun createBinding(inflater: LayoutInflater) = ActivityCollectBinding.inflate(inflater)

    override fun initViews() {
        // Root gets a fixed dp_40 top padding plus the system-bar bottom inset, and returning
        // CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(
                0,
                binding.root.resources.getDimensionPixelSize(R.dimen.dp_40),
                0,
                systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        // Cleared on every initViews, so finish sets no result unless a list is assigned
        // afterwards.
        newsChanges = null

        // A missing COUNTRY_ID in the APP_LIST store gives -1, which is passed to setPage
        // unchanged.
        viewModel.setPage(MMKV.mmkvWithID("APP_LIST").decodeInt("COUNTRY_ID", -1))
        showLoading()

        viewModel.refreshData()
        observeTabs()
    }

    override fun observeData() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) = binding.tabLayout.setCurrentItem(position)
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        binding.tabLayout.tabClickListener = object : TabSelectListener {
            override fun onTabSelected(tabIndex: Int) {
                binding.viewPager.setCurrentItem(tabIndex, false)
            }
        }

        ClickUtils.applySingleDebouncing(binding.backText) { onBackPressed() }

        viewModel.infoListLiveData.observe(this) { list ->
            handleNewsList(list)
        }
        viewModel.statusLiveData.observe(this) { code ->
            handleError(code)
        }
        binding.refreshLayout.setOnRefreshListener {
            // Clears the no-more-data footer state left by status code 2 or an empty list, so
            // load-more can fire again after a refresh.
            binding.refreshLayout.setNoMoreData(false)
            viewModel.refreshData()
        }
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableOverScrollBounce(true)
        binding.refreshLayout.setOnLoadMoreListener {
            // Requests pageIndex + 1 in the current categoryId, so whether paging advances depends
            // on the view model updating pageIndex.
            viewModel.loadNewsList(viewModel.pageIndex + 1, viewModel.categoryId)
        }

        // Tapping the error view hides the error and empty layouts before refreshing, but it does
        // not show the loading view again.
        binding.netError.root.setOnClickListener {
            binding.netError.root.isVisible = false
            binding.noDataLayout.root.isVisible = false
            viewModel.refreshData()
        }
    }

    override fun finish() {
        // The result is only set when newsChanges is non-null, otherwise the caller receives the
        // default result.
        newsChanges?.let {
            val intent = Intent()
            intent.putExtra("key.resp.data.news.change", it as Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    fun observeTabs() = viewModel.tabsLiveData.observe(this) { response -> handleTabs(response.data) }

    private fun handleError(code: Int) {
        binding.loadingView.isVisible = false
        // Code 0 only stops the spinners, 1 is the network-error case, and 2 marks no more data
        // and shows a toast. Any other code only hides the loading view.
        when (code) {
            0 -> {
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
            }

            1 -> {
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
                binding.netError.root.isVisible = true
                binding.noDataLayout.root.isVisible = false

                // On a network error, tabs and pager are hidden; handleNewsList shows the tabs and
                // pager again after a later load.
                binding.tabLayout.isVisible = false
                binding.viewPager.isVisible = false
            }

            2 -> {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                ToastUtils.showShort(R.string.no_more_data)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleNewsList(list: MutableList<NewsInfo>?) {
        binding.contentLayout.isVisible = true
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Only an empty list shows the empty layout. A null list takes the else branch, so it
        // hides the empty layout and shows the tabs and pager.
        if (list != null && list.isEmpty()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            binding.noDataLayout.root.isVisible = true
        } else {
            binding.noDataLayout.root.isVisible = false
            binding.tabLayout.isVisible = true
            binding.viewPager.isVisible = true
        }
        binding.loadingView.isVisible = false
        binding.netError.root.isVisible = false
    }

    private fun handleTabs(list: List<NewsTab>?) {
        // Returning early skips finishRefresh, so an empty or null tab list leaves the refresh
        // indicator for the list and status handlers to stop.
        if (list.isNullOrEmpty()) return
        initViewPager(list)
        binding.refreshLayout.finishRefresh()
    }

    private fun initViewPager(list: List<NewsTab>) {
        LogUtils.eTag(TAG, "initViewPager --- ---")
        // Existing child views are cleared before the same adapter instance is reattached with the
        // new tabs.
        binding.viewPager.removeAllViews()
        binding.viewPager.adapter = adapter
        adapter.setTabs(list)
        adapter.notifyDataSetChanged()
    }

    private fun showLoading() {
        binding.loadingView.isVisible = true
        // Content stays hidden until handleNewsList makes it visible again, because handleError
        // never shows it.
        binding.contentLayout.isVisible = false
    }

}
