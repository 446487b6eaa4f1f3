/*
 * Shows one news tab's items in a staggered grid, using a HomeViewModel scoped to the host
 * activity and so shared with other fragments of that activity. initViews builds the adapter, then
 * loadInitialData attaches and fills the grid from the list the view model already holds for this
 * tab's id, and requests page 1 only when that list is empty, before observing newsList. Both
 * observer updates and load-more results re-read the tab's list through NewsListKt.fetchNewsList
 * and diff it into the adapter. The next page number comes from the adapter's item count, and a
 * batch shorter than a page ends load-more.
 */
package com.easy.abroad.discovery.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.easy.abroad.R
import com.easy.abroad.databinding.XsFragmentDiscoveryListBinding
import com.easy.abroad.discovery.DiscoveryFragment
import com.easy.abroad.discovery.adapter.DiscoveryNewsAdapter
import com.easy.abroad.discovery.bean.PageResult
import com.easy.abroad.discovery.interfaces.NewsTabProvider
import com.easy.abroad.discovery.interfaces.NewsListKt
import com.easy.abroad.event.EventSource
import com.easy.abroad.fragments.BaseCompatFragment
import com.easy.abroad.ktx.unboxOrDefault
import com.easy.abroad.mine.view.divider.StaggeredGridItemDecoration
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.model.NewsTab
import com.easy.abroad.utils.ViewUtils
import com.easy.abroad.utils.getSpanCount
import com.easy.abroad.viewmodels.HomeViewModel

class DiscoveryListFragment : BaseCompatFragment<XsFragmentDiscoveryListBinding>(), OnLoadMoreListener,
    HomeViewModel.LoadMoreListener {
    lateinit var discoveryNewsAdapter: DiscoveryNewsAdapter
    /**
     * Items match by id, but contents compare only isLike and likeCount, so changes to other
     * fields of an item with the same id count as unchanged and are not redrawn.
     */
    private val diffCallBack by lazy {
        object : DiffUtil.ItemCallback<NewsInfo>() {
            override fun areItemsTheSame(oldItem: NewsInfo, newItem: NewsInfo): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: NewsInfo, newItem: NewsInfo): Boolean {
                // 比较关键字段
                return (oldItem.isLike == newItem.isLike) &&
                        (oldItem.likeCount == newItem.likeCount)
            }

            /**
             * A non-null payload marks changed items as partial updates, so they are rebound with
             * a payload rather than replaced.
             */
            override fun getChangePayload(oldItem: NewsInfo, newItem: NewsInfo): Any? {
                return Bundle()
            }
        }
    }

    /**
     * Null when the argument is missing or is not a NewsTab, in which case tabId falls back to an
     * empty string.
     */
    private val tab by lazy {
        arguments?.getSerializable(Intent.EXTRA_SUBJECT) as? NewsTab
    }

    /**
     * Lazy caches the first result, so reading this before the fragment has an activity leaves it
     * null for the fragment's lifetime.
     */
    private val viewModel: HomeViewModel? by lazy {
        LogUtils.eTag(TAG,"activity viewModel ===>${activity}")
        activity?.run {
            ViewModelLazy(HomeViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }).value
        }
    }

    companion object {
        const val TAG = "Discovery_List"
    }

    override fun initViews() {
        super.initViews()
        // The parent fragment is passed as provider and launcher only when it has those types;
        // otherwise the adapter gets null.
        discoveryNewsAdapter = DiscoveryNewsAdapter(
            parentFragment as? NewsTabProvider,
            EventSource.WATERFALL_LIST,
            style = getSpanCount(activity),
            launcher = (parentFragment as? DiscoveryFragment)?.launcher
        )
        discoveryNewsAdapter.setDiffCallback(diffCallBack)
        // Must run before observeViewModel: both update handlers return early until setupAdapter
        // has attached the adapter to the RecyclerView.
        loadInitialData()
        observeViewModel()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        LogUtils.eTag(TAG,"addObserver viewModel ===>${viewModel}")
        // The observer is tied to the fragment's lifecycle, and handleNewsList ignores the
        // delivered list and re-reads this tab's list instead.
        viewModel?.newsList?.observe(this, ::handleNewsList)
    }

    override fun onLoadMore() {
        discoveryNewsAdapter.let { adapter ->
            val pageSize = viewModel?.pageSize.unboxOrDefault(20)
            // Integer division: with pageSize 20, 40 loaded items give page 3, and 45 items also
            // give page 3.
            val currentMaxPage = (adapter.data.size / pageSize) + 1
            // Passing this as listener routes the result back to onLoadSucceeded or onLoadFailed.
            viewModel?.loadMoreNews(currentMaxPage, tab?.id?.toString() ?: "", this)
        }
    }

    override fun onLoadSucceeded(data: List<NewsInfo>) {
        updateNewsList(data)
    }

    override fun onLoadFailed() {
        discoveryNewsAdapter.loadMoreModule.loadMoreFail()
    }

    @SuppressLint("SuspiciousIndentation")
    private fun updateNewsList(list: List<NewsInfo>) {
        val binding = binding
        // Returns until setupAdapter has attached the adapter.
        if(binding.newsList.adapter == null) return
        val newList = getNewsList()?.toMutableList() ?: return
        val viewModel = viewModel
        if(viewModel == null) return
        discoveryNewsAdapter.setDiffNewData(newList)
        if(binding.newsList.adapter != null) {
            // A full page means more may follow, so load-more stays open and auto-loads; with
            // pageSize 20, a batch of 7 calls loadMoreEnd and turns auto-load off.
            if(list.size == viewModel.pageSize) {
                discoveryNewsAdapter.loadMoreModule.loadMoreComplete()
            }else {
                discoveryNewsAdapter.loadMoreModule.loadMoreEnd()
            }
            discoveryNewsAdapter.loadMoreModule.isAutoLoadMore = list.size == viewModel.pageSize
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun handleNewsList(list: List<NewsInfo>) {
        val binding = binding
        if (binding.newsList.adapter == null) return
        val newList = getNewsList()?.toMutableList() ?: return
        // 提交新数据到 Adapter
        val viewModel = viewModel ?: return
        discoveryNewsAdapter.setDiffNewData(newList)
            // When loadState equals 4 the grid also jumps back to the top after the diff.
            if (viewModel.loadState.value == 4) {
                binding.newsList.scrollToPosition(0)
            }
    }

    /**
     * Grid setup in setupAdapter runs once, but every call still replaces the adapter data with
     * the cached list when it is non-empty.
     */
    fun refreshList() {
        setupAdapter(getNewsList())
    }

    private fun getNewsList(): List<NewsInfo>? {
        return NewsListKt.fetchNewsList(tabId, viewModel)
    }


    private fun getTabData(): PageResult<*>? {
        return viewModel?.loadCachedResult<Any>(tabId)
    }

    private val tabId: String
        get() = tab?.id?.toString() ?: ""

    private fun setupAdapter(list: List<NewsInfo>?) {
        val context = context ?: return
        binding.newsList.apply {
            // Only leaves the apply block, so setList below still runs on later calls.
            if (adapter != null) return@apply
            discoveryNewsAdapter.run {
                addChildClickViewIds(R.id.tv_topic)
                setEmptyView(R.layout.layout_news_not_data)  // 空数据提示
                loadMoreModule.run {
                    isEnableLoadMore = true
                    isAutoLoadMore = false   //不能自动加载
                    enableLoadMoreEndClick = true
                    isEnableLoadMoreIfNotFullPage = false  //填充不满一屏不加载更多
                    setOnLoadMoreListener(this@DiscoveryListFragment)
                }
            }
            // Uses the same span count as the adapter's style, so cell layout and grid columns
            // agree.
            layoutManager = StaggeredGridLayoutManager(getSpanCount(activity), StaggeredGridLayoutManager.VERTICAL)
            val spacing = ViewUtils.dpIntToPx(8, context).toInt()
            itemAnimator = null  // 禁用默认动画
            // Applies 8dp spacing as both spacing arguments.
            addItemDecoration(
                StaggeredGridItemDecoration(
                    spacing,
                    spacing,
                    0
                )
            )

            adapter = discoveryNewsAdapter
        }

        list?.takeIf { it.isNotEmpty() }?.let {
            discoveryNewsAdapter.setList(
                it.toMutableList()
            )
            val viewModel = viewModel
            // 初始加载完成后，根据列表数据更新加载更多的状态
            if (it.size == viewModel?.pageSize) {
                discoveryNewsAdapter.loadMoreModule.loadMoreComplete()
            } else {
                discoveryNewsAdapter.loadMoreModule.loadMoreEnd()
            }
            discoveryNewsAdapter.loadMoreModule.isAutoLoadMore = it.size == viewModel?.pageSize
        }
    }


    private fun loadInitialData() {
        refreshList()
        // Fetches only when no list is cached for this tab, so returning to a tab reuses data
        // already loaded.
        if(getNewsList().isNullOrEmpty()) {
            viewModel?.loadNews(1, tabId, true)
        }

    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): XsFragmentDiscoveryListBinding {
        // Not attached to the container here, since the fragment manager adds the returned view
        // itself.
        return XsFragmentDiscoveryListBinding.inflate(inflater, container, false)
    }
}
