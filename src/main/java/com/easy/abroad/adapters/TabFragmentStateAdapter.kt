package com.easy.abroad.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.easy.abroad.fragments.ListPageFragment
import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.utils.AppPrefs

class TabFragmentStateAdapter(
    fragment: Fragment,
    private var pageDataList: List<AppZoneEntity>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pageDataList.size

    override fun createFragment(position: Int): Fragment {
        val appZoneEntity = pageDataList[position]
        // The region id is read when the fragment is created; pages already created keep the id
        // they got.
        return ListPageFragment.newInstance(AppPrefs.getSelectedRegionId(), pageDataList.getOrNull(position) ?: AppZoneEntity())
    }

    fun setPageData(newData: List<AppZoneEntity>) {
        pageDataList = newData
        // Item ids default to positions here, so a page whose position is unchanged may keep its
        // existing fragment.
        notifyDataSetChanged()
    }
}
