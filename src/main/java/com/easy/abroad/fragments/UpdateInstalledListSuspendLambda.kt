/*
 * Shows the installed-app list when the first list of the pair has items and hides it otherwise.
 * Those items are loaded into the list through a diff update.
 */
package com.easy.abroad.fragments

import android.view.View
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.model.BasicAppInfoCard

private class UpdateInstalledListSuspendLambda(
    private val fragment: ThirdAppControllerFragment,
    private val pair: Pair<List<BasicAppInfoCard>, List<BasicAppInfoCard>>
) {
    suspend operator fun invoke() {
        fragment.binding.installedApp.visibility =
            if (pair.first.isNotEmpty()) View.VISIBLE else View.GONE
        fragment.binding.installedApp.setDiffNewData(
            pair.first.toMutableList()
        ) {
            // Once the diff is applied, the list height is recomputed and a layout pass is
            // requested, so the view fits its new item count.
            refreshInstalledHeight(fragment)
        }
        logInfo("filterAppList getData ${fragment.binding.installedApp.data.map { "${it.name},${it.appStatus}" }}")
    }

    companion object {
        private fun refreshInstalledHeight(fragment: ThirdAppControllerFragment) {
            fragment.binding.installedApp.setRvHeight()
            fragment.binding.installedApp.requestLayout()
        }
    }
}
