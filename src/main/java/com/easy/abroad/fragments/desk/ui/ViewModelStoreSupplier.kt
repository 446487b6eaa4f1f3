/*
 * Supplies a ViewModelStore by calling the owner producer on each invoke and casting the result to
 * ViewModelStoreOwner. Any other result, null included, makes the cast throw.
 */
package com.easy.abroad.fragments.desk.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val ownerProducer: () -> Any?) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
