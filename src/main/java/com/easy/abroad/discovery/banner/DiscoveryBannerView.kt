/*
 * Hosts a youth banner whose single setAdapter call sets the loop time, an 8f corner radius, an
 * alpha page transform and a rectangle indicator. Page callbacks reach an optional
 * BannerPageChangeListener through PageChangeForwarder, and each touch-down is tracked before the
 * children get the event.
 */
package com.easy.abroad.discovery.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.easy.abroad.databinding.XsViewDiscoveryBannerBinding
import com.easy.abroad.helper.EventTracker
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer

class DiscoveryBannerView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = XsViewDiscoveryBannerBinding.inflate(
        LayoutInflater.from(context), this
    )

    fun getItem(position: Int): T? {
        // The cast is unchecked for T and throws when no adapter has been set, so setAdapter must
        // run first.
        return (binding.banner.adapter as BannerAdapter<T, BannerImageHolder>).getData(position)
    }

    fun showPage(position: Int = 0) {
        val adapter = binding.banner.adapter
        if (adapter != null && adapter.realCount > 0) {
            // The banner's item index is one ahead of the real index, so real page 0 is item 1;
            // false skips the scroll animation.
            binding.banner.setCurrentItem(position + 1, false)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is tracked, so each gesture is counted once, and returning super's
        // result leaves swipes to the banner.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            EventTracker.trackEvent("A0104")
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun prepareAdapter(adapter: BannerAdapter<T, BannerImageHolder>) {
    }

    fun setAdapter(adapter: BannerAdapter<T, BannerImageHolder>, owner: LifecycleOwner?, loopTime: Long = 5000L, listener: BannerPageChangeListener? = null) {
        binding.banner.setAdapter(adapter)
            .addOnPageChangeListener(PageChangeForwarder(listener))
            .addBannerLifecycleObserver(owner)
            .setLoopTime(loopTime)
            .setBannerRound(8f)
            .addPageTransformer(AlphaPageTransformer())
            .setIndicator(RectangleIndicator(context))
    }

    fun setIndicatorMargin(margin: Int) {
    }

    fun setBannerRound(radius: Float) {
        binding.banner.setBannerRound2(radius)
    }

    fun setData(data: List<T>) {
        binding.banner.setDatas(data)
    }


    /**
     * Passes each page callback through unchanged and does nothing when the listener is null.
     */
    private class PageChangeForwarder(private val listener: BannerPageChangeListener?) : OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            listener?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            listener?.onPageSelected(position)
        }

    }
}
