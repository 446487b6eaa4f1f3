/*
 * A singleton no-argument function that builds a new LocalHotAdapter on each call.
 */
package com.easy.abroad.fragments

import com.easy.abroad.adapters.LocalHotAdapter

object LocalHotAdapterFactory : () -> LocalHotAdapter {
    override fun invoke(): LocalHotAdapter {
        return LocalHotAdapter()
    }
}
