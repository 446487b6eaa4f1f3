/*
 * Shows the user's submitted feedback as a paged list inside a pull-to-refresh layout. A refresh
 * always requests page 1, and load-more requests currentPage + 1. loadFeedback collects the view
 * model's flow and either replaces the adapter's rows or appends to them. The view model's
 * refresh-state and page-state live data close the refresh indicators and show or hide the network
 * error panel. Tapping a row opens the detail screen through one of two launchers: one patches the
 * tapped row from the returned bean, the other reloads the whole list.
 */
package com.easy.abroad.activities.feedback

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.databinding.ActivityFeedbackListBinding
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.feedback.FeedbackTypeLabel
import com.easy.abroad.feedback.util.FeedbackHelper
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.unboxOrDefault
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.livedata.FeedbackLiveData
import com.easy.abroad.mine.view.XSAppEmptyView
import com.easy.abroad.model.FeedbackBean
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.viewmodels.FeedbackViewModel
import com.easy.abroad.viewmodels.state.PageStatus
import com.easy.abroad.viewmodels.state.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class FeedbackListActivity : BaseCompatActivity<ActivityFeedbackListBinding>(),
    OnRefreshLoadMoreListener {

    private val viewModel: FeedbackViewModel by viewModels()

    /**
     * Last page that loaded successfully. It changes only after a success, so a failed load-more
     * retries the same page. For example, after page 2 succeeds, onLoadMore asks for page 3.
     */
    private var currentPage: Int = 1

    private val adapter: FeedbackAdapter by lazy {
        FeedbackAdapter()
    }

    /**
     * Used for rows not awaiting a solve. A RESULT_OK reply calls autoRefresh, which calls
     * onRefresh and reloads from page 1.
     */
    private val detailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            binding.smartRefresh.autoRefresh()
        }
    }

    /**
     * Used for rows that were replied to but not solved. Instead of reloading, it reads the
     * updated FeedbackBean as a Serializable under Intent.EXTRA_SUBJECT and replaces the row with
     * the same id.
     */
    private val solveLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            LogUtils.eTag("Feedback_log", "FeedbackListActivity requestClickSolveLauncher handle result --- ---" + result.resultCode)
            if (result.resultCode == RESULT_OK) {
                val feedbackBean = result.data?.getSerializableExtra(Intent.EXTRA_SUBJECT) as? FeedbackBean
                LogUtils.eTag("Feedback_log", "FeedbackListActivity requestClickSolveLauncher feedbackBean ==> $feedbackBean --- ---")
                if (feedbackBean != null) {
                    // indexOfFirst gives -1 when no row has that id, for example after the list
                    // was reloaded in the meantime, and then nothing changes.
                    val pos = adapter.data.indexOfFirst { it.id == feedbackBean.id }.unboxOrDefault(-1)
                    if (pos >= 0) {
                        adapter.setData(pos, feedbackBean)
                        adapter.notifyItemChanged(pos, feedbackBean)
                    }
                }
            }
        }

    override fun initViews() {
        binding.flNetError.root.setBackgroundColor(Color.WHITE)
        //列表部分
        binding.rvFeedbackList.layoutManager = LinearLayoutManager(this)
        binding.rvFeedbackList.adapter = adapter
        // The list stays hidden until a page-1 success in loadFeedback makes it visible.
        binding.rvFeedbackList.visibility = View.GONE
        binding.smartRefresh.setOnRefreshLoadMoreListener(this)
        // autoRefresh fires onRefresh, which starts the first page-1 load.
        binding.smartRefresh.autoRefresh() //自动刷新
        adapter.setEmptyView(
            XSAppEmptyView(this).apply {
                emptyText = "暂无反馈记录"
                emptyImgSrc = R.drawable.ic_xs_feedback_list_empty
            }
        )
        adapter.setOnItemClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                try {
                    // The detail screen receives the tapped bean serialized to JSON under the
                    // feedback_content extra.
                    val feedbackBean: FeedbackBean = this@FeedbackListActivity.adapter.getItem(position)
                    val toDetail = Intent(
                            this@FeedbackListActivity,
                            FeedbackDetailActivity::class.java
                        )
                        .putExtra(
                            "feedback_content",
                            JsonUtils.toJson(feedbackBean)
                        )
                    val targetItem: FeedbackBean = adapter.data[position] as FeedbackBean
                    // A row with a reply (isFeedBacked) that is not solved goes to solveLauncher,
                    // so its row can be updated in place. Every other row goes to detailLauncher,
                    // which reloads the list on RESULT_OK.
                    if (targetItem.isFeedBacked && !targetItem.isSolve) {
                        LogUtils.eTag("Feedback_log", "FeedbackListActivity requestClickSolveLauncher 000 000 --- ---")
                        solveLauncher.launch(toDetail)
                    } else {
                        detailLauncher.launch(toDetail)
                    }
                } catch (e: Exception){
                    // Exceptions are only logged, so a bad position or a failed serialization
                    // makes the tap do nothing.
                    LogUtils.e(e)
                }
            }
        })

        // Runs in the view model's scope, so this work follows the view model's lifetime rather
        // than the activity's.
        FeedbackHelper.resetUnreadAndLoad(viewModel.viewModelScope)
    }

    override fun observeData() {
        // Retry is debounced and does nothing while offline. When online, it hides the error
        // panel, resets the page to 1 and triggers a refresh.
        ClickUtils.applySingleDebouncing(binding.flNetError.errorRefresh) { _ ->
            if (NetworkUtils.isConnected()) {
                binding.flNetError.root.visibility = View.GONE
                currentPage = 1
                binding.smartRefresh.autoRefresh()
            }
        }
        viewModel.refreshStateLiveData.observe(this){
            // Each state closes the matching indicator. NO_MORE_DATA also closes the refresh and
            // marks the footer as exhausted. ERR_RESET_REFRESH closes both indicators. Any other
            // state is ignored.
            when(it.refreshState){
                RefreshState.FINISH_REFRESH -> {
                    binding.smartRefresh.finishRefresh()
                }
                RefreshState.FINISH_LOAD_MORE -> binding.smartRefresh.finishLoadMore()
                RefreshState.NO_MORE_DATA -> {
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMoreWithNoMoreData()
                }
                RefreshState.ERR_RESET_REFRESH -> {
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }
                else -> {

                }
            }
        }
        // ERROR shows the error panel and every other state hides it. The loading dialog is
        // dismissed on every state.
        viewModel.pageStateLive.observe(this){
            if (it.state == PageStatus.ERROR){
                binding.flNetError.root.visibility = View.VISIBLE
            }else{
                binding.flNetError.root.visibility = View.GONE
            }
            LoadingDialogHelper.dismissLoading()
        }
    }

    /**
     * Page 1 replaces the list and clears the unread count; any higher page appends its rows and
     * becomes currentPage.
     */
    private fun loadFeedback(page: Int){
        lifecycleScope.launch {
            viewModel.loadFeedbackList(page).collect(object : FlowCollector<BaseResponse<List<FeedbackBean>?>>{
                override suspend fun emit(value: BaseResponse<List<FeedbackBean>?>) {
                    LoadingDialogHelper.dismissLoading()
                    // A failed response changes neither the rows nor currentPage here; closing the
                    // spinners is left to refreshStateLiveData.
                    if (value.isSucceed){
                        if (page > 1) {
                            currentPage = page
                            value.data?.let {
                                adapter.addData(it)
                            }
                        }else {
                            // The unread counter is written to live data and MMKV only when it is
                            // not already 0, which avoids an extra live data notification and
                            // storage write.
                            if (FeedbackLiveData.INSTANCE.value == 0){
                                //已经为0，无需重置
                            }else{
                                FeedbackLiveData.INSTANCE.value = 0
                                MMKV.defaultMMKV().encode(ConfigKeys.getFeedbackUnreadKey(), 0)
                            }
                            // Resets the page even when the retry button already set it, so later
                            // load-more continues from page 2.
                            currentPage = 1
                            adapter.setNewInstance(value.data?.toMutableList())
                            binding.rvFeedbackList.visibility = View.VISIBLE
                        }
                    }
                }

            })
        }
    }

    private inner class FeedbackAdapter :
        BaseQuickAdapter<FeedbackBean, BaseViewHolder>(R.layout.item_feedbacklist_layout) {
        /**
         * Both the status text and the icon depend only on whether replyContent is null or empty,
         * so an empty reply string shows as awaiting reply.
         */
        override fun convert(holder: BaseViewHolder, item: FeedbackBean) {
            holder.setText(
                R.id.tv_type,
                FeedbackTypeLabel.getTypeLabel(
                    context,
                    item.type
                )
            )
            // The time text comes directly from the bean's showTimeText, with no formatting here.
            holder.setText(R.id.tv_time, item.showTimeText)
            holder.setText(
                R.id.tv_feedback_status,
                if (item.replyContent.isNullOrEmpty()) "待回复" else "已回复"
            )
            holder.setImageResource(
                R.id.image_feedback_status,
                if (item.replyContent.isNullOrEmpty()) R.drawable.ic_feedback_status_unreturn else R.mipmap.ic_checkbox_p
            )
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater): ActivityFeedbackListBinding {
        return ActivityFeedbackListBinding.inflate(layoutInflater)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Always page 1, whatever currentPage holds; the result replaces the rows.
        loadFeedback(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the page after the last successful one; currentPage changes only if that load
        // succeeds.
        loadFeedback(currentPage + 1)
    }
}
