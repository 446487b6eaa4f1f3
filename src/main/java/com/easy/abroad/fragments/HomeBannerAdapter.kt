/*
 * Binds banner cards into a carousel. Each image loads with a cross-fade, and once the fragment
 * has a nonzero banner height it also gets a bottom gradient overlay sized from the fragment's
 * screen width. Clicks are debounced and routed to onBannerClick, which sends two analytics events
 * and then opens the banner's target. The target is chosen in order: an explicit clickAction, then
 * an in-app article page, then the system browser, then an in-app web page. Every path except the
 * clickAction one does nothing while the fragment has no activity.
 */
package com.easy.abroad.fragments

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.ActivityUrlHelper
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.openByType
import com.easy.abroad.ktx.resolveBannerUrl
import com.easy.abroad.model.BannerCard
import com.easy.abroad.model.ClickAction
import com.easy.abroad.transform.GradientOverlayTransform
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class HomeBannerAdapter(
    list: List<BannerCard>,
    private val fragment: HomeFragment
): BannerImageAdapter<BannerCard>(list){
    /**
     * The image load is skipped while the fragment has no activity, but the click listener is
     * attached in every case.
     */
    override fun onBindView(
        holder: BannerImageHolder,
        data: BannerCard,
        position: Int,
        size: Int
    ) {
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY)
        val crossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        val drawableTransitionOptions = DrawableTransitionOptions.withCrossFade(crossFadeFactory)
        fragment.activity?.let {
            var centerCrop = Glide.with(holder.itemView)
                    .load(data.resolveBannerUrl(it))
            // When bannerHeight is 0 the image loads untransformed; any other value makes the
            // overlay cover screenWidth by bannerHeight.
            if (fragment.bannerHeight != 0){
                centerCrop = centerCrop.transform(
                    GradientOverlayTransform(
                        fragment.screenWidth,
                        fragment.bannerHeight,
                        GradientOverlayTransform.Position.BOTTOM
                    )
                )
            }
            // The request targets the holder's own image view, so a recycled holder gets the new
            // card's image.
            centerCrop.priority(Priority.HIGH)
                .placeholder(R.mipmap.ic_banner_home_loading)
                .transition(drawableTransitionOptions)
                .into(holder.imageView)
        }

        // Debouncing keeps rapid repeated taps from opening the same target more than once.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            onBannerClick(data, fragment, it)
        }
    }

    companion object {
        /**
         * Tracking runs before navigation, so both events are sent even when no page opens, for
         * example when forwardUrl is empty.
         */
        private fun onBannerClick(
            data: BannerCard,
            homeFragment: HomeFragment,
            view: View
        ) {
            // The id is concatenated onto an empty string, so an id of 42 is sent as "42".
            EventTracker.sendTrackEvent(
                "A1001",
                EventTracker.keyValueParams("bannerId", "" + data.id)
            )
            // The second event's map is filled by BannerTrackLambda with url, carouselId and
            // carouselTime from this same card.
            Analytics.trackEventMap(data, "A12010", BannerTrackLambda(data))
            val clickAction = data.clickAction
            // A non-null clickAction takes precedence over redirectToArticle and isSystemBrowser.
            // requireContext throws if the fragment is not attached at this moment.
            if (clickAction != null) {
                openByType(action = clickAction, homeFragment.requireContext(), data.id.toString())
            } else if (data.redirectToArticle) {
                // The article branch opens the in-app page with news type and openMode 0; an empty
                // forwardUrl opens nothing.
                val fragmentActivity = homeFragment.activity
                if (fragmentActivity != null) {
                    val url = data.forwardUrl
                    if (url.isNotEmpty()) {
                        WebViewOnlineActivity.Launcher.open(
                            ClickAction(
                                id = data.id.toString(),
                                type = ClickType.news.value,
                                url = url,
                                cacheMode = data.cacheMode,
                                urlTitle = "",
                                eventSource = EventSource.DISCOVER_BANNER.value,
                                pageSource = PageSource._12100,
                                openMode = 0
                            ),
                            fragmentActivity
                        )
                    }
                }
            } else {
                // Cards reaching this branch go to the external browser when isSystemBrowser is
                // set, and otherwise to the in-app page.
                if (data.isSystemBrowser) {
                    val fragmentActivity = homeFragment.activity
                    if (fragmentActivity != null) {
                        ActivityUrlHelper.openUrlInBrowser(fragmentActivity, data.forwardUrl)
                    }
                } else {
                    val fragmentActivity = homeFragment.activity
                    if (fragmentActivity != null) {
                        val url = data.forwardUrl
                        if (url.isNotEmpty()) {
                            // This call matches the article branch except for web type and
                            // openMode 1.
                            WebViewOnlineActivity.Launcher.open(
                                ClickAction(
                                    id = data.id.toString(),
                                    type = ClickType.web.value,
                                    url = url,
                                    cacheMode = data.cacheMode,
                                    urlTitle = "",
                                    eventSource = EventSource.DISCOVER_BANNER.value,
                                    pageSource = PageSource._12100,
                                    openMode = 1
                                ),
                                fragmentActivity
                            )
                        }
                    }
                }
            }
        }
    }
}
