/*
 * Binds banner cards into carousel image holders. Each bind loads the card's resolved image with a
 * crossfade and a placeholder, and it adds a bottom gradient overlay when the fragment's
 * localHotStart is nonzero. Each bind also attaches a debounced tap handler and a long-press popup
 * whose single entry hides the banner. A tap first records an analytics event, then takes one of
 * four navigation routes in priority order. Hiding sets the fragment's whole banner layout to GONE
 * and stores false under "banner_isvisible" in the default MMKV instance.
 */
package com.easy.abroad.fragments

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.easy.abroad.R
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.activities.WebViewOnlineActivity.Companion.openPage
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.ActivityUrlHelper
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.openByType
import com.easy.abroad.ktx.resolveBannerUrl
import com.easy.abroad.model.BannerCard
import com.easy.abroad.model.ClickAction
import com.easy.abroad.transform.GradientOverlayTransform
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class ThirdAppBannerAdapter(list: MutableList<BannerCard>, private val fragment: ThirdAppFragment) :
    BannerImageAdapter<BannerCard>(list) {
    override fun onBindView(
        holder: BannerImageHolder,
        data: BannerCard,
        position: Int,
        size: Int
    ) {
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        val transitionOptions = DrawableTransitionOptions.withCrossFade(factory)
        // While the fragment has no activity, no image request is made for this bind, but the
        // click and long-press listeners below are still attached.
        fragment.activity?.let { activity ->
            var transform = Glide.with(holder.itemView).load(data.resolveBannerUrl(activity))
            // A localHotStart of 0 skips the overlay. Otherwise the gradient is built from
            // worldHotStart and localHotStart and placed at the bottom of the image.
            if (fragment.localHotStart != 0) {
                transform = transform.transform(
                    GradientOverlayTransform(
                        fragment.worldHotStart,
                        fragment.localHotStart, GradientOverlayTransform.Position.BOTTOM
                    )
                )
            }
            transform.priority(Priority.HIGH).placeholder(R.mipmap.ic_banner_loading)
                .transition(transitionOptions).into(holder.imageView)
        }
        // Holders are reused across positions, so each bind replaces the click listener with one
        // for the current card. Repeated taps within the debounce window are ignored.
        ClickUtils.applySingleDebouncing(holder.itemView) { onBannerClick(data, fragment, it) }
        // The popup is anchored to the pressed item and tied to the fragment's lifecycle rather
        // than the activity's.
        val builder = XPopup.Builder(fragment.context).watchView(holder.itemView)
            .hasShadowBg(false).customHostLifecycle(fragment.lifecycle)
        // Any exception while building or showing the popup is only logged, and the press is still
        // reported as consumed.
        holder.itemView.setOnLongClickListener {
            try {
                builder.asAttachList(
                    arrayOf("隐藏"), null
                ) { _, _ ->
                    hideBanner(fragment, this)
                }.show()
            } catch (e: Exception) {
                LogUtils.e(e)
            }
            // Returning true reports the long press as consumed.
            return@setOnLongClickListener true
        }
    }


    companion object {
        /**
         * The analytics event is recorded before any route is chosen, so it fires even when no
         * page opens.
         */
        private fun onBannerClick(data: BannerCard, fragment: ThirdAppFragment, view: View) {
            Analytics.trackEventWithBlock(data, "A22005", BannerTrackParams(data))
            //优先新跳转
            if (data.clickAction != null) {
                data.clickAction?.openByType(
                    fragment.requireContext(),
                    data.id.toString()
                )
            } else if (data.redirectToArticle) { //跳转资讯
                fragment.activity?.let { activity ->
                    if (data.forwardUrl.isNotEmpty()) {
                        ClickAction(
                                data.id.toString(),
                                ClickType.news.value,
                                data.forwardUrl,
                                urlTitle = "",
                                eventSource = EventSource.APP_PAGE_BANNER.value,
                                pageSource = PageSource._11110,
                                cacheMode = data.cacheMode,
                                openMode = 0
                            ).openPage(activity)
                    }
                }
            } else if (data.isSystemBrowser) { //跳转系统浏览器
                fragment.activity?.let { activity ->
                    ActivityUrlHelper.openUrlInBrowser(activity, data.forwardUrl)
                }
            } else {
                fragment.activity?.let { activity ->
                    if (data.forwardUrl.isNotEmpty()) {
                        ClickAction(
                                "",
                                ClickType.web.value,
                                data.forwardUrl,
                                cacheMode = data.cacheMode,
                                urlTitle = "",
                                eventSource = EventSource.APP_PAGE_BANNER.value,
                                pageSource = PageSource._14000,
                                openMode = 1
                            ).openPage(activity)
                    }
                }
            }
        }

        /**
         * Hiding affects the whole banner layout, not just the pressed item, and the stored false
         * flag persists after this view is gone.
         */
        private fun hideBanner(fragment: ThirdAppFragment, bannerAdapter: ThirdAppBannerAdapter) {
            val banner = fragment.binding.layoutBanner
            banner.visibility = View.GONE
            MMKV.defaultMMKV().encode("banner_isvisible", false)
            Analytics.trackEvent(bannerAdapter, "A22006")
        }
    }
}
