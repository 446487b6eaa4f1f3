/*
 * Pages through one CollectionListFragment per NewsTab and passes each tab under
 * Intent.EXTRA_SUBJECT, the key the fragment reads. Only the current page is resumed, so pages off
 * screen stay paused.
 */
package com.easy.abroad.collection

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.easy.abroad.model.NewsTab
import java.io.Serializable

class CollectionVPAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val tabs: MutableList<NewsTab> by lazy { mutableListOf() }

    fun setTabs(list: List<NewsTab>?) {
        // Clears first, so passing null leaves no pages.
        tabs.clear()
        list ?: return
        tabs.addAll(list)
    }

    override fun getCount(): Int = tabs.size

    /**
     * Makes a new fragment each time. A position past the end gives a null tab.
     */
    override fun getItem(position: Int): Fragment = CollectionListFragment().apply {
        val b = Bundle()
        b.putSerializable(Intent.EXTRA_SUBJECT, tabs.getOrNull(position) as Serializable?)
        arguments = b
    }
}
