/*
 * Callable wrapper that forwards a mixed item list to the fragment's updateMixedList.
 */
package com.easy.abroad.fragments

internal class PageListRef(
    private val receiver: HomeFragment
) : Function1<List<Any>, Unit> {
    fun handlePageListResult2(list: List<Any>) {
        receiver.updateMixedList(list)
    }

    override fun invoke(p1: List<Any>) {
        handlePageListResult2(p1)
    }
}
