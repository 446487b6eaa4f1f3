package com.easy.abroad.common.framework.lifecycle

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * Producers for ViewModelLazy that scope a view model to an activity, so every view and fragment
 * of that activity gets the same instance.
 */
object LifecycleProviders {

    /** The activity's own ViewModelStore. */
    class ActivityStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    /** The activity's default factory, paired with [ActivityStoreProvider]. */
    class ActivityFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    }
}
