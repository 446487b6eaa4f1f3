/*
 * Shows the installed app cards in two places: a RecyclerView paged by PagerGridLayoutManager and
 * PagerGridSnapHelper, and irvApp through pagerAdapter. The grid's height and first layout
 * argument depend on whether there are more than four cards. pagerAdapter holds the card list
 * twice. Tapping one of its items removes that position from irvApp, and the add button adds
 * pagerAdapter's first item.
 */
package com.easy.abroad.activities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.easy.abroad.adapters.InstallAppAdapter
import com.easy.abroad.adapters.diff.DiffInstallAppCallback
import com.easy.abroad.adapters.helper.PagerGridLayoutManager
import com.easy.abroad.adapters.helper.PagerGridSnapHelper
import com.easy.abroad.databinding.ActivityTestBinding
import com.easy.abroad.utils.InstalledAppHelper

class TestActivity : BaseCompatActivity<ActivityTestBinding>(), OnItemClickListener {

    val gridAdapter = InstallAppAdapter()
    val pagerAdapter = InstallAppAdapter()


    /**
     * Item clicks on the pager adapter are passed to irvApp by position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position reported by pagerAdapter is used directly as the index to remove in irvApp.
        binding.irvApp.removeItemAt(position)
    }

    override fun initViews() {
        gridAdapter.setDiffCallback(DiffInstallAppCallback())
        pagerAdapter.setDiffCallback(DiffInstallAppCallback())

        val installedCards = InstalledAppHelper.getInstalledAppCards()

        // With 6 cards the grid gets 170dp and a first argument of 2; with 3 cards it gets 85dp
        // and 1.
        if (installedCards.size > 4) {
            // 比如如果 installedCards.size > 4，我们就开启分页模式
            binding.recycler.updateLayoutParams<ViewGroup.LayoutParams> {
                height = SizeUtils.dp2px(170f)
            }

            val manager = PagerGridLayoutManager(2, 4, 1)
            binding.recycler.layoutManager = manager
        } else {
            binding.recycler.updateLayoutParams<ViewGroup.LayoutParams> {
                height = SizeUtils.dp2px(85f)
            }

            val manager = PagerGridLayoutManager(1, 4, 1)
            binding.recycler.layoutManager = manager
        }


        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Snapping makes scrolling settle on whole pages of the paged layout.
        val snapHelper = PagerGridSnapHelper()
        snapHelper.attachToRecyclerView(binding.recycler)

        binding.recycler.adapter = gridAdapter

        // A mutable copy is handed to the diff-based update.
        gridAdapter.setDiffNewData(installedCards.toMutableList())


        // The same cards are added twice, so 5 cards give pagerAdapter 10 items.
        pagerAdapter.addData(installedCards)
        pagerAdapter.addData(installedCards)



        binding.irvApp.bindAdapter(pagerAdapter, 4, true)
        pagerAdapter.setOnItemClickListener(this)

        binding.btnAdd.setOnClickListener {
             // firstOrNull makes a press do nothing once pagerAdapter has no data.
             pagerAdapter.data.firstOrNull()?.let { binding.irvApp.addItem(it) }
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater) =
        ActivityTestBinding.inflate(layoutInflater)
}
