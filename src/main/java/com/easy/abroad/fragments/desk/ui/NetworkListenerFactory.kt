/*
 * A no-argument factory that returns a new NetworkStateListener on each call.
 */
package com.easy.abroad.fragments.desk.ui

object NetworkListenerFactory : () -> NetworkStateListener {

    override fun invoke(): NetworkStateListener {
        return NetworkStateListener()
    }
}
