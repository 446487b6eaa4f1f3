/*
 * Supplies a ViewModel factory. When the function's result provides a default factory, that
 * factory is used; otherwise the fragment's own default factory is returned. The function is
 * called again on every invoke.
 */
package com.easy.abroad.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplier(val function: () -> Any?, private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (function() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
