/*
 * Feeds ViewPager2 one ListPageFragment per AppZoneEntity, each created with the region id that is
 * selected at that moment. Item ids are offset by idBase so that replacing the data set
 * invalidates every fragment created earlier.
 */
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

    /**
     * Ids of the current pages run from idBase to idBase + size - 1; containsItem keeps to exactly
     * that range.
     */
    private var idBase = 0L

    override fun getItemId(position: Int): Long = idBase + position

    override fun containsItem(itemId: Long): Boolean =
        itemId >= idBase && itemId < idBase + pageDataList.size

    override fun createFragment(position: Int): Fragment {
        val appZoneEntity = pageDataList[position]
        // The region id is read when the fragment is created, so existing pages keep their region;
        // a missing entry falls back to an empty AppZoneEntity.
        return ListPageFragment.newInstance(AppPrefs.getSelectedRegionId(), pageDataList.getOrNull(position) ?: AppZoneEntity())
    }

    fun setPageData(newData: List<AppZoneEntity>) {
        // With 3 pages and idBase 0 the ids are 0–2; after this call they start at 3, containsItem
        // rejects 0–2, and the old fragments are dropped.
        idBase += pageDataList.size
        pageDataList = newData
        // Item ids start from a new base for each data set, so every page gets a fresh fragment.
        notifyDataSetChanged()
    }
}
