/*
 * Keeps the fragment's menu list in step with the pager: each selected page marks the matching
 * menu item, scrolls the menu to centre it and records a classify event under that item's name.
 */
package com.easy.abroad.fragments

import androidx.viewpager2.widget.ViewPager2
import com.easy.abroad.event.trackClassify
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.utils.smoothScrollToCenter

/**
 * ViewPager2 页面切换回调，同步菜单选中状态
 */
class PageChangeCallback(private val fragment: ThirdAppControllerFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        logInfo("onPageSelected: $position")
        fragment.menuAdapter.selectPosition(position)
        // Scrolls 100 ms later, after the selection change has been posted to the list.
        fragment.binding.menuRv.postDelayed({
            scrollMenuTo(fragment, position)
        }, 100)
        val entity = fragment.menuAdapter.getItemOrNull(position)
        // No event is sent when the position has no item or the item's name is null.
        entity?.name?.let { it.trackClassify() }
    }

    /**
     * 滚动菜单到指定位置
     */
    companion object{
        fun scrollMenuTo(fragment:ThirdAppControllerFragment,position: Int) {
            val rv = fragment.binding.menuRv
            rv.smoothScrollToCenter(position)
        }
    }


}
