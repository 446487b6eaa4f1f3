/*
 * Builds a map-filling block that records the search key under appSearchKey.
 */
package com.easy.abroad.activities

fun searchTrackReference(searchKey: String): MutableMap<String, String>.(SearchAppActivity) -> Unit = {
    this["appSearchKey"] = searchKey
}
