/*
 * Fills an analytics map with the search key under appSearchKey and the email under gmail,
 * overwriting existing entries and ignoring the action argument.
 */
package com.easy.abroad.activities

class TrackParamsFiller(
    private val searchKey: String,
    private val gmail: String
) : (MutableMap<String, String>, String) -> Unit {

    override fun invoke(map: MutableMap<String, String>, action: String) {
        fillTrackParams(map, action)
    }

    private fun fillTrackParams(trackEventMap: MutableMap<String, String>, it: String) {
        trackEventMap.put("appSearchKey", searchKey)
        trackEventMap.put("gmail", gmail)
    }
}
