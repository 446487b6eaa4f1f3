/*
 * A horizontal tab strip fills itself from the home items of a HomeViewModel and shows only the
 * NewsTab entries. getViewModels finds the view model through the hosting fragment activity.
 * bindViewModels observes its homeItems and passes each non-empty tab list to updateTabs, which
 * builds the RecyclerView on the first call and diffs later lists into the same adapter. Selection
 * lives in each NewsTab's select flag. onTabItemClick and setCurrentItem change that flag, notify
 * the adapter and send event A13010, with eventType "2" from clicks and "1" from setCurrentItem.
 */
package com.easy.abroad.discovery.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.adapters.diff.DiffTabCallback
import com.easy.abroad.common.framework.lifecycle.LifecycleProviders.ActivityFactoryProvider
import com.easy.abroad.common.framework.lifecycle.LifecycleProviders.ActivityStoreProvider
import com.easy.abroad.common.framework.lifecycle.ViewModelBinder
import com.easy.abroad.common.framework.lifecycle.XSLifecycleHandleViewDelegate
import com.easy.abroad.common.view.divider.VerticalDividerItemDecoration
import com.easy.abroad.databinding.XsLayoutDiscoveryTabBinding
import com.easy.abroad.discovery.adapter.DiscoveryTabAdapter
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.mine.ext.findFragmentActivity
import com.easy.abroad.model.NewsTab
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.ViewUtils
import com.easy.abroad.utils.smoothScrollToCenter
import com.easy.abroad.viewmodels.HomeViewModel

open class DiscoveryTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewModelBinder {

    val TAG = "Discovery_TabLayout"

    var tabClickListener: TabSelectListener? = null

    val binding = XsLayoutDiscoveryTabBinding.inflate(LayoutInflater.from(context), this)

    override fun getHelper(): XSLifecycleHandleViewDelegate {
        // Each call builds a new delegate from this view. The init block calls it once, and the
        // result is not stored here.
        return XSLifecycleHandleViewDelegate(this, this, TAG)
    }

    override fun getViewModels(): MutableList<ViewModel>? {
        val models = mutableListOf<ViewModel>()

        // Falls back to the owner itself when the view has no context
        val ownerContext: Context? = context
            ?: ((this as Any) as? Activity)
            ?: ((this as Any) as? Fragment)?.context

        // The view model comes from ViewModelLazy with the found activity's store and factory
        // providers. If no FragmentActivity is found, the method returns an empty list, not null.
        val viewModel = ownerContext?.findFragmentActivity()?.let {
            ViewModelLazy(HomeViewModel::class, ActivityStoreProvider(it), ActivityFactoryProvider(it)).value
        }
        viewModel?.let { models.add(it) }

        return models
    }

    override fun bindViewModels(viewModelList: List<ViewModel>, owner: LifecycleOwner) {
        // Without a HomeViewModel in the list, no observer is registered and the strip stays
        // empty.
        val vm = viewModelList.filterIsInstance<HomeViewModel>().firstOrNull() ?: return

        vm.homeItems.observe(owner) { items ->
            val newsTabList = items!!.filterIsInstance<NewsTab>()
            // An emission with no NewsTab items leaves the tabs already shown unchanged instead of
            // clearing them.
            if (newsTabList.isEmpty()) {
                LogUtils.dTag(TAG, "addObserver newsTabList isEmpty")
                return@observe
            }

            updateTabs(newsTabList)
        }
    }

    init {
        getHelper()
    }

    fun updateTabs(data: List<NewsTab>) {
        val tabListView = binding.tabList
        // A missing adapter marks the first call. The layout manager and the 16 dp divider are
        // added only here, so repeated updates do not stack decorations.
        if (tabListView.adapter == null) {
            tabListView.layoutManager = LinearLayoutManager(tabListView.context, RecyclerView.HORIZONTAL, false)
            tabListView.addItemDecoration(
                VerticalDividerItemDecoration.VerticalDividerBuilder(tabListView.context)
                    .dividerSize(ViewUtils.dpIntToPx(16, tabListView.context).toInt())
                    .color(0)
                    .build()
            )

            // The diff callback is set before the first setDiffNewData. toMutableList hands the
            // adapter its own copy of the incoming list.
            val adapter = DiscoveryTabAdapter().also { it.setMainThreadDiffCallback(DiffTabCallback()) }.apply {
                setDiffNewData(data.toMutableList())

                tabListView.isHorizontalScrollBarEnabled = true
                // Clicks pass through ThrottledClickListener(100L) and then to the open
                // onTabItemClick, so a subclass can change the click handling.
                this.setOnItemClickListener(object : ThrottledClickListener(100L) {
                    override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        onTabItemClick(adapter, view, position)
                    }
                })
            }

            tabListView.adapter = adapter
        } else {
            // Only the branch above sets the adapter, so this cast always meets a
            // DiscoveryTabAdapter.
            val adapter = tabListView.adapter as DiscoveryTabAdapter
            adapter.setDiffNewData(data.toMutableList())
        }
    }

    open fun onTabItemClick(adapter: RecyclerView.Adapter<*>, view: View, position: Int) {
        val tabs = (adapter as? DiscoveryTabAdapter)?.data ?: return
        // Every selected tab is cleared and rebound. Clicking a tab that is already selected
        // returns at once, with no listener call and no tracking. For example, with tab 1
        // selected, a click on tab 3 clears tab 1, then selects tab 3.
        tabs.forEachIndexed { index, tab ->
            if (tab.select) {
                if (index == position) {
                    return
                }
                tab.select = false
                adapter.notifyItemChanged(index)
            }
        }

        // position is expected to lie within the adapter data.
        tabs[position].select = true
        adapter.notifyItemChanged(position)
        tabClickListener?.onTabSelected(position)

        tabs[position].trackEventMap("A13010") {
            put("cjyCategoryName", it.name)
            put("areaName", AppPrefs.getSelectedRegionName())
            put("eventType", "2")
        }
    }

    fun setCurrentItem(tab: Int) {
        val tabListView = binding.tabList
        val adapter = tabListView.adapter as? DiscoveryTabAdapter
        // Selection is set by comparing indexes, so an index outside the list leaves no tab
        // selected. notifyDataSetChanged then rebinds every item. This path does not call
        // tabClickListener.
        adapter?.data?.let { tabs ->
            tabs.forEachIndexed { index, homeHomeTab ->
                homeHomeTab.select = index == tab
            }
            adapter.notifyDataSetChanged()
        }
        // The scroll is posted to the view's queue with a 100 ms delay instead of running at once.
        tabListView.postDelayed({
                                    tabListView.smoothScrollToCenter(tab)
                                }, 100L)

        // getOrNull skips an index outside the list. runCatching logs a tracking failure instead
        // of throwing it to the caller.
        runCatching {
            adapter?.data?.getOrNull(tab)?.trackEventMap("A13010") {
                put("cjyCategoryName", it.name)
                put("areaName", AppPrefs.getSelectedRegionName())
                put("eventType", "1")
            }
        }.onFailure { logError(TAG, "trackEventMap A13010 fail ${it.message}") }
    }
}
