/*
 * Adds the search key and account email to an analytics map under appSearchKey and gmail,
 * overwriting any existing values; the action argument is ignored.
 */
package com.easy.abroad.activities

internal class EmptyResultTrackParams(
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
