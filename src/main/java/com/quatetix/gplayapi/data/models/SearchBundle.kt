package com.quatetix.gplayapi.data.models

import java.io.Serializable

/**
 * One page of search results. subBundles hold where the following pages are fetched; an empty set
 * means the last page.
 */
data class SearchBundle(
    var query: String = "",
    var appList: MutableList<App> = mutableListOf(),
    var subBundles: MutableSet<SubBundle> = mutableSetOf(),
    var suggestionTerms: MutableSet<String> = mutableSetOf()
) : Serializable {

    data class SubBundle(
        val nextPageUrl: String
    ) : Serializable
}
