/*
 * Callback object whose invoke does nothing, for places that need a () -> Unit.
 */
package com.easy.abroad.account

internal object RandomGoogleTokenNoop : () -> Unit {
    override fun invoke() {}
}
