/*
 * Shows an ad popup on the discovery fragment when the view model's ad value arrives with a
 * non-empty picture URL and a click action, unless the fragment is hidden. observeAds must be
 * called first to connect the observer. refreshAds then either dismisses the stored popup, shows
 * an ad value still waiting in the view model, or asks the view model to fetch one. Showing an ad
 * clears that value, so a later refreshAds(false) fetches again rather than showing the same ad
 * twice. Each impression and image click is tracked with the ad's fields.
 */
package com.easy.abroad.discovery.helper

import com.easy.abroad.discovery.DiscoveryFragment
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.openByTypeWithTitleBar
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.response.DiscoveryAdBean
import com.easy.abroad.popup.home.HomeAdsPop
import com.easy.abroad.popup.tools.showCustomPopup

class AdsHelper(
    val fragment: DiscoveryFragment,
) {

    /**
     * The last popup shown, kept so that refreshAds(true) can dismiss it. Only that branch resets
     * it to null.
     */
    private var currentPopup: HomeAdsPop? = null

    fun observeAds() {
        fragment.homeViewModel.discoveryAd.observe(fragment, ::handleAdsResult)
    }

    private fun handleAdsResult(bean: DiscoveryAdBean?) {
        // A hidden fragment ignores the ad but leaves it in the view model, so a later
        // refreshAds(false) can still show it.
        if(fragment.isHidden){
            return
        }
        // An ad without a picture URL or a click action is dropped silently and stays in the view
        // model.
        bean?.takeIf { it.picUrl.isNullOrEmpty().not() && it.clickAction != null }
            ?.let(::showAdsPopup)
    }

    private fun trackAdsEvent(eventId: String, bean: DiscoveryAdBean, clickId: String? = null) {
        // Each key is added only when its value is non-null, so a missing field leaves no entry in
        // the event.
        trackEventMap(eventId) { _ ->
            bean.name?.let { this["adsName"] = it }
            bean.clickAction?.url?.let { this["url"] = it }
            bean.clickAction?.type?.let { this["serviceType"] = it }
            clickId?.let { this["clickId"] = it }
        }
    }

    fun refreshAds(dismiss: Boolean) {
        val viewModel = fragment.homeViewModel
        // Branch order matters: dismiss wins even when an ad value is waiting.
        when {
            dismiss -> {
                currentPopup?.dismiss()
                currentPopup = null
            }

            viewModel.discoveryAd.value != null -> viewModel.discoveryAd.value?.let(::showAdsPopup)
            else -> viewModel.fetchDiscoveryAd()
        }
    }

    private fun showAdsPopup(bean: DiscoveryAdBean) {
        // Cleared before showing, so the observer and refreshAds do not present this ad again.
        fragment.homeViewModel.setDiscoveryAd(null)
        fragment.requireActivity().let { context ->
            showCustomPopup(
                context,
                HomeAdsPop(context),
            ) {
                // The popup closes only through its close button or an image tap.
                dismissOnBackPressed(false)
                dismissOnTouchOutside(false)
            }?.let { popup ->
                trackAdsEvent("A16011", bean)
                (popup as? HomeAdsPop)?.let { adsPop ->
                    currentPopup = adsPop
                    adsPop.onClose = { popup.dismissWith { } }
                    adsPop.onImage = {
                        // Tracking and navigation run once the popup has been dismissed
                        popup.dismissWith {
                            // The image click is tracked with the page source as its click id. The
                            // view then opens as that page.
                            trackAdsEvent("A16012", bean, PageSource._46100.value)
                            bean.clickAction?.also { action ->
                                action.fromPage = EventSource.ADS_DISCOVER_PAGE.value
                                action.pageSource = PageSource._46100
                                action.openByTypeWithTitleBar(fragment.requireContext(), action.id)
                            }
                        }
                    }
                    adsPop.showImage(url = bean.picUrl ?: "")
                    adsPop.setCloseButtonVisible(true)
                }
            }
        }
    }
}
