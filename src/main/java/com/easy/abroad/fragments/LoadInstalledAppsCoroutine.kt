package com.easy.abroad.fragments

import androidx.core.view.isVisible
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Refreshes the cards' status and shows the installed ones. */
internal suspend fun ThirdAppControllerFragment.loadInstalledApps(cards: List<BasicAppInfoCard>) {
  val model = thirdAppViewModel
  // Refreshing and processing run on the caller's dispatcher; only the view updates switch to
  // Main.
  val result = refreshCardsStatus(cards.toMutableList())
  val installed = model.processAppCards(result, isRefresh = false)
  withContext(Dispatchers.Main) {
    // The list is hidden when processing yields no installed cards.
    binding.installedApp.isVisible = installed.first.isNotEmpty()
    binding.installedApp.setDiffNewData(installed.first.toMutableList()) ac@{
      // Once the new data is applied, resize the list and lay it out again.
      binding.installedApp.setRvHeight()
      binding.installedApp.requestLayout()
    }
  }
}
