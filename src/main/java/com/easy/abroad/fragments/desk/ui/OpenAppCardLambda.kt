/*
 * A suspend block that, when the fragment has an activity, starts a TranslucentActivity and shows
 * one of the fragment's dialogs on it from that activity's callback. The card and extra given at
 * construction choose the dialog through openAppFromDrag. When the fragment has no activity,
 * nothing happens.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.CoroutineScope

class OpenAppCardLambda(
    private val fragment: DeskAppDragFragment,
    private val card: BasicAppInfoCard?,
    private val extra: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.activity
        if (activity != null) {
            TranslucentActivity.start(activity) { translucentActivity ->
                openAppFromDrag(card, fragment, extra, translucentActivity)
            }
        }
    }

    companion object {
        // Without a card the unsupported-app dialog is shown; otherwise the not-downloaded dialog.
        fun openAppFromDrag(
            card: BasicAppInfoCard?,
            fragment: DeskAppDragFragment,
            extra: String?,
            translucentActivity: TranslucentActivity?
        ) {
            // translucentActivity must be non-null, because !! throws before any dialog is shown.
            // A null extra is passed as an empty string.
            if (card == null) {
                fragment.showUnsupportedDialog(translucentActivity!!, extra.orEmpty())
            } else {
                fragment.showNotDownloadDialog(translucentActivity!!, card)
            }
        }
    }
}
