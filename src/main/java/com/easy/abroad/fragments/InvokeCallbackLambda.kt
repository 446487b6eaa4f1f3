/*
 * Wraps a no-argument callback so that invoking the wrapper, or calling callCallback, runs it.
 */
package com.easy.abroad.fragments

private class InvokeCallbackLambda(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callCallback()
    }

    fun callCallback() {
        callback()
    }
}
