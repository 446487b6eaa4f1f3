package com.easy.abroad.app;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.l;
import org.jetbrains.annotations.m;

/**
 * A startup step that can be started, stopped, awaited and released.
 */
public interface AppStartupTask {

    void startTask();

    void stopTask();

    /**
     * Suspends from Kotlin until the task reports a Boolean result.
     */
    @m
    Object awaitResult(@l Continuation<? super Boolean> continuation);

    void release();

}
