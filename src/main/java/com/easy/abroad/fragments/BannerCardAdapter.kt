/*
 * Binds each banner card into a carousel image slot. It loads the card's image with a cross-fade
 * over a loading placeholder, sends a debounced tap to a typed action, an in-app web page or the
 * external browser, and turns a long press into a one-entry popup that hides the whole banner
 * area. The companion functions take the fragment and activity as arguments, and hiding persists
 * false under "banner_isvisible" in the default MMKV store.
 */
package com.easy.abroad.fragments

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.easy.abroad.R
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.PageVisibilityTracker
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.openByType
import com.easy.abroad.ktx.openUrlInBrowser
import com.easy.abroad.ktx.resolveBannerUrl
import com.easy.abroad.model.BannerCard
import com.easy.abroad.model.ClickAction
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * mDatas goes straight to BannerImageAdapter; activity and fragment are kept for every bind and
 * click.
 */
class BannerCardAdapter(
    mDatas: List<BannerCard>,
    private val activity: FragmentActivity,
    private val fragment: ThirdAppControllerFragment
) :
    BannerImageAdapter<BannerCard>(mDatas) {

    /**
     * Holders are reused, so each bind sets the click and long-click listeners again, replacing
     * those of the card last shown in this holder.
     */
    override fun onBindView(
        holder: BannerImageHolder, data: BannerCard,
        position: Int, size: Int
    ) {
        // CENTER_CROP fills the slot and crops the overflow rather than letterboxing.
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // With cross-fade enabled, the placeholder fades out while the image fades in, instead of
        // the image simply drawing over it.
        val factory = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()
        val option = DrawableTransitionOptions.withCrossFade(factory)
        activity?.let {
            // Glide ties the request to the view, and into() cancels any earlier load on the
            // reused ImageView; HIGH priority puts banners ahead of normal loads.
            Glide.with(holder.itemView)
                .load(data.resolveBannerUrl(activity))
                .priority(Priority.HIGH)
                .placeholder(R.mipmap.ic_banner_loading)
                .transition(option)
                .into(holder.imageView)
        }
        // Repeated taps inside the debounce window are dropped, so one tap opens one page.
        com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(holder.itemView) { view ->
            handleBannerClick(data, fragment, activity, view)
        }
        // Long press offers a menu for hiding the banner
        val popupMenuBuilder =
            XPopup.Builder(fragment.context).watchView(holder.itemView).hasShadowBg(false)
                .customHostLifecycle(fragment.lifecycle)
        // Returning true reports the long press as consumed.
        holder.itemView.setOnLongClickListener {
            showHideMenu(popupMenuBuilder, fragment, this, it)
            true
        }
    }


    companion object {
        /**
         * Records the click, leaves shortcut mode, then picks one route in order: clickAction,
         * then redirectToArticle, then isSystemBrowser, otherwise an in-app web page. For example,
         * a card with no clickAction, redirectToArticle true and an empty forwardUrl opens nothing
         * after tracking.
         */
        private fun handleBannerClick(
            data: BannerCard,
            fragment: ThirdAppControllerFragment,
            activity: FragmentActivity,
            itemView: View
        ) {
            Analytics.trackEventWithBlock(data, "A22005", BannerClickTrackMapper(data))
            PageVisibilityTracker.trackPageResumed(
                PageSource._11000.value,
                "4"
            )
            // Shortcut mode is switched off and applied through setShortcut before any page opens.
            fragment.shortcutMode = false
            fragment.setShortcut()
            if (data.clickAction != null) {
                // The !! is needed because a property cannot be smart-cast after its null check
                // here.
                openByType(data.clickAction!!, fragment.requireContext(), data.id.toString())
            } else if (data.redirectToArticle) {
                if (data.forwardUrl.isNotEmpty()) {
                    // Article route: news type, the card id, cache mode from the card, openMode 0.
                    val action = ClickAction(
                        id = data.id.toString(),
                        type = ClickType.news.value,
                        url = data.forwardUrl,
                        cacheMode = data.cacheMode,
                        extra = "",
                        eventSource = EventSource.APP_PAGE_BANNER.value,
                        pageSource = PageSource._11110,
                        openMode = 0
                    )
                    WebViewOnlineActivity.open(action, activity)
                }
            } else if (data.isSystemBrowser) {
                activity.openUrlInBrowser(data.forwardUrl)
            } else {
                if (data.forwardUrl.isNotEmpty()) {
                    // Generic web route: unlike the article route, it uses an empty id, web type,
                    // a different page source and openMode 1.
                    val action = ClickAction(
                        id = "",
                        type = ClickType.web.value,
                        url = data.forwardUrl,
                        cacheMode = data.cacheMode,
                        extra = "",
                        eventSource = EventSource.APP_PAGE_BANNER.value,
                        pageSource = PageSource._14000,
                        openMode = 1
                    )
                    WebViewOnlineActivity.open(action, activity)
                }
            }

        }

        /**
         * Anchors a single-entry list to the watched item view, and picking the entry calls
         * hideBanner. Any exception while building or showing the popup is logged and does not
         * propagate.
         */
        private fun showHideMenu(
            popupMenuBuilder: XPopup.Builder,
            fragment: ThirdAppControllerFragment,
            adapter: BannerCardAdapter,
            it: View
        ): Boolean {
            try {
                popupMenuBuilder.asAttachList(
                    arrayOf("隐藏"),
                    null
                ) { position, text ->
                    hideBanner(fragment, adapter, position, text)
                }.show()
            } catch (e: Exception) {
                LogUtils.e(e)
            }
            // Always false; the long-click listener does not use this value.
            return false
        }

        /**
         * Hides the whole layoutBanner container, not just the pressed card, then stores the flag
         * and records the event.
         */
        private fun hideBanner(
            fragment: ThirdAppControllerFragment,
            adapter: BannerCardAdapter,
            position: Int,
            text: String
        ) {
            val binding = fragment.binding
            binding.layoutBanner.visibility = View.GONE
            MMKV.defaultMMKV().encode("banner_isvisible", false)
            Analytics.trackEvent(adapter, "A22006")
        }

    }
}
