/*
 * Opens the market details page for the card's package through AppLauncher, with a loading state.
 */
package com.easy.abroad.fragments

import com.easy.abroad.ktx.AppLauncher
import com.easy.abroad.model.BasicAppInfoCard

internal class OpenInstalledAppAction(
    private val fragment: ThirdAppControllerFragment,
    private val card: BasicAppInfoCard
) : () -> Unit {
    override fun invoke() {
        openInstalled()
    }

    private fun openInstalled() {
        // Does nothing if the fragment has no context, as happens when it is not attached.
        fragment.context?.let {
            AppLauncher.openMarketDetailsWithLoading(
                it,
                card.packageName
            )
        }
    }
}
