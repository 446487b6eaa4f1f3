/*
 * Switches between fragment-backed tabs in one container. Tabs are registered by integer id.
 * Selecting an id hides the current tab's fragment and shows or creates the new one in a single
 * transaction, then notifies the listener. Each Tab keeps its fragment once found or created, so
 * later switches reuse it rather than instantiate again.
 */
package com.easy.abroad

import android.content.Context
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment标签管理器
 */
class FragmentTabManager<T>(
    private val context: Context,
    private val containerId: Int,
    private val fragmentManager: FragmentManager,
    private val listener: TabChangeListener<T>
) {

    private val tabs = SparseArray<Tab<T>>()
    var selectedTab: Tab<T>? = null
        private set

    fun addTab(id: Int, tab: Tab<T>): FragmentTabManager<T> {
        tabs.put(id, tab)
        return this
    }

    fun selectTabById(id: Int): Boolean {
        val tab = tabs.get(id)
        if (tab != null) {
            selectTab(tab)
            return true
        }
        return false
    }

    private fun selectTab(tab: Tab<T>) {
        val oldTab = selectedTab
        // Reference check: reselecting the Tab object already selected skips both the transaction
        // and the listener.
        if (oldTab == tab) {
            onTabSelected(tab)
            return
        }
        this.selectedTab = tab
        swapFragments(tab, oldTab)
    }

    private fun swapFragments(newTab: Tab<T>?, oldTab: Tab<T>?) {
        val ft = fragmentManager.beginTransaction()
        val oldFragment = oldTab?.fragment

        oldFragment?.let { ft.hide(it) }

        if (newTab != null) {
            // A fragment the FragmentManager already holds under the class-name tag is adopted
            // before a new one is made, so the container does not get a duplicate.
            var newFragment = newTab.fragment ?: fragmentManager.findFragmentByTag(newTab.type.name)
            if (newFragment == null) {
                newFragment = fragmentManager.fragmentFactory.instantiate(
                    context.classLoader,
                    newTab.type.name
                )
                newTab.fragment = newFragment
                ft.add(containerId, newFragment, newTab.type.name)
            } else {
                newTab.fragment = newFragment
                ft.show(newFragment)
            }
        }
        // Allows the commit after state is saved, at the risk of the change being lost on restore.
        // The listener runs before the asynchronous commit has executed.
        ft.commitAllowingStateLoss()
        notifyTabChanged(newTab, oldTab)
    }

    fun hideFragments(vararg fragments: Fragment?) {
        // Currently a no-op
        for (fragment in fragments) {
        }
    }

    private fun onTabSelected(tab: Tab<T>) {
        // No-op when the already selected tab is chosen again
    }

    private fun notifyTabChanged(newTab: Tab<T>?, oldTab: Tab<T>?) {
        listener.onTabChanged(newTab, oldTab)
    }

    interface TabChangeListener<T> {
        fun onTabChanged(newTab: Tab<T>?, oldTab: Tab<T>?)
    }

    class Tab<T>(var type: Class<*>, var payload: T) {
        var fragment: Fragment? = null
    }
}
