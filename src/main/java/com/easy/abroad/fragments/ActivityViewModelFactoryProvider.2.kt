package com.easy.abroad.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Uses the activity's default factory; throws if the fragment isn't attached.
        val factory = fragment.requireActivity().defaultViewModelProviderFactory
        return factory
    }
}
