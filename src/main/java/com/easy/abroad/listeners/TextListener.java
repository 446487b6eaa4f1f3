/*
 * Callback that reports a text as either accepted or rejected.
 */
package com.easy.abroad.listeners;

import org.jetbrains.annotations.NotNull;

public interface TextListener {
    void onAccept(@NotNull String text);
    void onReject(@NotNull String text);
}
