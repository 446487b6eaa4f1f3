/*
 * Puts the search key and account email into an analytics map under appSearchKey and gmail,
 * replacing earlier values; the action argument plays no part.
 */
package com.easy.abroad.activities

internal class SearchResultTrackParams(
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
