/*
 * Shared log tag and error texts for the view binding property code: a host view that isn't
 * initialized, a host not ready to create a binding, and access after the lifecycle is destroyed
 * or before it is created.
 */
package com.easy.abroad.common.viewBinding;

import org.jetbrains.annotations.NotNull;

public final class ViewBindingMessages {
    @NotNull
    public static final String TAG = "ViewBindingProperty";
    @NotNull
    public static final String HOST_NOT_READY_MESSAGE =
            "Host view isn't ready. LifecycleViewBindingProperty.isViewInitialized return false";
    @NotNull
    public static final String HOST_NOT_READY_CREATE_MESSAGE =
            "Host view isn't ready to create a ViewBinding instance";
    @NotNull
    public static final String DESTROYED_MESSAGE =
            "Accessing viewBinding after Lifecycle is destroyed or hasn't been created yet. The instance of viewBinding isn't cached.";
}
