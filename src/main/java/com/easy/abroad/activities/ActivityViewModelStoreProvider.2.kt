package com.easy.abroad.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Reads the activity's store on each call instead of capturing it at construction.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
