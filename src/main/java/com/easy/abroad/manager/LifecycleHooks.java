/*
 * Singleton that exposes app start and stop hooks whose bodies are empty, so calling them has no
 * effect.
 */
package com.easy.abroad.manager;

import org.jetbrains.annotations.NotNull;

public final class LifecycleHooks {
    @NotNull
    public static final LifecycleHooks INSTANCE = new LifecycleHooks();

    private LifecycleHooks() {
    }

    public final void onAppStart() {
    }

    public final void onAppStop() {
    }
}
