package com.easy.abroad.discovery.entrance

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.abroad.common.framework.lifecycle.LifecycleProviders.ActivityFactoryProvider
import com.easy.abroad.common.framework.lifecycle.LifecycleProviders.ActivityStoreProvider
import com.easy.abroad.common.framework.lifecycle.ViewModelBinder
import com.easy.abroad.common.framework.lifecycle.XSLifecycleHandleViewDelegate
import com.easy.abroad.discovery.adapter.DiscoveryEntrancesAdapter
import com.easy.abroad.mine.ext.findFragmentActivity
import com.easy.abroad.model.ServiceCard
import com.easy.abroad.viewmodels.HomeViewModel

/**
 * 发现页头部的服务入口卡片：以网格排列 [DiscoveryEntrancesAdapter] 的服务入口。
 * Like DiscoveryTabLayout, it binds to the activity's HomeViewModel when attached and shows the
 * ServiceCards of its home items.
 */
class DiscoveryEntrancesCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs), ViewModelBinder {

    val TAG = "Discovery_Entrances"

    val entrancesAdapter = DiscoveryEntrancesAdapter()

    init {
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
        adapter = entrancesAdapter
        isNestedScrollingEnabled = false
        getHelper()
    }

    override fun getHelper(): XSLifecycleHandleViewDelegate {
        return XSLifecycleHandleViewDelegate(this, this, TAG)
    }

    override fun getViewModels(): List<ViewModel> {
        val viewModel = context?.findFragmentActivity()?.let {
            ViewModelLazy(HomeViewModel::class, ActivityStoreProvider(it), ActivityFactoryProvider(it)).value
        }
        return listOfNotNull(viewModel)
    }

    override fun bindViewModels(viewModelList: List<ViewModel>, owner: LifecycleOwner) {
        val vm = viewModelList.filterIsInstance<HomeViewModel>().firstOrNull() ?: return
        vm.homeItems.observe(owner) { items ->
            entrancesAdapter.setList(items?.filterIsInstance<ServiceCard>())
        }
    }

    companion object {
        private const val SPAN_COUNT = 5
    }
}
