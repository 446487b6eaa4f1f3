package com.easy.abroad.fragments

import com.easy.abroad.popup.AppCleanAnimPopup

/** Runs the clean animation on the popup, if there is one. */
internal suspend fun dismissPopup(cleanAnimPopup: AppCleanAnimPopup?) {
  // A null popup makes this a no-op.
  cleanAnimPopup?.showCleanAnim()
}
