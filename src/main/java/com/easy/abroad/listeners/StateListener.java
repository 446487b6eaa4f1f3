/*
 * Callbacks for a task's progress, start, finish, retry, cancel, visibility and data changes;
 * onResult takes a nullable Boolean, so null is possible besides true and false.
 */
package com.easy.abroad.listeners;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StateListener {
    void onProgress(int progress);
    void onStart();
    void onFinish();
    void onResult(@Nullable Boolean isSuccess);
    void onRetry();
    void onCancel();
    void onVisibilityChanged(boolean isVisible);
    void onDataChanged(int arg1, @NotNull Object data);
}
