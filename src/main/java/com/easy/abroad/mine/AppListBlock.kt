package com.easy.abroad.mine

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.model.BasicAppInfoCard

/**
 * The block both 安装管理 lists share: [adapter] on a vertical [list] shows the apps of [apps], [emptyView] shows when
 * there are none, and their number goes to the activity's [count] (the tab titles).
 */
internal fun Fragment.showAppList(
    list: RecyclerView,
    adapter: BaseQuickAdapter<BasicAppInfoCard, *>,
    emptyView: View,
    apps: LiveData<List<BasicAppInfoCard>>,
    count: MutableLiveData<Int>
) {
    list.layoutManager = LinearLayoutManager(requireContext())
    list.adapter = adapter
    apps.observe(viewLifecycleOwner) { items ->
        adapter.setList(items)
        emptyView.visibility = if (items.isNullOrEmpty()) View.VISIBLE else View.GONE
        count.value = items?.size ?: 0
    }
}
