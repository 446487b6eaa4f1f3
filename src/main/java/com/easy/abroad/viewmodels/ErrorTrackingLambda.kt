/*
 * A function object that writes an exception's message and a fixed extras label into a tracking
 * event map.
 */
package com.easy.abroad.viewmodels

import kotlinx.coroutines.CoroutineScope

class ErrorTrackingLambda(private val exception: Exception) :
  (MutableMap<String, String>, CoroutineScope) -> Unit {
  fun fillErrorExtras(trackEventMap: MutableMap<String, String>, scope: CoroutineScope) {
    // A null message is stored as the text "null", because toString is called on the nullable
    // value.
    trackEventMap["errorMessage"] = exception.message.toString()
    trackEventMap["trackExtras"] = "应用页接口请求失败3"
  }

  override fun invoke(p1: MutableMap<String, String>, p2: CoroutineScope) {
    fillErrorExtras(p1, p2)
  }

}
