/*
 * Binds a text input to a view group and exposes an associated view, which may be null.
 */
package com.easy.abroad.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TextBinder {
    void bind(@NotNull ViewGroup list, @NotNull TextView input);
    @Nullable
    View getView();
}
