package com.easy.abroad.search

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.easy.abroad.databinding.ActivitySearchNewsBinding
import com.easy.abroad.search.adapter.SearchRecommendKeywordsAdapter
import com.easy.abroad.search.pojo.jumpNewsDetail
import com.easy.abroad.search.viewmodel.SearchNewsViewModel

/**
 * 搜索资讯页的联想词列表：输入时由 [SearchNewsViewModel.fetchRecommendKeys] 取联想结果，点击打开对应资讯
 */
class SearchNewsRecommendKeywordsHelper(
    val activity: SearchNewsActivity,
    val binding: ActivitySearchNewsBinding,
    val requestJumpNewsDetail: ActivityResultLauncher<Intent>
) {
    private val viewModel by activity.viewModels<SearchNewsViewModel>()
    private val adapter by lazy { SearchRecommendKeywordsAdapter() }

    fun loadRecommendKeywords() {
        binding.rvRecommendKeywords.layoutManager = LinearLayoutManager(activity)
        binding.rvRecommendKeywords.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            KeyboardUtils.hideSoftInput(binding.etSearch)
            adapter.getItem(position).jumpNewsDetail(
                activity,
                requestJumpNewsDetail = requestJumpNewsDetail,
                searchKey = adapter.keyword.orEmpty()
            )
        }
        viewModel.recommendKeys.observe(activity) { (keyword, keys) ->
            adapter.setKeyword(keyword)
            adapter.setList(keys)
            binding.rvRecommendKeywords.isGone = keys.isEmpty()
        }
    }
}
