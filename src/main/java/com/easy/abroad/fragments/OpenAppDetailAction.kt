/*
 * Opens the app detail screen for a card with a shared-element transition from the given image
 * view.
 */
package com.easy.abroad.fragments

import android.widget.ImageView
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.event.PageSource
import com.easy.abroad.model.BasicAppInfoCard

private class OpenAppDetailAction(
    private val fragment: ThirdAppControllerFragment,
    private val view: ImageView,
    private val card: BasicAppInfoCard
) : () -> Unit {
    override fun invoke() {
        openDetail()
    }

    private fun openDetail() {
        // The fragment's animation is switched off before the detail screen starts.
        fragment.updateAnimatorEnabled(false)
        AppDetailActivity.startWithTransition(
            view,
            null,
            card,
            PageSource._21010.value
        )
    }
}
