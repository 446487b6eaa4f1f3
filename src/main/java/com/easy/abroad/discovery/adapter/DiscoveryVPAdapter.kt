/*
 * Pages one new DiscoveryListFragment per NewsTab and passes the tab as a serializable argument;
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach resumed.
 */
package com.easy.abroad.discovery.adapter

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.easy.abroad.discovery.fragment.DiscoveryListFragment
import com.easy.abroad.model.NewsTab

class DiscoveryVPAdapter(fm: FragmentManager):
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabs: MutableList<NewsTab> by lazy {
        mutableListOf()
    }

    fun setTabs(list: List<NewsTab>?) {
        tabs.clear()
        // A null list leaves the pager empty, and this method does not notify the pager of the
        // change.
        if (list == null) return
        tabs.addAll(list)
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = DiscoveryListFragment()
        val bundle = Bundle()
        // getOrNull stores null under the key for an out-of-range position instead of throwing.
        bundle.putSerializable(Intent.EXTRA_SUBJECT, tabs.getOrNull(position))
        fragment.arguments = bundle
        return fragment
    }
}
