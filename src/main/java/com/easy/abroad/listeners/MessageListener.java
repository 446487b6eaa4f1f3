/*
 * Callback that receives a single non-null message string.
 */
package com.easy.abroad.listeners;

import org.jetbrains.annotations.NotNull;

public interface MessageListener {
    void onMessage(@NotNull String message);
}
