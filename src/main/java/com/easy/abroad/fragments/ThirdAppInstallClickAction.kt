/*
 * Acts as a no-argument click callback; invoke branches once on the card's isRedirectGp flag and
 * hands the fragment's activity, cast to AppCompatActivity, to whichever route is taken.
 */
package com.easy.abroad.fragments

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.ktx.checkGooglePlayAccess
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard

/** Sends the card to Google Play when it redirects there, else hands it to [DownloadQueueManager]. */
internal class ThirdAppInstallClickAction(
  private val card: BasicAppInfoCard,
  private val fragment: ThirdAppControllerFragment
) : () -> Unit {
  override fun invoke() {
    if (card.isRedirectGp) {
      val activity = fragment.requireActivity() as AppCompatActivity
      // Passes along an OpenInstalledAppAction built from the same fragment and card.
      checkGooglePlayAccess(card, activity, OpenInstalledAppAction(fragment, card))
    } else {
      val activity = fragment.activity as AppCompatActivity
      DownloadQueueManager.startDownload(card, activity, "1")
    }
  }
}
