/*
 * Shows the collection screen's tab strip by reusing DiscoveryTabLayout, with tabs supplied by a
 * CollectionViewModel scoped to the hosting activity. getViewModels provides that model, and
 * bindViewModels observes its tab response. handleNewsTabList turns that response into a list with
 * the first tab preselected. Tab taps move the selection flag and report the new position to
 * tabClickListener.
 */
package com.easy.abroad.collection.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.easy.abroad.collection.viewmodel.CollectionViewModel
import com.easy.abroad.common.framework.lifecycle.ViewModelBinder
import com.easy.abroad.discovery.adapter.DiscoveryTabAdapter
import com.easy.abroad.discovery.view.DiscoveryTabLayout
import com.easy.abroad.mine.ext.findFragmentActivity
import com.easy.abroad.model.NewsTab
import com.easy.abroad.response.BaseResponse

class CollectionTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : DiscoveryTabLayout(context, attrs, defStyle), ViewModelBinder {

    override fun getViewModels(): MutableList<ViewModel>? {
        // Resolve the hosting activity and share its CollectionViewModel
        val ownerContext: Context? = context
            ?: (this as Any as? Activity)
            ?: (this as Any as? Fragment)?.context
        // The model comes from the activity's ViewModelStore, so this view shares one instance
        // with other code in the same activity; with no activity found, the list is empty.
        val viewModel: CollectionViewModel? = ownerContext?.findFragmentActivity()?.let { activity ->
            ViewModelLazy(
                CollectionViewModel::class,
                { activity.viewModelStore },
                { activity.defaultViewModelProviderFactory }
            ).value
        }
        return viewModel?.let { mutableListOf<ViewModel>(it) } ?: mutableListOf()
    }

    override fun bindViewModels(viewModelList: List<ViewModel>, owner: LifecycleOwner) {
        // Only the first CollectionViewModel in the list is observed; with none, nothing is bound.
        val viewModel: CollectionViewModel =
            viewModelList.mapNotNull { it as? CollectionViewModel }.firstOrNull() ?: return
        // 观察分类
        viewModel.tabsLiveData.observe(owner, this::handleNewsTabList)
    }

    override fun onTabItemClick(adapter: RecyclerView.Adapter<*>, view: View, position: Int) {
        val mAdapter = adapter as? DiscoveryTabAdapter
        // Tapping the tab that is already selected returns here, so nothing is redrawn and no
        // listener is called.
        mAdapter?.data?.forEachIndexed { index, discoveryModel ->
            if (discoveryModel.select) {
                if (index == position) return
                discoveryModel.select = false
                adapter.notifyItemChanged(index)
            }
        }
        // For example, with tab 0 selected and tab 2 tapped, item 0 is cleared and redrawn, item 2
        // is marked and redrawn, and onTabSelected(2) fires.
        mAdapter?.data?.get(position)?.run {
            select = true
            adapter.notifyItemChanged(position)
            tabClickListener?.onTabSelected(position)
        }
    }

    private fun handleNewsTabList(response: BaseResponse<List<NewsTab>>?) {
        if (response?.isSucceed == true) {
            //更新头部分类列表
            val tabs = response.data.orEmpty().toMutableList()
            // An empty tab list leaves the existing tabs unchanged, but the strip is still made
            // visible below.
            if (tabs.isNotEmpty()) {
                tabs.first().select = true
                updateTabs(tabs)
            }
            binding.tabList.visibility = View.VISIBLE
        }
    }
}
