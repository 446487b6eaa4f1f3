package com.easy.abroad.feedback

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.databinding.ActivityFeedbackSelectAppBinding
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.feedback.viewmodel.FeedbackSelectAppViewModel

/**
 * 意见反馈 - 选择应用：本机已装与服务端（feedback/feedBackBindingAppInfo）的应用列表，可搜索；
 * 选中后把 AppInfo 的 JSON 以 [KEY_APP_INFO] 返回给反馈页
 */
class FeedbackSelectAppActivity : BaseCompatActivity<ActivityFeedbackSelectAppBinding>() {

    companion object {
        const val KEY_APP_INFO = "key_app_info"
    }

    private val viewModel: FeedbackSelectAppViewModel by viewModels()
    private val adapter by lazy { FeedbackAppListAdapter() }
    private var hasMore = false

    override fun createBinding(inflater: LayoutInflater): ActivityFeedbackSelectAppBinding {
        return ActivityFeedbackSelectAppBinding.inflate(inflater)
    }

    override fun initViews() {
        viewModel.readSelectedApp(intent)
        binding.rvAppList.layoutManager = LinearLayoutManager(this)
        binding.rvAppList.adapter = adapter
        binding.rvAppList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && hasMore) {
                    hasMore = false
                    viewModel.loadMore()
                }
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            val app = adapter.data[position]
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_APP_INFO, JsonUtils.toJson(app)))
            finish()
        }
        viewModel.resetSearch()
    }

    override fun observeData() {
        super.observeData()
        ClickUtils.applySingleDebouncing(binding.tvBack) { finish() }
        ClickUtils.applySingleDebouncing(binding.ivClear) { binding.etSearch.setText("") }
        binding.etSearch.addTextChangedListener { text ->
            binding.ivClear.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            viewModel.search(text?.toString().orEmpty())
        }
        viewModel.result.observe(this) { result ->
            hasMore = result.hasMorePages
            adapter.setList(result.appsOfPage.toList())
        }
    }
}
