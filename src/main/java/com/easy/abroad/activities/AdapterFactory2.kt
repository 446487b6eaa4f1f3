/*
 * Supplies a new search-association adapter each time the lambda is called.
 */
package com.easy.abroad.activities

import com.easy.abroad.adapters.SearchAssociationMultipleItemQuickAdapter

val adapterFactory: () -> SearchAssociationMultipleItemQuickAdapter = { SearchAssociationMultipleItemQuickAdapter() }
