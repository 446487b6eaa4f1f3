/*
 * Supplies a two-page fragment pager where position 0 is InstallingAppFragment and every other
 * position is InstalledAppFragment.
 */
package com.easy.abroad.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.mine.InstalledAppFragment
import com.easy.abroad.mine.InstallingAppFragment

class InstallManageVpAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        LogUtils.dTag("InstallManageVpAdapter","InstallManageVpAdapter getItem")
        // A new fragment is built on each call, and any position other than 0 falls to
        // InstalledAppFragment.
        return if (position == 0)  InstallingAppFragment() else InstalledAppFragment()
    }
}
