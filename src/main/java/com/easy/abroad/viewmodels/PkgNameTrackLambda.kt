/*
 * A function object that writes a card's package name under the pkgName key of a tracking event
 * map; invoke delegates to fillPkgName.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.CoroutineScope

class PkgNameTrackLambda(private val card: BasicAppInfoCard) :
  (MutableMap<String, String>, CoroutineScope) -> Unit {

  override fun invoke(p1: MutableMap<String, String>, p2: CoroutineScope) {
    fillPkgName(p1, p2)
  }

  fun fillPkgName(trackEventMap: MutableMap<String, String>, scope: CoroutineScope) {
    // Any pkgName entry already in the map is replaced.
    trackEventMap["pkgName"] = card.packageName
  }

}
