/*
 * Returns the produced owner's ViewModelStore; the cast throws ClassCastException if the producer
 * returns something that is not a ViewModelStoreOwner.
 */
package com.easy.abroad.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
