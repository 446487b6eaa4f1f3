package com.easy.abroad.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Activity scope shares ViewModels across fragments; throws when unattached.
        val notNullViewModelStore = fragment.requireActivity().viewModelStore
        return notNullViewModelStore
    }
}
