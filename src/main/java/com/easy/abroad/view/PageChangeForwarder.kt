/*
 * Forwards banner page events to an optional caller callback. On page selection it first moves the
 * owning IndicatorBannerView's indicator to the same position, even when no callback is given.
 */
package com.easy.abroad.view

import com.youth.banner.listener.OnPageChangeListener

class PageChangeForwarder(private val callback: BannerPageCallback?, private val view: IndicatorBannerView<*>) : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (callback != null) callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        view.indicatorOf().selectPage(position)
        if (callback != null) callback.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (callback != null) callback.onPageScrollStateChanged(state)
    }
}
