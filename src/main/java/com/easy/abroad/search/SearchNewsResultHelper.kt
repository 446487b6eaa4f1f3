/*
 * Drives the search-result news list. setup configures the adapter, the staggered grid and the
 * load-more footer, then observes the activity-scoped view model's newsResult. Each emission goes
 * to onNewsLoaded. If the keyword is unchanged, it diffs the new list into the adapter; for a new
 * keyword, it replaces the list and scrolls to the top. setup must run first because it attaches
 * both the adapter and the observer. The helper also serves as the adapter's NewsTabProvider,
 * resolving ids against the tabs passed to setup.
 */
package com.easy.abroad.search

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivitySearchNewsBinding
import com.easy.abroad.discovery.adapter.DiscoveryNewsAdapter
import com.easy.abroad.discovery.interfaces.NewsTabProvider
import com.easy.abroad.event.EventSource
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.ktx.unboxOrTrue
import com.easy.abroad.mine.view.XSAppEmptyView
import com.easy.abroad.mine.view.divider.StaggeredGridItemDecoration
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.model.NewsTab
import com.easy.abroad.search.viewmodel.SearchNewsViewModel
import com.easy.abroad.utils.getSpanCount
import com.easy.abroad.utils.ViewUtils

class SearchNewsResultHelper(val activity: SearchNewsActivity, val binding: ActivitySearchNewsBinding, val requestJumpNewsDetail: ActivityResultLauncher<Intent>) :
    OnLoadMoreListener,NewsTabProvider{

    /**
     * Scoped to the activity, so this is the same view model instance the activity itself uses.
     */
    private val viewModel by activity.viewModels<SearchNewsViewModel>()

    /**
     * Keyword whose results the adapter currently shows; it is updated after each load that passes
     * the first-page empty check.
     */
    var keyword: String? = ""

    /**
     * Items match by id, but contents compare only like state and like count, so changes to other
     * fields are not treated as changes.
     */
    private val diffCallBack by lazy {
        object : DiffUtil.ItemCallback<NewsInfo>() {

            override fun areItemsTheSame(oldItem: NewsInfo, newItem: NewsInfo): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: NewsInfo, newItem: NewsInfo): Boolean {
                return oldItem.isLike == newItem.isLike &&
                        oldItem.likeCount == newItem.likeCount
            }

            /**
             * A non-null payload makes RecyclerView rebind changed items with payloads instead of
             * doing a full rebind.
             */
            override fun getChangePayload(oldItem: NewsInfo, newItem: NewsInfo): Any? {
                return Bundle()
            }

        }
    }

    private val adapter by lazy {
        DiscoveryNewsAdapter(this,EventSource.SEARCH_RESULT, getSpanCount(activity),requestJumpNewsDetail).apply {
            setDiffCallback(diffCallBack)
        }
    }

    var tabs : List<NewsTab>? = null

    /**
     * Compares each tab's id, as a string, with tabId; returns null when tabs is unset or nothing
     * matches.
     */
    override fun findTab(tabId: String): NewsTab? {
        return tabs?.find { it.id.toString() == tabId }
    }

    override fun onLoadMore() {
    }

    @SuppressLint("SuspiciousIndentation")
    private fun onNewsLoaded(list: MutableList<NewsInfo>?){
        // When getHasMore() is false, the emission is ignored and the list is left untouched.
        if (viewModel.getHasMore()){
            showResultView()
            val result = viewModel.pagingResult
            // An empty first page clears the list so the empty view appears; keyword and load-more
            // state are left unchanged.
            if (result != null && result.page == 1 && result.data?.isEmpty().unboxOrTrue()){
                //无数据
                adapter.setNewInstance(null)
                return
            }
            // For the same keyword, the new list is diffed in place and the scroll position is
            // kept; for a different keyword, the list jumps to the top and is replaced wholesale.
            if (TextUtils.equals(keyword,viewModel.keyword)){
                adapter.setDiffNewData(list)
            }else{
                binding.rvNews.scrollToPosition(0)
                adapter.setNewInstance(list)
            }
            keyword = viewModel.keyword
            adapter.setKeyword(keyword)
            // Loading more is enabled only while the result reports further pages; otherwise
            // loadMoreEnd(false) keeps the end footer visible.
            adapter.loadMoreModule.isEnableLoadMore = result?.isHasMore.unboxOrFalse()
            if (result?.isHasMore.unboxOrFalse()){
                adapter.loadMoreModule.loadMoreComplete()
            } else{
                adapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }

    fun setup(tabs: List<NewsTab>?) {
        this.tabs = tabs
        adapter.addChildClickViewIds(R.id.tv_topic)
        adapter.setEmptyView(R.layout.layout_news_not_data)
        adapter.loadMoreModule.enableLoadMoreEndClick = true
        // Loading more stays off until the first result enables it.
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        adapter.setEmptyView(
            XSAppEmptyView(activity).apply {
                emptyText = "换个搜索词吧~"
                emptyImgSrc = R.drawable.img_search_news_empty
            })
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        binding.rvNews.layoutManager = StaggeredGridLayoutManager(getSpanCount(activity),StaggeredGridLayoutManager.VERTICAL)
        // With no animator, diff updates apply without change animations.
        binding.rvNews.itemAnimator = null
        // The 8dp value converted to pixels serves as both spacings of the decoration.
        val spaceDp = ViewUtils.dpIntToPx(8,activity).toInt()
        binding.rvNews.addItemDecoration(StaggeredGridItemDecoration(spaceDp,spaceDp,0))

        binding.rvNews.adapter = adapter

        // A null pair or null list arrives as an empty mutable list, so onNewsLoaded never
        // receives null from here.
        viewModel.newsResult.observe(activity, Observer {
            onNewsLoaded((it?.second ?: emptyList()).toMutableList())
        })
    }

    fun showResultView() {
        binding.searchDefaultLayout.visibility = View.GONE
        binding.rvRecommendKeywords.visibility = View.GONE
        binding.rvNews.visibility = View.VISIBLE
    }
}
