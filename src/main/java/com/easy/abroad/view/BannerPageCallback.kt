package com.easy.abroad.view

/**
 * 轮播页切换回调（[IndicatorBannerView.setAdapter]）；只关心选中页的调用方可不实现滚动回调
 */
interface BannerPageCallback {
    fun onPageSelected(position: Int)
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    fun onPageScrollStateChanged(state: Int) {}
}
