/*
 * A suspend block that starts TransparentActivity for the card given at construction, using the
 * fragment's activity; it does nothing when the fragment has no activity.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.activities.TransparentActivity
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.CoroutineScope

class ShowTransparentCardLambda(
    private val fragment: DeskAppDragFragment,
    private val card: BasicAppInfoCard
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.activity
        if (activity != null) {
            TransparentActivity.start(activity, card)
        }
    }
}
