/*
 * Kotlin read-only property delegate yielding a ViewBinding of type T from a host of type R, with
 * a cache reset allowed only on the main thread.
 */
package com.easy.abroad.common.viewBinding;

import androidx.annotation.MainThread;
import androidx.viewbinding.ViewBinding;

import kotlin.properties.ReadOnlyProperty;

public interface CachedViewBindingProperty<R, T extends ViewBinding> extends ReadOnlyProperty<R, T> {
    /**
     * Clears cache for current view binding.
     */
    @MainThread
    void clear();
}
