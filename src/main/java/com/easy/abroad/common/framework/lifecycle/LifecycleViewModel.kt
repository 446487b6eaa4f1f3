/*
 * Looks up ViewModels for a ViewModelBinder in three ways: by type from a given list, from the
 * hosting FragmentActivity's store, or from the Fragment that owns a view. Activity lookups use
 * ViewModelLazy with the activity's store and default factory. Fragment lookups climb the view
 * hierarchy until FragmentManager finds a fragment, then use createViewModelLazy. Each lookup
 * reads .value at once, so the ViewModel is fetched or created during the call.
 */
package com.easy.abroad.common.framework.lifecycle

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.easy.abroad.mine.ext.findFragmentActivity

/**
 * 取列表中第一个 T 类型的 ViewModel
 */
inline fun <reified T> List<ViewModel>.findViewModel(): T? {
    return filterIsInstance<T>().firstOrNull()
}

/**
 * 从所在的 FragmentActivity 获取 ViewModel
 */
inline fun <reified T : ViewModel> ViewModelBinder.findActivityViewModel(): T? {
    // A View or Fragment supplies its context, and an Activity is its own context; any other
    // binder, or a fragment that is not attached, yields null.
    val context: Context? = (this as? View)?.context
        ?: (this as? Activity)
        ?: (this as? Fragment)?.context
    return context?.findFragmentActivity()?.let { activity ->
        ViewModelLazy(
            T::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory }
        ).value
    }
}

/**
 * 从 view 所在（或其父 view 所在）的 Fragment 获取 ViewModel
 */
inline fun <reified C, reified T : ViewModel> ViewModelBinder.findFragmentViewModel(): T? {
    return when (this) {
        is View -> {
            var fragment: Fragment? = null
            var view: View = this
            fragment = kotlin.runCatching {
                FragmentManager.findFragment<Fragment>(view)
            }.getOrNull()

            if (fragment == null) {
                // FragmentManager.findFragment throws when no fragment is found for a view, hence
                // runCatching; the loop moves view to each parent View and stops at the root or
                // the first match.
                while ((view.parent as? View)?.also { view = it } != null) {
                    fragment = kotlin.runCatching {
                        FragmentManager.findFragment<Fragment>(view)
                    }.getOrNull()
                    if (fragment != null) break
                }
            }

            fragment?.let {
                val viewModelStoreOwnerProducer: () -> ViewModelStoreOwner = { it }
                val viewModelStoreProducer: () -> ViewModelStore =
                    { viewModelStoreOwnerProducer().viewModelStore }
                val factoryProducer: () -> ViewModelProvider.Factory = {
                    (viewModelStoreOwnerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                        ?: it.defaultViewModelProviderFactory
                }

                it.createViewModelLazy(
                    T::class,
                    viewModelStoreProducer,
                    factoryProducer
                ).value
            }
        }
        else -> null
    }
}
