/*
 * Returns the ViewModelStore of the function's result. That result must be a ViewModelStoreOwner,
 * or the cast throws ClassCastException.
 */
package com.easy.abroad.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(val function: () -> Any?) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (function() as ViewModelStoreOwner).viewModelStore

    }
}
