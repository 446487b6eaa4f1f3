/*
 * Contract for one startup unit: start, stop, release, and awaitResult, whose Continuation
 * parameter makes it a Kotlin suspend function returning Boolean.
 */
package com.easy.abroad.app;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppStartupTask {

    void startTask();

    void stopTask();

    @Nullable
    Object awaitResult(@NotNull Continuation<? super Boolean> continuation);

    void release();

}
