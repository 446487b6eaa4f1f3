/*
 * Lazily builds one SearchApi through ApiFactory on first access, then reuses it.
 */
package com.easy.abroad.search

import com.easy.abroad.http.ApiFactory

object SearchApiHolder {
    private val serviceLazy = lazy {
        ApiFactory.create(SearchApi::class.java)
    }
    val service: SearchApi by serviceLazy
}
