/*
 * A no-argument action that, when invoked, reports event A22047 through trackEventWithBlock, with
 * the card's package name added to the event map.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.ktx.trackEventWithBlock
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.CoroutineScope

class TrackEventA22047Action(private val scope: CoroutineScope, private val card: BasicAppInfoCard) :
  () -> Unit {
  override fun invoke() {
    trackEventWithBlock(
      scope,
      "A22047", PkgNameTrackLambda(card)
    )
  }
}
