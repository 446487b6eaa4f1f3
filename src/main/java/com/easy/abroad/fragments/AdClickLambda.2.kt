/*
 * Wraps an ad click as a no-argument function; invoking it passes the popup view a block that
 * shows the fragment's ad popup, then tags and opens the ad's click action.
 */
package com.easy.abroad.fragments

import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.openByTypeWithTitleBar
import com.easy.abroad.model.response.DiscoveryAdBean
import com.lxj.xpopup.core.BasePopupView

class AdClickLambda(
    private val view: BasePopupView,
    private val fragment: HomeFragment,
    private val bean: DiscoveryAdBean
) : () -> Unit {
    override fun invoke() {
        view.x { handleAdClick(fragment, bean) }
    }

    companion object {
        fun handleAdClick(fragment: HomeFragment, bean: DiscoveryAdBean) {
            val pageSource = PageSource._46100
            fragment.showAdPopup("A16012", bean, pageSource.code())
            // With a null click action, only the popup call runs and nothing opens.
            bean.clickAction?.apply {
                fromPage = EventSource.ADS_DISCOVER_PAGE.code()
                // Stores the same page source that was passed to the popup above.
                this.pageSource = pageSource
                val context = fragment.requireContext()
                openByTypeWithTitleBar(context, bean.clickAction.id)
            }
        }
    }
}
