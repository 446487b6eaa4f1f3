/*
 * Callable wrapper passing a load status code straight to the fragment's handleLoadState.
 */
package com.easy.abroad.fragments

internal class ErrorRef(
    private val receiver: HomeFragment
) : Function1<Int, Unit> {
    fun handleError2(status: Int) {
        receiver.handleLoadState(status)
    }

    override fun invoke(p1: Int) {
        handleError2(p1)
    }
}
