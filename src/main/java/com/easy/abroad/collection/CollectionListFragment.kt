/*
 * Shows the collected news of one tab in a staggered grid and keeps it in step with a
 * CollectionViewModel scoped to the activity, so all tab pages share one model. The tab comes from
 * the fragment arguments, and its id is the key for the cached list, the page result and page
 * loading. initViews attaches the adapter, shows any cached list, asks for page 1 when needed,
 * then redraws by diff whenever the model's tab or list data changes. Like changes sent back by
 * pages opened from the list go to the model and are merged into the host CollectActivity's own
 * change list.
 */
package com.easy.abroad.collection

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.easy.abroad.R
import com.easy.abroad.activities.CollectActivity
import com.easy.abroad.collection.viewmodel.CollectionViewModel
import com.easy.abroad.databinding.FragmentCollectionListBinding
import com.easy.abroad.discovery.adapter.DiscoveryNewsAdapter
import com.easy.abroad.discovery.bean.PageResult
import com.easy.abroad.discovery.interfaces.NewsTabProvider
import com.easy.abroad.discovery.interfaces.NewsListKt
import com.easy.abroad.event.EventSource
import com.easy.abroad.fragments.BaseCompatFragment
import com.easy.abroad.mine.view.divider.StaggeredGridItemDecoration
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.model.NewsInfoChange
import com.easy.abroad.model.NewsTab
import com.easy.abroad.utils.ViewUtils
import com.easy.abroad.utils.getSpanCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionListFragment :
    BaseCompatFragment<FragmentCollectionListBinding>(),
    OnLoadMoreListener,
    NewsTabProvider {

    private val tab by lazy { arguments?.getSerializable(Intent.EXTRA_SUBJECT) as? NewsTab }
    /**
     * Falls back to an empty string when the tab or its id is missing, and that value is still
     * used as the lookup and load key.
     */
    private val tabId get() = tab?.id?.toString() ?: ""

    // Applies like changes returned by the opened page and mirrors them into the host activity
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra gives null, which the model and the merge below both receive.
                val newsChanges =
                    result.data?.getSerializableExtra("key.resp.data.news.change") as MutableList<NewsInfoChange>?
                lifecycleScope.launch(Dispatchers.Default) {
                    viewModel?.applyLikeChanges(newsChanges)
                    (activity as? CollectActivity)?.let { ac ->
                        newsChanges?.forEach {
                            // Creates the activity's list on the first change and stores it, so
                            // later changes merge into the same list.
                            val list = ac.newsChanges ?: mutableListOf<NewsInfoChange>().also { m ->
                                ac.newsChanges = m
                            }
                            // Merges by id. If the list holds id 7 with 3 likes, unliked, and the
                            // result has id 7 with 4 likes, liked, that entry is updated in place.
                            // Ids not yet present are added as new copies.
                            val change = list.find { i -> i.id == it.id }
                            if (null == change) {
                                list.add(NewsInfoChange(it.id, it.likeCount, it.isLike))
                            } else {
                                change.isLike = it.isLike
                                change.likeCount = it.likeCount
                            }
                        }
                    }
                }
            }
        }

    /**
     * Scoped to the activity, so every page fragment shares one instance and its cache.
     */
    private val viewModel: CollectionViewModel? by activityViewModels<CollectionViewModel>()

    val newsState: PageResult<*>?
        get() = viewModel?.loadCachedResult<Any>(tabId)

    override fun findTab(tabId: String): NewsTab? = viewModel?.findTab(tabId)

    val newsList: List<NewsInfo>?
        get() = NewsListKt.fetchNewsList(tabId, viewModel)


    private val diffCallBack: DiffUtil.ItemCallback<NewsInfo> by lazy {
        object : DiffUtil.ItemCallback<NewsInfo>() {
            /**
             * Items match by id. Contents compare only like state and like count, so a change in
             * any other field is not redrawn.
             */
            override fun areItemsTheSame(oldItem: NewsInfo, newItem: NewsInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: NewsInfo, newItem: NewsInfo): Boolean =
                oldItem.isLike == newItem.isLike && oldItem.likeCount == newItem.likeCount

            /**
             * Returns an empty Bundle, so changed items get a non-null payload.
             */
            override fun getChangePayload(oldItem: NewsInfo, newItem: NewsInfo): Any? = Bundle()
        }
    }
    /**
     * Built once per fragment. It gets the span count and resultLauncher, so anything launched
     * through it reports to the callback above.
     */
    private val newsAdapter: DiscoveryNewsAdapter by lazy {
        DiscoveryNewsAdapter(
            this,
            EventSource.MY_COLLECTION, getSpanCount(activity), resultLauncher
        ).apply {
            setDiffCallback(diffCallBack)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun updateAdapterItems() {
        // Skips the update until setupRecyclerView has attached the adapter. If the activity was
        // null there, the adapter is never attached and updates never apply.
        if (binding.newsList.adapter == null) return
        newsAdapter.setDiffNewData(newsList?.toMutableList())
    }

    override fun onLoadMore() {

    }

    companion object {
        const val TAG = "Collection_List"
    }

    override fun initViews() {
        super.initViews()
        setupRecyclerView()
        updateAdapterItems()
        // Loads only if the model last handled another tab and nothing is cached. For example,
        // model tab "3", this tab "5" and an empty list lead to loadPage(1, "5").
        if (viewModel?.tabId != tabId && newsList.isNullOrEmpty()) {
            viewModel?.loadPage(1, tabId)
        }
        // Both observers are tied to the fragment's lifecycle, and each one rebuilds the whole
        // list by diff.
        viewModel?.tabsLiveData?.observe(this@CollectionListFragment) { updateAdapterItems() }
        viewModel?.infoListLiveData?.observe(this@CollectionListFragment) { updateAdapterItems() }
    }

    private fun setupRecyclerView() {
        val activity = activity ?: return
        newsAdapter.run {
            addChildClickViewIds(R.id.tv_topic)
            setEmptyView(R.layout.layout_news_not_data)
        }
        binding.newsList.run {
            layoutManager = StaggeredGridLayoutManager(getSpanCount(activity), StaggeredGridLayoutManager.VERTICAL)
            // Removing the animator stops diff updates, such as a like count changing, from
            // animating.
            itemAnimator = null
            // 8 dp is used for both spacing values given to the decoration.
            val space = ViewUtils.dpIntToPx(8, activity).toInt()
            addItemDecoration(
                StaggeredGridItemDecoration(
                    space, space, 0
                )
            )
            adapter = newsAdapter
            scrollToPosition(0)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCollectionListBinding.inflate(inflater, container, false)
}
