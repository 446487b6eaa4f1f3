/*
 * Wraps an activity as a function that returns that activity's default ViewModel factory on each
 * call.
 */
package com.easy.abroad

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SplashDefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
