/*
 * Fills an analytics map for a search outcome tagged searchResults "2", with the trimmed search
 * text and the elapsed load time.
 */
package com.easy.abroad.activities

internal class SearchResultTrackerA(private val activity: SearchAppActivity) :
    (
    MutableMap<String, String>,
    SearchAppActivity,
) -> Unit {
    override fun invoke(
        trackEventMap: MutableMap<String, String>,
        it: SearchAppActivity,
    ) {
        trackEventMap["searchResults"] = "2"
        trackEventMap["appSearchIsRespon"] = "0"
        val searchKey = activity.binding.editSearch.text.toString().trim()
        trackEventMap["appSearchKey"] = searchKey
        // loadTime is current epoch milliseconds minus pendingRequestId, for example 10500 minus
        // 10000 gives "500".
        trackEventMap["loadTime"] =
            (System.currentTimeMillis() - activity.pendingRequestId).toString()
    }
}
