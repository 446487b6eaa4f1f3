/*
 * Callback that applies a ClickStrategy to a given non-null view.
 */
package com.easy.abroad.listeners;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface StrategyClickListener {
    void onApply(@NotNull View view, @NotNull com.easy.abroad.strategies.ClickStrategy strategy);
}
