/*
 * A callback that opens the market details page for the card's package through the popup's
 * context, and does nothing when the popup has no context; the download menu action passes it to
 * checkGooglePlayAccess.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.ktx.openMarketDetailsWithLoading
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.DeskAppMenuPopup

class OpenPackageLambda(
    private val popup: DeskAppMenuPopup,
    private val card: BasicAppInfoCard
) : () -> Unit {

    override fun invoke() {
        val context = popup.context
        if (context != null) {
            context.openMarketDetailsWithLoading(card.packageName)
        }
    }
}
