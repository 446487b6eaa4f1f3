/*
 * Gives a tracking callback whose invoke forwards to trackNothing.
 */
package com.easy.abroad.fragments

/** Track event filler that adds nothing. */
internal object NoopTrackLambda : (MutableMap<String, String>, String) -> Unit {
  override fun invoke(trackEventMap: MutableMap<String, String>, it: String) {
    trackNothing(trackEventMap, it)
  }

  /**
   * Leaves the map and string untouched.
   */
  fun trackNothing(trackEventMap: MutableMap<String, String>, it: String) {}
}
