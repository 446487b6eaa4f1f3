/*
 * Shows the Google status guide popup anchored under the status text view and links its events to
 * analytics and the status label. Showing switches the label to status 99, dismissing restores the
 * stored gpSearchStatus, and the popup's own dismiss action sets eventType to 1 and reruns the
 * Google search with the current input.
 */
package com.easy.abroad.activities

import androidx.lifecycle.lifecycleScope
import com.easy.abroad.event.eventType
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.popup.GpGuidePopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 展示谷歌状态引导弹窗
 */
internal fun SearchAppActivity.showGpGuidePopup() {
    // Each call replaces the popup held in guidePopup with a new instance.
    guidePopup = GpGuidePopup(this)
    guidePopup?.showAt(
        binding.tvGpSearchStatus,
        object : FeedbackQrPopupListener {
            override fun onShow(view: BasePopupView?) {
                super.onShow(view)
                Analytics.trackEvent(this, "A47030")
                lifecycleScope.launch(Dispatchers.Main) {
                    updateGpSearchStatus(99)
                }
            }

            override fun onDismissed(view: BasePopupView?) {
                super.onDismissed(view)
                Analytics.trackEvent(this, "A47040")
                lifecycleScope.launch(Dispatchers.Main) {
                    // gpSearchStatus is read inside the coroutine, so the value current at
                    // dismissal is restored, not the one from when the popup opened.
                    val searchState = gpSearchStatus
                    updateGpSearchStatus(searchState)
                }
            }

            override fun dismissPopup() {
                eventType = 1
                searchGpWithInput()
            }
        },
    )
}
