/*
 * Finds a view for a given non-null Activity; the result may be null.
 */
package com.easy.abroad.listeners;

import android.app.Activity;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewProvider {
    @Nullable
    View findView(@NotNull Activity activity);
}
