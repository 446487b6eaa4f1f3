/*
 * Wraps a looping image banner and a separate page indicator, both inflated from one layout.
 * setAdapter configures the banner and attaches a PageChangeForwarder, which moves the indicator
 * on every page change. setData replaces the banner's items, and selectPage moves both views
 * together. The indicator is shown only when there is more than one real page.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.easy.abroad.R

/**
 * 自定义圆点指示器Banner
 */
class IndicatorBannerView<T>(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val banner by lazy { findViewById<Banner<T, BannerAdapter<T, BannerImageHolder>>>(R.id.banner) }
    private val indicator by lazy { findViewById<IndicatorView>(R.id.indicator) }
    private var dataList: List<T> = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_banner_indicator, this)
    }

    private val mIndicator: IndicatorView
        get() = indicator
    val mBanner: Banner<T, BannerAdapter<T, BannerImageHolder>>
        get() = banner

    fun indicatorOf(): IndicatorView {
        return mIndicator
    }

    /**
     * Reads from the banner's adapter rather than from dataList, so it reflects what the banner is
     * currently showing.
     */
    fun getItem(position: Int): T? {
        return mBanner.adapter.getData(position) as T?
    }

    fun getData(): List<T> {
        return dataList
    }

    fun setData(data: List<T>) {
        dataList = data
        mBanner.setDatas(data)
        val count = mBanner.realCount
        mIndicator.visibility = if (count > 1) View.VISIBLE else View.GONE
    }

    fun initIndicator(adapter: BannerAdapter<T, BannerImageHolder>) {
        mIndicator.setupPages(adapter.realCount, 0)
        mIndicator.selectPage(0)
    }

    /**
     * 设置数据与指示器
     */
    fun setAdapter(
        adapter: BannerAdapter<T, BannerImageHolder>,
        owner: LifecycleOwner?,
        loopTime: Long = 5000,
        listener: BannerPageCallback? = null
    ) {
        mIndicator.setupPages(adapter.realCount, 0)
        mBanner.setAdapter(adapter)
            .addOnPageChangeListener(PageChangeForwarder(listener, this))
            .addBannerLifecycleObserver(owner) //添加生命周期自动处理解除注册方法
            .setLoopTime(loopTime)
            .setBannerRound(8f)
            .addPageTransformer(AlphaPageTransformer())
            .setIndicator(CircleIndicator(context), false)
        mIndicator.visibility = if (adapter.realCount > 1) View.VISIBLE else View.GONE
    }

    /**
     * 设置圆角
     */
    fun setBannerRound(round: Float) {
        mBanner.setBannerRound2(round)
    }

    fun selectPage(position: Int = 0) {
        // With no adapter or no real items there is nothing to select, so both views keep their
        // current state.
        mBanner.adapter ?: return
        if (mBanner.adapter.realCount <= 0) return
        // The banner's item index runs one ahead of the indicator's page index, so page 0 maps to
        // banner item 1; this jump is not animated.
        mBanner.setCurrentItem(position + 1, false)
        mIndicator.selectPage(position)
    }

    fun setIndicatorMargin(margin: Int) {
        val lp = mIndicator.layoutParams
        // A negative top margin pulls the indicator up by the given amount so it overlaps the
        // banner's bottom edge; nothing happens if the indicator has no layout params yet.
        lp?.run {
            (this as LayoutParams).topMargin = -margin
        }
    }
}
