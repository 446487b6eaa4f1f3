/*
 * Pushes the first list of the pair into the fragment's installed-app view, hiding the view when
 * that list is empty; the pair's second list is unused.
 */
package com.easy.abroad.fragments

import android.view.View
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.applyShortcutStatus
import com.easy.abroad.model.BasicAppInfoCard

fun filterAppList(fragment: AppSecondFragment, pair: Pair<List<BasicAppInfoCard>, List<BasicAppInfoCard>>) {
    fragment.binding.installedApp.visibility =
        if (pair.first.isNotEmpty()) View.VISIBLE else View.GONE
    // Only the first entry of item type 1 is dropped, so types [0,1,1] leave [0,1].
    val addIndex = pair.first.indexOfFirst { it.itemType == 1 }
    val p0List: MutableList<BasicAppInfoCard> = pair.first.toMutableList()
    if (addIndex != -1) {
        p0List.removeAt(addIndex)
    }
    fragment.activity?.let {
        try {
            // Shortcut status is applied and each card is copied before diffing; the height is
            // recomputed in the completion callback.
            fragment.binding.installedApp.setDiffNewData(applyShortcutStatus(p0List, it).map { it.copy() }
                .toMutableList()) {
                fragment.binding.installedApp.setRvHeight()
                fragment.binding.installedApp.requestLayout()
            }
            fragment.isForeground = true
        } catch (e: Throwable) {
            logError("filterAppList error " + e.message)
        }
    }
}
