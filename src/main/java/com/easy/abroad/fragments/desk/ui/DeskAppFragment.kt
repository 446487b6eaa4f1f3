/*
 * Shows desk app cards as pages in a pager. initViews starts observing the view model's card list
 * and then asks it to refresh from the server. Each non-empty list is split into pages of 20
 * cards, and each page's cards are saved to MMKV as JSON under a per-page key. Each
 * DeskAppListFragment gets only that key and its 1-based page number in its arguments, so it must
 * read its cards back from MMKV. The total page count is stored in MMKV as well.
 */
package com.easy.abroad.fragments.desk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.easy.abroad.databinding.FragmentDeskAppBinding
import com.easy.abroad.fragments.BaseCompatFragment
import com.easy.abroad.fragments.desk.DeskStorageKeys
import com.easy.abroad.fragments.desk.DynamicFragmentAdapter
import com.easy.abroad.fragments.desk.vm.DeskAppViewModel
import com.tencent.mmkv.MMKV
import kotlin.math.ceil

@Deprecated(message = "第一版废弃")
class DeskAppFragment : BaseCompatFragment<FragmentDeskAppBinding>() {

    val viewModel by viewModels<DeskAppViewModel>()

    override fun preCreate() {
        super.preCreate()
        pageStart()
    }

    override fun initViews() {
        setupViews()
        observeApps()
        loadApps()
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentDeskAppBinding =
        FragmentDeskAppBinding.inflate(inflater)

    fun loadApps() {
        viewModel.refreshServerApps(true)
    }

    fun observeApps() {
        viewModel.getAppCards().observe(this) { list ->
            try {
                // A null or empty list leaves the pager and the stored MMKV values as they were.
                if (!list.isNullOrEmpty()) {
                    //保存总页数
                    MMKV.defaultMMKV().putInt(DeskStorageKeys.deskTopPageSizeKey, pageCount(list.size, 20))
                    //分页添加Fragment
                    val fragments = ArrayList<Fragment>()
                    // For example, 45 cards give three chunks of 20, 20 and 5 cards, stored under
                    // pageIndex1, pageIndex2 and pageIndex3.
                    list.chunked(20).forEachIndexed { index, cardList ->
                        val next = index + 1
                        println("forEachIndexed--$next")
                        MMKV.defaultMMKV().putString("pageIndex${next}", GsonUtils.toJson(cardList))
                        fragments.add(DeskAppListFragment().apply {
                            arguments = Bundle().apply {
                                putString(DeskStorageKeys.pageIndexKey, "pageIndex${next}")
                                putInt(DeskStorageKeys.currentIndexKey, next)
                            }
                        })
                    }
                    // Every non-empty list builds a new adapter, which replaces all pages shown
                    // before.
                    binding.appPager.adapter = DynamicFragmentAdapter(
                        childFragmentManager,
                        fragments
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setupViews() {}

    /**
     * Rounds up, so 45 cards with a page size of 20 give ceil(2.25) = 3, the same count that
     * chunked(20) produces.
     */
    fun pageCount(size: Int, pageSize: Int) = ceil(size.toDouble() / pageSize).toInt()
}
