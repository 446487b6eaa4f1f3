package com.easy.abroad.common.viewBinding;

import org.jetbrains.annotations.l;

/**
 * Log tag and error texts for the view binding properties. One message names
 * LifecycleViewBindingProperty.isViewInitialized.
 */
public final class ViewBindingMessages {
    @l
    public static final String TAG = "ViewBindingProperty";
    @l
    public static final String HOST_NOT_READY_MESSAGE =
            "Host view isn't ready. LifecycleViewBindingProperty.isViewInitialized return false";
    @l
    public static final String HOST_NOT_READY_CREATE_MESSAGE =
            "Host view isn't ready to create a ViewBinding instance";
    @l
    public static final String DESTROYED_MESSAGE =
            "Accessing viewBinding after Lifecycle is destroyed or hasn't been created yet. The instance of viewBinding isn't cached.";
}
