/*
 * Resolves a ViewModelStore lazily: each call runs the owner producer afresh and returns that
 * owner's store.
 */
package com.easy.abroad.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class StoreFromOwnerProducerC(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
