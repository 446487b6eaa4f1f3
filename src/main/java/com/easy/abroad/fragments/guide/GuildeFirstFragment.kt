package com.easy.abroad.fragments.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout

/**
 * 新手引导第一页：热门榜单的两个 tab（全球热门榜 / 当地热门），引导气泡依次指向它们
 */
class GuildeFirstFragment : Fragment() {

    private lateinit var tabLayout: TabLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        tabLayout = TabLayout(context).apply {
            addTab(newTab().setText("全球热门榜"))
            addTab(newTab().setText("当地热门"))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /** true 选中全球热门榜，false 选中当地热门 */
    fun switchHotTab(isRank: Boolean) {
        tabLayout.getTabAt(if (isRank) 0 else 1)?.select()
    }

    fun getTabView(index: Int): View {
        return tabLayout.getTabAt(index)?.view ?: tabLayout
    }
}
