package com.easy.abroad.event;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton with one shared instance; its private constructor blocks any other instance.
 */
public final class EventManager {

    @NotNull
    public static final EventManager INSTANCE = new EventManager();

    private EventManager() {
    }
}
